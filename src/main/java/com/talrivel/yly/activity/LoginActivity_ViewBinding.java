/*
 * Connects LoginActivity's views to its fields and sends clicks from six views to
 * onViewClicked(View), which switches on the view id. ButterKnife's Utils throws when an id is
 * missing from the source view or has the wrong type, so the layout must provide all of them. Each
 * clickable view is stored in its own field so unbind can detach its listener, even for views the
 * activity has no field for. After unbind, target is null and a repeated call throws.
 */
package com.talrivel.yly.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.yly.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  private View loginTitleBackView;

  private View loginTvView;

  private View mLoginQQTvView;

  private View mLoginWechatTvView;

  private View loginForgetPwdTvView;

  private View loginRegisterTvView;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.loginAccountEdt = Utils.findRequiredViewAsType(source, R.id.login_account_edt, "field 'loginAccountEdt'", EditText.class);
    target.loginPwdEdt = Utils.findRequiredViewAsType(source, R.id.login_pwd_edt, "field 'loginPwdEdt'", EditText.class);
    // The QQ and WeChat images are both fields and click sources, because thridPartySign hides
    // them and onViewClicked starts their logins.
    view = Utils.findRequiredView(source, R.id.login_qq_tv, "field 'mLoginQQTv' and method 'onViewClicked'");
    target.mLoginQQTv = Utils.castView(view, R.id.login_qq_tv, "field 'mLoginQQTv'", ImageView.class);
    mLoginQQTvView = view;
    // Every listener forwards the tapped view unchanged, so the activity's switch on getId decides
    // the action. Debouncing drops repeat taps that arrive before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_wechat_tv, "field 'mLoginWechatTv' and method 'onViewClicked'");
    target.mLoginWechatTv = Utils.castView(view, R.id.login_wechat_tv, "field 'mLoginWechatTv'", ImageView.class);
    mLoginWechatTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLoginOrTv = Utils.findRequiredViewAsType(source, R.id.login_or_tv, "field 'mLoginOrTv'", TextView.class);
    // marginView is stored without a cast because the activity declares it as a plain View.
    target.marginView = Utils.findRequiredView(source, R.id.margin_view, "field 'marginView'");
    // Forgot-password, register, login and back are click-only. Their views are kept here and
    // nowhere on the activity.
    view = Utils.findRequiredView(source, R.id.login_forget_pwd_tv, "method 'onViewClicked'");
    loginForgetPwdTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_register_tv, "method 'onViewClicked'");
    loginRegisterTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv, "method 'onViewClicked'");
    loginTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_title_back, "method 'onViewClicked'");
    loginTitleBackView = view;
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
    // A null target means the binding was already cleared, so a second unbind fails instead of
    // touching null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loginAccountEdt = null;
    target.loginPwdEdt = null;
    target.mLoginQQTv = null;
    target.mLoginWechatTv = null;
    target.mLoginOrTv = null;
    target.marginView = null;

    // Each listener captures the activity, so clearing it stops these views from keeping the
    // activity reachable after unbind.
    mLoginQQTvView.setOnClickListener(null);
    mLoginQQTvView = null;
    mLoginWechatTvView.setOnClickListener(null);
    mLoginWechatTvView = null;
    loginForgetPwdTvView.setOnClickListener(null);
    loginForgetPwdTvView = null;
    loginRegisterTvView.setOnClickListener(null);
    loginRegisterTvView = null;
    loginTvView.setOnClickListener(null);
    loginTvView = null;
    loginTitleBackView.setOnClickListener(null);
    loginTitleBackView = null;

    this.target = null;
  }
}
