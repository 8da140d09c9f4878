/*
 * Connects PrePromotionCenterActivity to its layout with ButterKnife. The constructor looks up the
 * registration count TextView for the activity's field. It also gives the back and register views
 * click listeners that both forward to onViewClicked, and keeps those two views so unbind can
 * detach the listeners later. unbind clears the activity's field, the listeners and the stored
 * views.
 */
package com.talrivel.yly.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.yly.R;

/**
 * Class:推广审核ViewBinding类
 */

public class PrePromotionCenterActivity_ViewBinding<T extends PrePromotionCenterActivity> implements Unbinder {
  protected T target;

  private View myCouponBackView;

  private View regesitImeadtlyView;

  @UiThread
  public PrePromotionCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.regesitCount = Utils.findRequiredViewAsType(source, R.id.regesit_count, "field 'regesitCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_coupon_back, "method 'onViewClicked'");
    myCouponBackView = view;
    // The debouncing listener ignores repeated taps in quick succession, so a double tap on
    // register does not send the application twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.regesit_imeadtly, "method 'onViewClicked'");
    regesitImeadtlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws rather than passing silently, because target is nulled at the end of
    // the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.regesitCount = null;

    // Listeners go before the references are dropped, because each anonymous listener holds the
    // activity.
    myCouponBackView.setOnClickListener(null);
    myCouponBackView = null;
    regesitImeadtlyView.setOnClickListener(null);
    regesitImeadtlyView = null;

    this.target = null;
  }
}
