package com.talrivel.yly.exam.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.yly.R;

public class ExamExerciseReportActivity_ViewBinding<T extends ExamExerciseReportActivity> implements Unbinder {
  protected T target;

  private View view2131243485;

  private View view2131311285;

  private View view2131320494;

  private View view2131315133;

  @UiThread
  public ExamExerciseReportActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.examReportTitle = Utils.findRequiredViewAsType(source, R.id.exam_report_title, "field 'examReportTitle'", TextView.class);
    target.examReportScore = Utils.findRequiredViewAsType(source, R.id.exam_report_score, "field 'examReportScore'", TextView.class);
    target.examReportListView = Utils.findRequiredViewAsType(source, R.id.exam_report_list_view, "field 'examReportListView'", RecyclerView.class);
    target.examReportPoints = Utils.findRequiredViewAsType(source, R.id.exam_report_points, "field 'examReportPoints'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exam_report_back, "method 'onViewClicked'");
    view2131243485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_report_analysis, "method 'onViewClicked'");
    view2131311285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_report_again, "method 'onViewClicked'");
    view2131320494 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_report_wrong_again, "method 'onViewClicked'");
    view2131315133 = view;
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

    target.examReportTitle = null;
    target.examReportScore = null;
    target.examReportListView = null;
    target.examReportPoints = null;

    view2131243485.setOnClickListener(null);
    view2131243485 = null;
    view2131311285.setOnClickListener(null);
    view2131311285 = null;
    view2131320494.setOnClickListener(null);
    view2131320494 = null;
    view2131315133.setOnClickListener(null);
    view2131315133 = null;

    this.target = null;
  }
}
