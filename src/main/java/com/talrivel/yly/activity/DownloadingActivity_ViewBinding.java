/*
 * Binds DownloadingActivity's annotated view fields to views found under the source view, and
 * routes clicks on the edit button, select-all checkbox, delete button and back view to
 * onViewClicked. The constructor fills the fields and installs the listeners. unbind reverses this
 * by clearing the fields and detaching each listener, and it may run only once.
 */
package com.talrivel.yly.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.yly.R;

public class DownloadingActivity_ViewBinding<T extends DownloadingActivity> implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  /**
   * Views carrying click listeners, kept so unbind can detach them.
   */
  private View downloadingEditBtnView;

  private View downloadingAllCkbView;

  private View downloadingDelView;

  private View myCouponBackView;

  @UiThread
  public DownloadingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from the layout or the view has another
    // type, so layout mismatches fail here.
    target.downloadingRecyclerView = Utils.findRequiredViewAsType(source, R.id.downloading_recyclerView, "field 'downloadingRecyclerView'", RecyclerView.class);
    target.cachingSpace = Utils.findRequiredViewAsType(source, R.id.caching_space, "field 'cachingSpace'", TextView.class);
    target.usableSpace = Utils.findRequiredViewAsType(source, R.id.usable_space, "field 'usableSpace'", TextView.class);
    view = Utils.findRequiredView(source, R.id.downloading_edit_btn, "field 'downloadingEditBtn' and method 'onViewClicked'");
    target.downloadingEditBtn = Utils.castView(view, R.id.downloading_edit_btn, "field 'downloadingEditBtn'", TextView.class);
    downloadingEditBtnView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.downloading_all_ckb, "field 'downloadingAllCkb' and method 'onViewClicked'");
    target.downloadingAllCkb = Utils.castView(view, R.id.downloading_all_ckb, "field 'downloadingAllCkb'", CheckBox.class);
    downloadingAllCkbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.downloading_del, "field 'downloadingDel' and method 'onViewClicked'");
    target.downloadingDel = Utils.castView(view, R.id.downloading_del, "field 'downloadingDel'", Button.class);
    downloadingDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view has no field; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.my_coupon_back, "method 'onViewClicked'");
    myCouponBackView = view;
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
    // A second unbind fails here because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.downloadingRecyclerView = null;
    target.cachingSpace = null;
    target.usableSpace = null;
    target.downloadingEditBtn = null;
    target.downloadingAllCkb = null;
    target.downloadingDel = null;

    // Detaching listeners stops the views from keeping the activity reachable through them.
    downloadingEditBtnView.setOnClickListener(null);
    downloadingEditBtnView = null;
    downloadingAllCkbView.setOnClickListener(null);
    downloadingAllCkbView = null;
    downloadingDelView.setOnClickListener(null);
    downloadingDelView = null;
    myCouponBackView.setOnClickListener(null);
    myCouponBackView = null;

    this.target = null;
  }
}
