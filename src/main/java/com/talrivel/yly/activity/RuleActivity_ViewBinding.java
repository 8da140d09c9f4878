/*
 * Connects RuleActivity's three view fields to the given root view and routes back-button clicks
 * through a DebouncingOnClickListener to onViewClicked, which finishes the activity. Only the back
 * view is kept privately, because it is the only one with a listener to remove. unbind clears the
 * fields, detaches that listener and drops the target, and it throws IllegalStateException if
 * called again.
 */
package com.talrivel.yly.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.yly.R;

public class RuleActivity_ViewBinding<T extends RuleActivity> implements Unbinder {
  protected T target;

  private View toolbarPublicBackView;

  @UiThread
  public RuleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_public_back, "field 'toolbarPublicBack' and method 'onViewClicked'");
    target.toolbarPublicBack = Utils.castView(view, R.id.toolbar_public_back, "field 'toolbarPublicBack'", ImageView.class);
    toolbarPublicBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no parameter, so the clicked view p0 is not passed on.
        target.onViewClicked();
      }
    });
    target.toolbarPublicTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_public_title, "field 'toolbarPublicTitle'", TextView.class);
    target.explainTv = Utils.findRequiredViewAsType(source, R.id.explain_tv, "field 'explainTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarPublicBack = null;
    target.toolbarPublicTitle = null;
    target.explainTv = null;

    toolbarPublicBackView.setOnClickListener(null);
    toolbarPublicBackView = null;

    this.target = null;
  }
}
