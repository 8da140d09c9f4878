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

  private View view2131242912;

  private View view2131303127;

  private View view2131310449;

  @UiThread
  public ExamErrorTestActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.error_test_back, "method 'onViewClicked'");
    view2131242912 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.error_test_practice, "method 'onViewClicked'");
    view2131303127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.error_test_exam, "method 'onViewClicked'");
    view2131310449 = view;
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

    view2131242912.setOnClickListener(null);
    view2131242912 = null;
    view2131303127.setOnClickListener(null);
    view2131303127 = null;
    view2131310449.setOnClickListener(null);
    view2131310449 = null;

    this.target = null;
  }
}
