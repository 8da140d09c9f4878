/*
 * Finds MainActivity's views by id, stores them in the activity's fields and connects each of the
 * five tab containers to onViewClicked. The container views are also kept in fields of this class,
 * so unbind can remove their click listeners after it has set the activity's fields to null.
 * unbind works only once: a second call finds target null and throws IllegalStateException.
 */
package com.talrivel.yly.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.yly.R;
import com.talrivel.yly.widget.WindowInsetsFrameLayout;

/**
 * T allows a subclass of MainActivity to be bound; target is held only until unbind.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * These are the five clickable tab containers, kept so unbind can detach their listeners.
   */
  private View mainOneLinView;

  private View mainTwoLinView;

  private View mainThreeLinView;

  private View mainFourLinView;

  private View mainFiveLinView;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field when the id is missing from source or
    // the view has the wrong type.
    target.mainFragment = Utils.findRequiredViewAsType(source, R.id.main_fragment, "field 'mainFragment'", WindowInsetsFrameLayout.class);
    target.mainOneImg = Utils.findRequiredViewAsType(source, R.id.main_one_img, "field 'mainOneImg'", ImageView.class);
    target.mainOneTv = Utils.findRequiredViewAsType(source, R.id.main_one_tv, "field 'mainOneTv'", TextView.class);
    // The view is found once and then cast, so the same instance is stored in the field, kept
    // locally and given the listener.
    view = Utils.findRequiredView(source, R.id.main_one_lin, "field 'mainOneLin' and method 'onViewClicked'");
    target.mainOneLin = Utils.castView(view, R.id.main_one_lin, "field 'mainOneLin'", LinearLayout.class);
    mainOneLinView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mainTwoImg = Utils.findRequiredViewAsType(source, R.id.main_two_img, "field 'mainTwoImg'", ImageView.class);
    target.mainTwoTv = Utils.findRequiredViewAsType(source, R.id.main_two_tv, "field 'mainTwoTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_two_lin, "field 'mainTwoLin' and method 'onViewClicked'");
    target.mainTwoLin = Utils.castView(view, R.id.main_two_lin, "field 'mainTwoLin'", LinearLayout.class);
    mainTwoLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mainThreeImg = Utils.findRequiredViewAsType(source, R.id.main_three_img, "field 'mainThreeImg'", ImageView.class);
    target.mainThreeTv = Utils.findRequiredViewAsType(source, R.id.main_three_tv, "field 'mainThreeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_three_lin, "field 'mainThreeLin' and method 'onViewClicked'");
    target.mainThreeLin = Utils.castView(view, R.id.main_three_lin, "field 'mainThreeLin'", LinearLayout.class);
    mainThreeLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mainFourImg = Utils.findRequiredViewAsType(source, R.id.main_four_img, "field 'mainFourImg'", ImageView.class);
    target.mainFourTv = Utils.findRequiredViewAsType(source, R.id.main_four_tv, "field 'mainFourTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_four_lin, "field 'mainFourLin' and method 'onViewClicked'");
    target.mainFourLin = Utils.castView(view, R.id.main_four_lin, "field 'mainFourLin'", LinearLayout.class);
    mainFourLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mainFiveImg = Utils.findRequiredViewAsType(source, R.id.main_five_img, "field 'mainFiveImg'", ImageView.class);
    target.mainFiveTv = Utils.findRequiredViewAsType(source, R.id.main_five_tv, "field 'mainFiveTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_five_lin, "field 'mainFiveLin' and method 'onViewClicked'");
    target.mainFiveLin = Utils.castView(view, R.id.main_five_lin, "field 'mainFiveLin'", LinearLayout.class);
    mainFiveLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means this binding has already been cleared.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mainFragment = null;
    target.mainOneImg = null;
    target.mainOneTv = null;
    target.mainOneLin = null;
    target.mainTwoImg = null;
    target.mainTwoTv = null;
    target.mainTwoLin = null;
    target.mainThreeImg = null;
    target.mainThreeTv = null;
    target.mainThreeLin = null;
    target.mainFourImg = null;
    target.mainFourTv = null;
    target.mainFourLin = null;
    target.mainFiveImg = null;
    target.mainFiveTv = null;
    target.mainFiveLin = null;

    // Removing the listeners stops the views from keeping the activity reachable through
    // onViewClicked.
    mainOneLinView.setOnClickListener(null);
    mainOneLinView = null;
    mainTwoLinView.setOnClickListener(null);
    mainTwoLinView = null;
    mainThreeLinView.setOnClickListener(null);
    mainThreeLinView = null;
    mainFourLinView.setOnClickListener(null);
    mainFourLinView = null;
    mainFiveLinView.setOnClickListener(null);
    mainFiveLinView = null;

    this.target = null;
  }
}
