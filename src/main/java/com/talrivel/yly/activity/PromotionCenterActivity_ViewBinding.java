/*
 * Connects the promotion screen's explanation, three amount views, course list and refresh layout
 * to the activity's fields, and routes back-button clicks to onViewClicked through a debounced
 * listener. Every lookup is required and fails with its description when the layout lacks the id,
 * so the constructor needs the inflated activity layout as its source. unbind nulls the six
 * fields, detaches the click listener and clears the target.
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

public class PromotionCenterActivity_ViewBinding<T extends PromotionCenterActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach its listener, since the back button has no field in the
   * activity.
   */
  private View promotionBackView;

  @UiThread
  public PromotionCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.promotionExplain = Utils.findRequiredViewAsType(source, R.id.promotion_explain, "field 'promotionExplain'", TextView.class);
    target.promotionBalance = Utils.findRequiredViewAsType(source, R.id.promotion_balance, "field 'promotionBalance'", TextView.class);
    target.promotionSpread = Utils.findRequiredViewAsType(source, R.id.promotion_spread, "field 'promotionSpread'", TextView.class);
    target.promotionReward = Utils.findRequiredViewAsType(source, R.id.promotion_reward, "field 'promotionReward'", TextView.class);
    target.promotionRecyclerView = Utils.findRequiredViewAsType(source, R.id.promotion_recyclerView, "field 'promotionRecyclerView'", RecyclerView.class);
    target.promotionRefresh = Utils.findRequiredViewAsType(source, R.id.promotion_refresh, "field 'promotionRefresh'", BGARefreshLayout.class);
    // The description names only the method because no activity field stores this view.
    view = Utils.findRequiredView(source, R.id.promotion_back, "method 'onViewClicked'");
    promotionBackView = view;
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
    // A second call fails because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.promotionExplain = null;
    target.promotionBalance = null;
    target.promotionSpread = null;
    target.promotionReward = null;
    target.promotionRecyclerView = null;
    target.promotionRefresh = null;

    // Removing the listener drops its reference to the activity along with the fields.
    promotionBackView.setOnClickListener(null);
    promotionBackView = null;

    this.target = null;
  }
}
