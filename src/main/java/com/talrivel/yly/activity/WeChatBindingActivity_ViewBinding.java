/*
 * Binds WeChatBindingActivity's title, three input fields and send-code button by id. Taps on
 * back, send-code and save go to onViewClicked, which switches on the view id. unbind nulls the
 * five fields, detaches the three listeners and clears target, so a second call throws.
 */
package com.talrivel.yly.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.yly.R;

public class WeChatBindingActivity_ViewBinding<T extends WeChatBindingActivity> implements Unbinder {
  protected T target;

  /**
   * The back and save views are held only here. The send-code view is also stored on the activity,
   * but unbind detaches its listener through the copy in this class.
   */
  private View bindingAccountBackView;

  private View bindingSendCodeView;

  private View bindingAccountSaveView;

  @UiThread
  public WeChatBindingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.bindingAccountTitle = Utils.findRequiredViewAsType(source, R.id.binding_account_title, "field 'bindingAccountTitle'", TextView.class);
    target.bindingRealName = Utils.findRequiredViewAsType(source, R.id.binding_real_name, "field 'bindingRealName'", EditText.class);
    target.bindingAccount = Utils.findRequiredViewAsType(source, R.id.binding_account, "field 'bindingAccount'", EditText.class);
    target.bindingPhone = Utils.findRequiredViewAsType(source, R.id.binding_phone, "field 'bindingPhone'", EditText.class);
    // A single lookup feeds both the bindingSendCode field and its listener; castView then checks
    // that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.binding_send_code, "field 'bindingSendCode' and method 'onViewClicked'");
    target.bindingSendCode = Utils.castView(view, R.id.binding_send_code, "field 'bindingSendCode'", TextView.class);
    bindingSendCodeView = view;
    // The debouncing base drops a second tap within the same frame, so a quick double tap sends
    // one code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.binding_account_back, "method 'onViewClicked'");
    bindingAccountBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.binding_account_save, "method 'onViewClicked'");
    bindingAccountSaveView = view;
    // Debouncing likewise keeps a double tap on save from calling saveOrUpdateAccount twice.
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
    // target becomes null at the end of the first unbind, so a second call is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bindingAccountTitle = null;
    target.bindingRealName = null;
    target.bindingAccount = null;
    target.bindingPhone = null;
    target.bindingSendCode = null;

    // Listeners are removed before the references are dropped, so the views no longer reach the
    // activity through this binding.
    bindingAccountBackView.setOnClickListener(null);
    bindingAccountBackView = null;
    bindingSendCodeView.setOnClickListener(null);
    bindingSendCodeView = null;
    bindingAccountSaveView.setOnClickListener(null);
    bindingAccountSaveView = null;

    this.target = null;
  }
}
