/*
 * Binds SettlementAccountActivity's account type, account name and available-amount text views by
 * id, and wires the back and submit buttons to onViewClicked. unbind nulls those fields and
 * detaches both listeners; a second unbind throws.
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

public class SettlementAccountActivity_ViewBinding<T extends SettlementAccountActivity> implements Unbinder {
  protected T target;

  /**
   * The back and submit views are held here rather than on the activity, only so unbind can remove
   * their listeners.
   */
  private View settlementAccountBackView;

  private View settlementAccountSubmitView;

  @UiThread
  public SettlementAccountActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or the view is not a TextView, so a layout
    // mismatch shows up as soon as the activity binds.
    target.settlementAccountType = Utils.findRequiredViewAsType(source, R.id.settlement_account_type, "field 'settlementAccountType'", TextView.class);
    target.settlementAccountName = Utils.findRequiredViewAsType(source, R.id.settlement_account_name, "field 'settlementAccountName'", TextView.class);
    target.settlementAvailable = Utils.findRequiredViewAsType(source, R.id.settlement_available, "field 'settlementAvailable'", TextView.class);
    view = Utils.findRequiredView(source, R.id.settlement_account_back, "method 'onViewClicked'");
    settlementAccountBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settlement_account_submit, "method 'onViewClicked'");
    settlementAccountSubmitView = view;
    // Debouncing drops a repeated tap within the same frame, so a quick double tap on submit
    // starts one settlement request, not two.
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
    // target is null once unbind has run, so a second call is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.settlementAccountType = null;
    target.settlementAccountName = null;
    target.settlementAvailable = null;

    // Removing the listeners stops the views from referring to this binding and, through it, to
    // the activity.
    settlementAccountBackView.setOnClickListener(null);
    settlementAccountBackView = null;
    settlementAccountSubmitView.setOnClickListener(null);
    settlementAccountSubmitView = null;

    this.target = null;
  }
}
