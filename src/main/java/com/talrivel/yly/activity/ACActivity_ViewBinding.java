/*
 * Connects ACActivity to its layout. The constructor finds the RecyclerView by id and stores it in
 * the activity's field. It also hooks the back view's clicks to onViewClicked through a listener
 * that ignores rapid repeat taps. unbind undoes both and may run only once per binding.
 */
package com.talrivel.yly.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.yly.R;

public class ACActivity_ViewBinding<T extends ACActivity> implements Unbinder {
  protected T target;

  private View orderCouponBackView;

  @UiThread
  public ACActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.activityRecycler = Utils.findRequiredViewAsType(source, R.id.activity_recycler, "field 'activityRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.order_coupon_back, "method 'onViewClicked'");
    orderCouponBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.activityRecycler = null;

    orderCouponBackView.setOnClickListener(null);
    orderCouponBackView = null;

    this.target = null;
  }
}
