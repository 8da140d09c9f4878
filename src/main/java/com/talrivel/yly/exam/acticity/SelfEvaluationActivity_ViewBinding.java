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

  private View view2131320430;

  private View view2131328742;

  private View view2131303812;

  @UiThread
  public SelfEvaluationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.self_eval_back, "method 'onViewClicked'");
    view2131320430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.self_eval_start, "method 'onViewClicked'");
    view2131328742 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.self_eval_skip, "method 'onViewClicked'");
    view2131303812 = view;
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

    view2131320430.setOnClickListener(null);
    view2131320430 = null;
    view2131328742.setOnClickListener(null);
    view2131328742 = null;
    view2131303812.setOnClickListener(null);
    view2131303812 = null;

    this.target = null;
  }
}
