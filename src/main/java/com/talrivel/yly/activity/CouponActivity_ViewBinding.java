/*
 * Butter Knife view binding for CouponActivity. The constructor assigns the list and the refresh
 * layout, and sends clicks on the back view through a debouncing listener to onViewClicked. It
 * keeps that view only so unbind can remove its listener. unbind clears the fields and the
 * listener, and a second call throws.
 */
package com.talrivel.yly.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import com.talrivel.yly.R;

public class CouponActivity_ViewBinding<T extends CouponActivity> implements Unbinder {
  protected T target;

  /**
   * Not a field of the activity; it is held here only so unbind can remove the click listener.
   */
  private View couponBackView;

  @UiThread
  public CouponActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.couponRecyclerView = Utils.findRequiredViewAsType(source, R.id.coupon_recyclerView, "field 'couponRecyclerView'", RecyclerView.class);
    target.couponRefresh = Utils.findRequiredViewAsType(source, R.id.coupon_refresh, "field 'couponRefresh'", BGARefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.coupon_back, "method 'onViewClicked'");
    couponBackView = view;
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
    // Binding twice and unbinding twice is not allowed; a second unbind throws instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.couponRecyclerView = null;
    target.couponRefresh = null;

    couponBackView.setOnClickListener(null);
    couponBackView = null;

    this.target = null;
  }
}
