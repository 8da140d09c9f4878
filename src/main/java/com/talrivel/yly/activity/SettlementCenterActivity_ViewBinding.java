/*
 * Binds SettlementCenterActivity's views and its back button at construction and releases them in
 * unbind, in the shape ButterKnife's Unbinder expects. The constructor looks each view up in the
 * source view by id and fails with a message naming the field when a view is missing or has the
 * wrong type. The back button gets a debounced listener that calls onViewClicked on the target.
 * unbind can run once: it clears target first, so a second call throws.
 */
package com.talrivel.yly.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.yly.R;

public class SettlementCenterActivity_ViewBinding<T extends SettlementCenterActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View settlementCycleBackView;

  @UiThread
  public SettlementCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.totalCycle = Utils.findRequiredViewAsType(source, R.id.total_cycle, "field 'totalCycle'", TextView.class);
    target.settlemnentRecyclerView = Utils.findRequiredViewAsType(source, R.id.settlemnent_recyclerView, "field 'settlemnentRecyclerView'", RecyclerView.class);
    target.settlemnentRefresh = Utils.findRequiredViewAsType(source, R.id.settlemnent_refresh, "field 'settlemnentRefresh'", BGARefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.settlement_cycle_back, "method 'onViewClicked'");
    settlementCycleBackView = view;
    // DebouncingOnClickListener drops repeat clicks that come close together, so a double tap
    // calls onViewClicked once.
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
    this.target = null;

    target.totalCycle = null;
    target.settlemnentRecyclerView = null;
    target.settlemnentRefresh = null;

    settlementCycleBackView.setOnClickListener(null);
    settlementCycleBackView = null;
  }
}
