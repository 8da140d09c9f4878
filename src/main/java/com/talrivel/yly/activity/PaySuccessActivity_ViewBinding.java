/*
 * Connects PaySuccessActivity's @BindView fields and @OnClick method to its layout with
 * ButterKnife. The constructor stores the six views in the activity's fields and puts a debouncing
 * click listener, forwarding to onViewClicked, on four views: join_class_tv, pay_back,
 * finish_pay_back and my_order_back. The first three are also activity fields, so each is looked
 * up once and then cast. unbind nulls the fields, removes the four listeners and drops the target;
 * a second call throws.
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

public class PaySuccessActivity_ViewBinding<T extends PaySuccessActivity> implements Unbinder {
  protected T target;

  /**
   * These four views are kept only so unbind can remove their listeners.
   */
  private View joinClassTvView;

  private View payBackView;

  private View finishPayBackView;

  private View myOrderBackView;

  @UiThread
  public PaySuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.finishOrderNum = Utils.findRequiredViewAsType(source, R.id.finish_order_num, "field 'finishOrderNum'", TextView.class);
    target.finishPayType = Utils.findRequiredViewAsType(source, R.id.finish_pay_type, "field 'finishPayType'", TextView.class);
    // Looked up once without a type check, then castView checks the type for the field, so the
    // same View object gets both the field and the listener.
    view = Utils.findRequiredView(source, R.id.join_class_tv, "field 'joinClassTv' and method 'onViewClicked'");
    target.joinClassTv = Utils.castView(view, R.id.join_class_tv, "field 'joinClassTv'", TextView.class);
    joinClassTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_back, "field 'payBack' and method 'onViewClicked'");
    target.payBack = Utils.castView(view, R.id.pay_back, "field 'payBack'", TextView.class);
    payBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.finish_pay_back, "field 'finish_pay_back' and method 'onViewClicked'");
    target.finish_pay_back = Utils.castView(view, R.id.finish_pay_back, "field 'finish_pay_back'", TextView.class);
    finishPayBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a field is bound here; this view gets no listener.
    target.joinClassLin = Utils.findRequiredViewAsType(source, R.id.join_class_lin, "field 'joinClassLin'", LinearLayout.class);
    // my_order_back has no activity field, so it is only stored here for unbind and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.my_order_back, "method 'onViewClicked'");
    myOrderBackView = view;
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
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.finishOrderNum = null;
    target.finishPayType = null;
    target.joinClassTv = null;
    target.payBack = null;
    target.finish_pay_back = null;
    target.joinClassLin = null;

    // Clearing the listeners drops each view's reference to the activity held by its anonymous
    // listener.
    joinClassTvView.setOnClickListener(null);
    joinClassTvView = null;
    payBackView.setOnClickListener(null);
    payBackView = null;
    finishPayBackView.setOnClickListener(null);
    finishPayBackView = null;
    myOrderBackView.setOnClickListener(null);
    myOrderBackView = null;

    this.target = null;
  }
}
