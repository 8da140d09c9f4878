/*
 * Binds TotalIncomeActivity's three total text views, its list and its refresh layout by id. Taps
 * on four buttons (back, settlement, account and sub-promoters) go to the single onViewClicked,
 * which switches on the view id. The constructor sets every field before it returns. unbind nulls
 * the fields, detaches all four listeners and clears target, so it can run only once.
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

public class TotalIncomeActivity_ViewBinding<T extends TotalIncomeActivity> implements Unbinder {
  protected T target;

  /**
   * The four button views live only in this binding, since the activity has no fields for them;
   * unbind needs them to detach the listeners.
   */
  private View incomeBackView;

  private View incomeSettlementView;

  private View incomeAccountView;

  private View incomeSubordinateView;

  @UiThread
  public TotalIncomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another class, makes the lookup throw with the field name in the
    // message, so the activity never gets a null or wrongly typed view from here.
    target.incomeBalance = Utils.findRequiredViewAsType(source, R.id.income_balance, "field 'incomeBalance'", TextView.class);
    target.incomeSpread = Utils.findRequiredViewAsType(source, R.id.income_spread, "field 'incomeSpread'", TextView.class);
    target.incomeReward = Utils.findRequiredViewAsType(source, R.id.income_reward, "field 'incomeReward'", TextView.class);
    target.incomeRecyclerView = Utils.findRequiredViewAsType(source, R.id.income_recyclerView, "field 'incomeRecyclerView'", RecyclerView.class);
    target.incomeRefresh = Utils.findRequiredViewAsType(source, R.id.income_refresh, "field 'incomeRefresh'", BGARefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.income_back, "method 'onViewClicked'");
    incomeBackView = view;
    // Each listener passes the tapped view on, so one handler serves all four buttons. The
    // debouncing base drops a second tap in the same frame, which keeps a double tap from opening
    // a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.income_settlement, "method 'onViewClicked'");
    incomeSettlementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.income_account, "method 'onViewClicked'");
    incomeAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.income_subordinate, "method 'onViewClicked'");
    incomeSubordinateView = view;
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
    // target is null after the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.incomeBalance = null;
    target.incomeSpread = null;
    target.incomeReward = null;
    target.incomeRecyclerView = null;
    target.incomeRefresh = null;

    // Listeners are detached before the references are dropped, so the views do not keep this
    // binding or the activity reachable after unbind.
    incomeBackView.setOnClickListener(null);
    incomeBackView = null;
    incomeSettlementView.setOnClickListener(null);
    incomeSettlementView = null;
    incomeAccountView.setOnClickListener(null);
    incomeAccountView = null;
    incomeSubordinateView.setOnClickListener(null);
    incomeSubordinateView = null;

    this.target = null;
  }
}
