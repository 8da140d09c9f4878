/*
 * Wires the exam_i_know view of a BackstageReviewActivity to its onViewClicked through a
 * debouncing listener. It keeps that view in a field so that unbind can detach the listener and
 * drop both references.
 */
package com.talrivel.yly.exam.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.yly.R;

public class BackstageReviewActivity_ViewBinding<T extends BackstageReviewActivity> implements Unbinder {
  protected T target;

  private View examIKnowView;

  @UiThread
  public BackstageReviewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.exam_i_know, "method 'onViewClicked'");
    examIKnowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    examIKnowView.setOnClickListener(null);
    examIKnowView = null;

    this.target = null;
  }
}
