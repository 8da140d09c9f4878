/*
 * Connects a SubordinatePromoterActivity to its layout: it fills three view fields and makes the
 * back view call the target's no-argument onViewClicked. unbind clears those fields, detaches the
 * listener and drops the target, so it may run only once.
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

public class SubordinatePromoterActivity_ViewBinding<T extends SubordinatePromoterActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener, since the target has no field for this view.
   */
  private View lowerPromotionMemberBackView;

  @UiThread
  public SubordinatePromoterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.lowerPromotionMemberNum = Utils.findRequiredViewAsType(source, R.id.lower_promotion_member_num, "field 'lowerPromotionMemberNum'", TextView.class);
    target.lowerPromotionMemberRecyclerView = Utils.findRequiredViewAsType(source, R.id.lower_promotion_member_recyclerView, "field 'lowerPromotionMemberRecyclerView'", RecyclerView.class);
    target.lowerPromotionMemberRefresh = Utils.findRequiredViewAsType(source, R.id.lower_promotion_member_refresh, "field 'lowerPromotionMemberRefresh'", BGARefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.lower_promotion_member_back, "method 'onViewClicked'");
    lowerPromotionMemberBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument handler, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lowerPromotionMemberNum = null;
    target.lowerPromotionMemberRecyclerView = null;
    target.lowerPromotionMemberRefresh = null;

    lowerPromotionMemberBackView.setOnClickListener(null);
    lowerPromotionMemberBackView = null;

    this.target = null;
  }
}
