/*
 * Connects ExamSubjectNewAct's views. The constructor finds the two RecyclerViews in source and
 * stores them in the activity's fields, then puts a debounced click on the back view that calls
 * onViewClicked. unbind undoes this. It works once only: target is cleared at the end, so a second
 * call throws IllegalStateException.
 */
package com.talrivel.yly.exam.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.yly.R;

public class ExamSubjectNewAct_ViewBinding<T extends ExamSubjectNewAct> implements Unbinder {
  protected T target;

  private View examSubjectBackView;

  @UiThread
  public ExamSubjectNewAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // without these views fails here.
    target.majorRecyclerView = Utils.findRequiredViewAsType(source, R.id.exam_subject_major_recyclerView, "field 'majorRecyclerView'", RecyclerView.class);
    target.childRecyclerView = Utils.findRequiredViewAsType(source, R.id.exam_subject_child_recyclerView, "field 'childRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.exam_subject_back, "method 'onViewClicked'");
    examSubjectBackView = view;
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

    target.majorRecyclerView = null;
    target.childRecyclerView = null;

    // Removing the listener drops the back view's hold on the activity through the listener.
    examSubjectBackView.setOnClickListener(null);
    examSubjectBackView = null;

    this.target = null;
  }
}
