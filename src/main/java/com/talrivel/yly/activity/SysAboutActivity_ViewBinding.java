/*
 * Looks up the three views of SysAboutActivity into its fields, and unbind sets them back to null.
 * No listeners are set here, since the activity wires its own clicks in initData. unbind may run
 * only once per instance.
 */
package com.talrivel.yly.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.yly.R;

public class SysAboutActivity_ViewBinding<T extends SysAboutActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SysAboutActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has another view type, so the activity never sees
    // a null or wrongly typed field after binding.
    target.aboutVersion = Utils.findRequiredViewAsType(source, R.id.sys_about_version, "field 'aboutVersion'", TextView.class);
    target.sysAboutBack = Utils.findRequiredViewAsType(source, R.id.sys_about_back, "field 'sysAboutBack'", ImageView.class);
    target.sysMoveSplash = Utils.findRequiredViewAsType(source, R.id.sys_move_splash, "field 'sysMoveSplash'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null target doubles as the unbound flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.aboutVersion = null;
    target.sysAboutBack = null;
    target.sysMoveSplash = null;

    this.target = null;
  }
}
