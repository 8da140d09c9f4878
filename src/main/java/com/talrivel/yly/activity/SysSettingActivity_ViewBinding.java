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

/**
 * Binds the views and click handlers of SysSettingActivity. Every clickable view is routed to
 * onViewClicked, which switches on the view id. Views with a handler are also kept in fields so
 * unbind can remove their listeners.
 */
public class SysSettingActivity_ViewBinding<T extends SysSettingActivity> implements Unbinder {
  protected T target;

  private View view2131298584;

  private View view2131298574;

  private View view2131298571;

  private View view2131298582;

  private View view2131298581;

  private View view2131298573;

  @UiThread
  public SysSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, so every id bound here must
    // exist in activity_sys_setting.
    view = Utils.findRequiredView(source, R.id.sys_only_wifi_switch, "field 'sysOnlyWifiSwitch' and method 'onViewClicked'");
    target.sysOnlyWifiSwitch = Utils.castView(view, R.id.sys_only_wifi_switch, "field 'sysOnlyWifiSwitch'", CheckBox.class);
    view2131298581 = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive before the main thread has
    // handled the first one, so a quick double tap opens a popup only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sysSdcardSpace = Utils.findRequiredViewAsType(source, R.id.sys_sdcard_space, "field 'sysSdcardSpace'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sys_out_login_btn, "field 'outLogin' and method 'onViewClicked'");
    target.outLogin = Utils.castView(view, R.id.sys_out_login_btn, "field 'outLogin'", TextView.class);
    view2131298582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.versionDis = Utils.findRequiredViewAsType(source, R.id.version_dis, "field 'versionDis'", TextView.class);
    target.localVersionNum = Utils.findRequiredViewAsType(source, R.id.local_versionNum, "field 'localVersionNum'", TextView.class);
    target.hasNewApk = Utils.findRequiredViewAsType(source, R.id.has_new_apk, "field 'hasNewApk'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sys_setting_back, "method 'onViewClicked'");
    view2131298584 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sys_clear_cache_btn, "method 'onViewClicked'");
    view2131298574 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sys_about_btn, "method 'onViewClicked'");
    view2131298571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sys_apk_update, "method 'onViewClicked'");
    view2131298573 = view;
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
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sysOnlyWifiSwitch = null;
    target.sysSdcardSpace = null;
    target.outLogin = null;
    target.versionDis = null;
    target.localVersionNum = null;
    target.hasNewApk = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer hold the activity.
    view2131298584.setOnClickListener(null);
    view2131298584 = null;
    view2131298574.setOnClickListener(null);
    view2131298574 = null;
    view2131298582.setOnClickListener(null);
    view2131298582 = null;
    view2131298571.setOnClickListener(null);
    view2131298571 = null;
    view2131298573.setOnClickListener(null);
    view2131298573 = null;
    view2131298581.setOnClickListener(null);
    view2131298581 = null;

    this.target = null;
  }
}
