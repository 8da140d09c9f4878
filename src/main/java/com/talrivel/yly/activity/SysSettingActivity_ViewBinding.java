/*
 * Binds SysSettingActivity's views by id into its fields and routes taps on six of them to
 * onViewClicked, then undoes all of it in unbind. The constructor resolves each view from the
 * source root. Every view that takes clicks is also kept in a private field, so unbind can detach
 * the listener it attached. Display-only text and image views are just assigned to the activity.
 * Calling unbind a second time throws, because target is cleared at its end.
 */
package com.talrivel.yly.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.yly.R;

public class SysSettingActivity_ViewBinding<T extends SysSettingActivity> implements Unbinder {
  protected T target;

  private View sysSettingBackView;

  private View sysClearCacheBtnView;

  private View sysAboutBtnView;

  private View outLoginView;

  private View sysOnlyWifiSwitchView;

  private View sysApkUpdateView;

  @UiThread
  public SysSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the described field and method when
    // the layout lacks the id, so a missing view fails at bind time instead of later.
    view = Utils.findRequiredView(source, R.id.sys_only_wifi_switch, "field 'sysOnlyWifiSwitch' and method 'onViewClicked'");
    target.sysOnlyWifiSwitch = Utils.castView(view, R.id.sys_only_wifi_switch, "field 'sysOnlyWifiSwitch'", CheckBox.class);
    sysOnlyWifiSwitchView = view;
    // DebouncingOnClickListener drops taps that arrive before the previous tap has been handled,
    // so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views need no listener, so they are assigned directly with a type check and are
    // not kept for unbind.
    target.sysSdcardSpace = Utils.findRequiredViewAsType(source, R.id.sys_sdcard_space, "field 'sysSdcardSpace'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sys_out_login_btn, "field 'outLogin' and method 'onViewClicked'");
    target.outLogin = Utils.castView(view, R.id.sys_out_login_btn, "field 'outLogin'", TextView.class);
    outLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.versionDis = Utils.findRequiredViewAsType(source, R.id.version_dis, "field 'versionDis'", TextView.class);
    target.localVersionNum = Utils.findRequiredViewAsType(source, R.id.local_versionNum, "field 'localVersionNum'", TextView.class);
    target.hasNewApk = Utils.findRequiredViewAsType(source, R.id.has_new_apk, "field 'hasNewApk'", ImageView.class);
    // The back, clear-cache, about and update rows only take clicks and have no activity field, so
    // they are kept solely for unbind.
    view = Utils.findRequiredView(source, R.id.sys_setting_back, "method 'onViewClicked'");
    sysSettingBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sys_clear_cache_btn, "method 'onViewClicked'");
    sysClearCacheBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sys_about_btn, "method 'onViewClicked'");
    sysAboutBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sys_apk_update, "method 'onViewClicked'");
    sysApkUpdateView = view;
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
    // The null check stops a second unbind, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Field views are nulled first so the activity drops its references; then each stored
    // clickable view loses its listener and is released.
    target.sysOnlyWifiSwitch = null;
    target.sysSdcardSpace = null;
    target.outLogin = null;
    target.versionDis = null;
    target.localVersionNum = null;
    target.hasNewApk = null;

    sysSettingBackView.setOnClickListener(null);
    sysSettingBackView = null;
    sysClearCacheBtnView.setOnClickListener(null);
    sysClearCacheBtnView = null;
    outLoginView.setOnClickListener(null);
    outLoginView = null;
    sysAboutBtnView.setOnClickListener(null);
    sysAboutBtnView = null;
    sysApkUpdateView.setOnClickListener(null);
    sysApkUpdateView = null;
    sysOnlyWifiSwitchView.setOnClickListener(null);
    sysOnlyWifiSwitchView = null;

    this.target = null;
  }
}
