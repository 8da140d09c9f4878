/*
 * Wires TeacherActivity's back arrow to onViewClicked through a debouncing listener and keeps the
 * view so unbind can remove that listener; a second unbind throws because target is cleared.
 */
package com.talrivel.yly.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.yly.R;

public class TeacherActivity_ViewBinding<T extends TeacherActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  @UiThread
  public TeacherActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails at bind time if the layout has no iv_back view.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
