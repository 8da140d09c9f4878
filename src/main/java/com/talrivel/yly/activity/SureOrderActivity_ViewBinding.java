/*
 * Connects SureOrderActivity to its layout: the constructor looks up six views into the activity's
 * fields and routes clicks on the back and pay-now buttons to onViewClicked. The two button views
 * are kept in fields so unbind can later remove their listeners, null the activity's fields and
 * drop the target. Each instance binds once and can be unbound only once.
 */
package com.talrivel.yly.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.yly.R;

public class SureOrderActivity_ViewBinding<T extends SureOrderActivity> implements Unbinder {
  protected T target;

  /**
   * Both button views are kept only so that unbind can remove the listeners set on them.
   */
  private View myOrderBackView;

  private View orderPayNowView;

  @UiThread
  public SureOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, so a layout mismatch fails at bind time.
    target.sureOrderNum = Utils.findRequiredViewAsType(source, R.id.sure_order_num, "field 'sureOrderNum'", TextView.class);
    target.sureOrderPrice = Utils.findRequiredViewAsType(source, R.id.sure_order_price, "field 'sureOrderPrice'", TextView.class);
    target.sureAccountPrice = Utils.findRequiredViewAsType(source, R.id.sure_account_price, "field 'sureAccountPrice'", TextView.class);
    target.sureStillPrice = Utils.findRequiredViewAsType(source, R.id.sure_still_price, "field 'sureStillPrice'", TextView.class);
    target.sureAccountLayout = Utils.findRequiredViewAsType(source, R.id.sure_account_layout, "field 'sureAccountLayout'", LinearLayout.class);
    target.payTypeTv = Utils.findRequiredViewAsType(source, R.id.pay_type_tv, "field 'payTypeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_order_back, "method 'onViewClicked'");
    myOrderBackView = view;
    // The debouncing listener ignores a repeat click until the current one is handled, so a double
    // tap on pay-now does not start two gotoPay calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_pay_now, "method 'onViewClicked'");
    orderPayNowView = view;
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
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sureOrderNum = null;
    target.sureOrderPrice = null;
    target.sureAccountPrice = null;
    target.sureStillPrice = null;
    target.sureAccountLayout = null;
    target.payTypeTv = null;

    // Removing the listeners drops the views' references to the target, so the activity can be
    // collected once unbound.
    myOrderBackView.setOnClickListener(null);
    myOrderBackView = null;
    orderPayNowView.setOnClickListener(null);
    orderPayNowView = null;

    this.target = null;
  }
}
