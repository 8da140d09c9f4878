/*
 * Wires ExamAnalysisActivity's layout to its fields and its click handler. The constructor looks
 * up six views by id into the activity's fields and gives five views a debounced listener that
 * forwards to onViewClicked, and unbind undoes both. The constructor needs the inflated layout,
 * and unbind may run only once.
 */
package com.talrivel.yly.exam.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.yly.R;

public class ExamAnalysisActivity_ViewBinding<T extends ExamAnalysisActivity> implements Unbinder {
  /**
   * Becomes null after unbind; a second unbind sees this and throws.
   */
  protected T target;

  /**
   * The clickable views are kept here so unbind can remove their listeners, including the back,
   * correction and card views that the activity keeps no field for.
   */
  private View analysisToReportView;

  private View examBottomEvalView;

  private View analysisBackView;

  private View analysisQuestionCorrectionView;

  private View analysisQuestionCardView;

  @UiThread
  public ExamAnalysisActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup throws with the field's name when the id is not in the layout, so a
    // missing view shows up at bind time rather than as a later null.
    target.analysisViewpager = Utils.findRequiredViewAsType(source, R.id.analysis_viewpager, "field 'analysisViewpager'", ViewPager.class);
    target.analysisToReportTv = Utils.findRequiredViewAsType(source, R.id.analysis_to_report_tv, "field 'analysisToReportTv'", TextView.class);
    // This view is both a field and a click source, so it is found once and then cast to its type.
    view = Utils.findRequiredView(source, R.id.analysis_to_report, "field 'analysisToReport' and method 'onViewClicked'");
    target.analysisToReport = Utils.castView(view, R.id.analysis_to_report, "field 'analysisToReport'", LinearLayout.class);
    analysisToReportView = view;
    // The debouncing listener ignores a click that follows the previous one too closely, so a
    // double tap reaches onViewClicked once; all five views share that handler, which tells them
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.examTitleName = Utils.findRequiredViewAsType(source, R.id.exam_titleName, "field 'examTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exam_bottom_eval, "field 'examBottomEval' and method 'onViewClicked'");
    target.examBottomEval = Utils.castView(view, R.id.exam_bottom_eval, "field 'examBottomEval'", Button.class);
    examBottomEvalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.examBottomBtn = Utils.findRequiredViewAsType(source, R.id.exam_bottom_btn, "field 'examBottomBtn'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.analysis_back, "method 'onViewClicked'");
    analysisBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.analysis_question_correction, "method 'onViewClicked'");
    analysisQuestionCorrectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.analysis_question_card, "method 'onViewClicked'");
    analysisQuestionCardView = view;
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
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.analysisViewpager = null;
    target.analysisToReportTv = null;
    target.analysisToReport = null;
    target.examTitleName = null;
    target.examBottomEval = null;
    target.examBottomBtn = null;

    // Removing the listeners drops the anonymous listeners that hold the activity, so the views
    // stop referencing it.
    analysisToReportView.setOnClickListener(null);
    analysisToReportView = null;
    examBottomEvalView.setOnClickListener(null);
    examBottomEvalView = null;
    analysisBackView.setOnClickListener(null);
    analysisBackView = null;
    analysisQuestionCorrectionView.setOnClickListener(null);
    analysisQuestionCorrectionView = null;
    analysisQuestionCardView.setOnClickListener(null);
    analysisQuestionCardView = null;

    this.target = null;
  }
}
