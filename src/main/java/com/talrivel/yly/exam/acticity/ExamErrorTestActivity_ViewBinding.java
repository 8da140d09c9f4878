/*
 * Connects the three buttons of ExamErrorTestActivity's layout to its onViewClicked and undoes
 * that on unbind. The constructor looks up each view in source, keeps it in a field and sets a
 * listener. unbind clears the listeners and fields and needs a non-null target, so it may run only
 * once.
 */
package com.talrivel.yly.exam.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.yly.R;

public class ExamErrorTestActivity_ViewBinding<T extends ExamErrorTestActivity> implements Unbinder {
  protected T target;

  private View errorTestBackView;

  private View errorTestPracticeView;

  private View errorTestExamView;

  @UiThread
  public ExamErrorTestActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredView throws if the id is absent from source, naming the method in
    // the message.
    view = Utils.findRequiredView(source, R.id.error_test_back, "method 'onViewClicked'");
    errorTestBackView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run once more, so a
    // fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.error_test_practice, "method 'onViewClicked'");
    errorTestPracticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.error_test_exam, "method 'onViewClicked'");
    errorTestExamView = view;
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
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    errorTestBackView.setOnClickListener(null);
    errorTestBackView = null;
    errorTestPracticeView.setOnClickListener(null);
    errorTestPracticeView = null;
    errorTestExamView.setOnClickListener(null);
    errorTestExamView = null;

    this.target = null;
  }
}
