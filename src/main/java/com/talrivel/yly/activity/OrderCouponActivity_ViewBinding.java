/*
 * Binds the coupon list to its field and wires the back arrow, which has no field, to a debounced
 * call of the no-argument onViewClicked. unbind clears the field, detaches the listener and may
 * run only once.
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

public class OrderCouponActivity_ViewBinding<T extends OrderCouponActivity> implements Unbinder {
  protected T target;

  /**
   * The only reference to the back arrow, kept so that unbind can remove its listener.
   */
  private View orderCouponBackView;

  @UiThread
  public OrderCouponActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mycouponRecycler = Utils.findRequiredViewAsType(source, R.id.mycoupon_recycler, "field 'mycouponRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.order_coupon_back, "method 'onViewClicked'");
    orderCouponBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on because the activity's handler takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails on a second unbind because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mycouponRecycler = null;

    // The listener captures target, so detaching it stops the view from keeping the activity
    // reachable.
    orderCouponBackView.setOnClickListener(null);
    orderCouponBackView = null;

    this.target = null;
  }
}
