/*
 * Wires the course screen's back button to onViewClicked through a debounced listener. No view
 * fields are assigned, so unbind only detaches that listener and drops the target.
 */
package com.talrivel.yly.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.yly.R;

public class MyCourseAct_ViewBinding<T extends MyCourseAct> implements Unbinder {
  protected T target;

  private View myCourseBackView;

  @UiThread
  public MyCourseAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup is required: a layout without my_course_back fails here with the given
    // description.
    view = Utils.findRequiredView(source, R.id.my_course_back, "method 'onViewClicked'");
    myCourseBackView = view;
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
    // Bindings can be cleared once; a repeat call fails because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    myCourseBackView.setOnClickListener(null);
    myCourseBackView = null;

    this.target = null;
  }
}
