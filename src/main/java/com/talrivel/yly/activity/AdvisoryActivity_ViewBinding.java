/*
 * Links AdvisoryActivity's layout views to its fields. The constructor finds each required view by
 * id, checks it against the expected class and assigns it to the activity. unbind nulls those
 * fields and drops the target. The web view is not among them, since the activity creates it
 * itself; unbinding twice throws IllegalStateException.
 */
package com.talrivel.yly.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.yly.R;

public class AdvisoryActivity_ViewBinding<T extends AdvisoryActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AdvisoryActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.parent_layout = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'parent_layout'", LinearLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.parent_layout = null;
    target.back = null;
    target.tvTitle = null;
    target.progressBar = null;

    this.target = null;
  }
}
