/*
 * Binds the seven views of SettlementIntervalActivity by id at construction and clears them in
 * unbind, in the shape ButterKnife's Unbinder expects. Each lookup fails with a message naming the
 * field when the view is missing or has the wrong type, so a layout change shows up at bind time.
 * No click listener is set here: the back arrow is only assigned to its field, and the activity
 * attaches its own listener in initView. unbind can run once, and a second call throws.
 */
package com.talrivel.yly.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.yly.R;

public class SettlementIntervalActivity_ViewBinding<T extends SettlementIntervalActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SettlementIntervalActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.settlementTotalIncome = Utils.findRequiredViewAsType(source, R.id.settlement_total_income, "field 'settlementTotalIncome'", TextView.class);
    target.popularizeIncome = Utils.findRequiredViewAsType(source, R.id.popularize_income, "field 'popularizeIncome'", TextView.class);
    target.rewardIncome = Utils.findRequiredViewAsType(source, R.id.reward_income, "field 'rewardIncome'", TextView.class);
    target.settlementDes = Utils.findRequiredViewAsType(source, R.id.settlement_des, "field 'settlementDes'", TextView.class);
    target.settlementIntervalBack = Utils.findRequiredViewAsType(source, R.id.settlement_interval_back, "field 'settlementIntervalBack'", ImageView.class);
    target.settlemnentDetailRecyclerView = Utils.findRequiredViewAsType(source, R.id.settlemnent_detail_recyclerView, "field 'settlemnentDetailRecyclerView'", RecyclerView.class);
    target.settlemnentDetailRefresh = Utils.findRequiredViewAsType(source, R.id.settlemnent_detail_refresh, "field 'settlemnentDetailRefresh'", BGARefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind throw instead of nulling the fields
    // again.
    this.target = null;

    target.settlementTotalIncome = null;
    target.popularizeIncome = null;
    target.rewardIncome = null;
    target.settlementDes = null;
    target.settlementIntervalBack = null;
    target.settlemnentDetailRecyclerView = null;
    target.settlemnentDetailRefresh = null;
  }
}
