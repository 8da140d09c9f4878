/*
 * Binds ExamExerciseReportActivity's four display views into its fields and its four buttons to
 * onViewClicked, and reverses both in unbind. Views come from source by id and must exist with the
 * expected type. The click views are held here only so unbind can detach their listeners. unbind
 * nulls the activity's fields too, so the activity must not touch them after it.
 */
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

  private View examReportBackView;

  private View examReportAnalysisView;

  private View examReportAgainView;

  private View examReportWrongAgainView;

  @UiThread
  public ExamExerciseReportActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not the given class, such
    // as a TextView id bound to a layout holding another widget.
    target.examReportTitle = Utils.findRequiredViewAsType(source, R.id.exam_report_title, "field 'examReportTitle'", TextView.class);
    target.examReportScore = Utils.findRequiredViewAsType(source, R.id.exam_report_score, "field 'examReportScore'", TextView.class);
    target.examReportListView = Utils.findRequiredViewAsType(source, R.id.exam_report_list_view, "field 'examReportListView'", RecyclerView.class);
    target.examReportPoints = Utils.findRequiredViewAsType(source, R.id.exam_report_points, "field 'examReportPoints'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exam_report_back, "method 'onViewClicked'");
    examReportBackView = view;
    // Each button gets its own debouncing listener, and all four forward to the same handler,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_report_analysis, "method 'onViewClicked'");
    examReportAnalysisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_report_again, "method 'onViewClicked'");
    examReportAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_report_wrong_again, "method 'onViewClicked'");
    examReportWrongAgainView = view;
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
    // Calling unbind a second time throws here, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.examReportTitle = null;
    target.examReportScore = null;
    target.examReportListView = null;
    target.examReportPoints = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // activity through the anonymous listeners.
    examReportBackView.setOnClickListener(null);
    examReportBackView = null;
    examReportAnalysisView.setOnClickListener(null);
    examReportAnalysisView = null;
    examReportAgainView.setOnClickListener(null);
    examReportAgainView = null;
    examReportWrongAgainView.setOnClickListener(null);
    examReportWrongAgainView = null;

    this.target = null;
  }
}
