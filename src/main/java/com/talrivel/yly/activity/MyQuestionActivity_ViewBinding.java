/*
 * Binds the question screen's tab layout and pager to its fields. It also wires the back button
 * and the "more gains" button to one debounced click handler. Neither button is stored on the
 * activity. This binding keeps its own references to them so that unbind can detach the listeners.
 */
package com.talrivel.yly.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.talrivel.yly.R;

public class MyQuestionActivity_ViewBinding<T extends MyQuestionActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove its listener; the activity has no field for this view.
   */
  private View myQaBackView;

  private View qusMoreGainsView;

  @UiThread
  public MyQuestionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.qaTablayout = Utils.findRequiredViewAsType(source, R.id.qa_tablayout, "field 'qaTablayout'", SlidingTabLayout.class);
    target.qaViewpager = Utils.findRequiredViewAsType(source, R.id.qa_viewpager, "field 'qaViewpager'", ViewPager.class);
    // Looked up only to attach a click handler, so it is not cast to a type or assigned to the
    // target.
    view = Utils.findRequiredView(source, R.id.my_qa_back, "method 'onViewClicked'");
    myQaBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on so the activity's switch on getId can tell the two buttons
        // apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qus_more_gains, "method 'onViewClicked'");
    qusMoreGainsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise call methods on views already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.qaTablayout = null;
    target.qaViewpager = null;

    myQaBackView.setOnClickListener(null);
    myQaBackView = null;
    qusMoreGainsView.setOnClickListener(null);
    qusMoreGainsView = null;

    this.target = null;
  }
}
