/*
 * Binds MyOrderActivity's list and refresh-layout fields to views in source and makes the back
 * view call the target's onViewClicked(). unbind clears the two fields and removes that listener;
 * any later call then throws because target is null.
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

public class MyOrderActivity_ViewBinding<T extends MyOrderActivity> implements Unbinder {
  protected T target;

  private View myOrderBackView;

  @UiThread
  public MyOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.myOrderRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_order_recyclerView, "field 'myOrderRecyclerView'", RecyclerView.class);
    target.myOrderRefresh = Utils.findRequiredViewAsType(source, R.id.my_order_refresh, "field 'myOrderRefresh'", BGARefreshLayout.class);
    // The back view has only a click method and no field on the target, so it is kept here just so
    // unbind can remove its listener; the handler ignores the clicked view.
    view = Utils.findRequiredView(source, R.id.my_order_back, "method 'onViewClicked'");
    myOrderBackView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myOrderRecyclerView = null;
    target.myOrderRefresh = null;

    myOrderBackView.setOnClickListener(null);
    myOrderBackView = null;

    this.target = null;
  }
}
