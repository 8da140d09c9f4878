/*
 * Connects SelfEvaluationActivity's back, start and skip buttons to its onViewClicked, each
 * through its own debounced listener. The activity tells the buttons apart by view id. The views
 * are kept so unbind can detach the listeners. unbind works once: target is cleared at its end, so
 * a second call throws IllegalStateException.
 */
package com.talrivel.yly.exam.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.yly.R;

public class SelfEvaluationActivity_ViewBinding<T extends SelfEvaluationActivity> implements Unbinder {
  protected T target;

  private View selfEvalBackView;

  private View selfEvalStartView;

  private View selfEvalSkipView;

  @UiThread
  public SelfEvaluationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id. The description string names the bound
    // method in that error.
    view = Utils.findRequiredView(source, R.id.self_eval_back, "method 'onViewClicked'");
    selfEvalBackView = view;
    // The debounced listener ignores further clicks until the current one has been handled, so a
    // quick double tap on start reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.self_eval_start, "method 'onViewClicked'");
    selfEvalStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.self_eval_skip, "method 'onViewClicked'");
    selfEvalSkipView = view;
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

    // Each listener is removed before its field is cleared, while the view can still be reached.
    selfEvalBackView.setOnClickListener(null);
    selfEvalBackView = null;
    selfEvalStartView.setOnClickListener(null);
    selfEvalStartView = null;
    selfEvalSkipView.setOnClickListener(null);
    selfEvalSkipView = null;

    this.target = null;
  }
}
