/*
 * Wires ExamBeginAcitivity's layout to its fields and its click handler. Seven views are looked up
 * by id into the activity's fields and seven views get a debounced listener that forwards to
 * onViewClicked; four views are both, and back, question card and put-question only take clicks.
 * unbind clears both sides and may run only once.
 */
package com.talrivel.yly.exam.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.yly.R;

public class ExamBeginAcitivity_ViewBinding<T extends ExamBeginAcitivity> implements Unbinder {
  /**
   * Becomes null after unbind; a second unbind sees this and throws.
   */
  protected T target;

  /**
   * The clickable views are kept here so unbind can remove their listeners, including those the
   * activity has no field for.
   */
  private View examSettingView;

  private View examAnswerTimeView;

  private View examTrueAnswerTimeView;

  private View examChangeAnswerView;

  private View examBackView;

  private View examQuestionCardView;

  private View examPutQuestionView;

  @UiThread
  public ExamBeginAcitivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup throws with the field's name when the id is not in the layout, so a
    // missing view fails at bind time.
    target.examTitleName = Utils.findRequiredViewAsType(source, R.id.exam_titleName, "field 'examTitleName'", TextView.class);
    // Both a field and a click source, so the view is found once and then cast to its type.
    view = Utils.findRequiredView(source, R.id.exam_setting, "field 'examSetting' and method 'onViewClicked'");
    target.examSetting = Utils.castView(view, R.id.exam_setting, "field 'examSetting'", ImageView.class);
    examSettingView = view;
    // The debouncing listener ignores a click that follows the previous one too closely; all seven
    // views share onViewClicked, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.examViewpager = Utils.findRequiredViewAsType(source, R.id.exam_viewpager, "field 'examViewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.exam_answer_time, "field 'examAnswerTime' and method 'onViewClicked'");
    target.examAnswerTime = Utils.castView(view, R.id.exam_answer_time, "field 'examAnswerTime'", TextView.class);
    examAnswerTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_true_answer_time, "field 'examTrueAnswerTime' and method 'onViewClicked'");
    target.examTrueAnswerTime = Utils.castView(view, R.id.exam_true_answer_time, "field 'examTrueAnswerTime'", TextView.class);
    examTrueAnswerTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Binds exam_bottom_btn, the same id that ExamAnalysisActivity binds as examBottomBtn, stored
    // here as bottomBtn.
    target.bottomBtn = Utils.findRequiredViewAsType(source, R.id.exam_bottom_btn, "field 'bottomBtn'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.exam_change_answer, "field 'examChangeAnswer' and method 'onViewClicked'");
    target.examChangeAnswer = Utils.castView(view, R.id.exam_change_answer, "field 'examChangeAnswer'", LinearLayout.class);
    examChangeAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Click-only view: it gets a listener but no field on the activity, so only this class keeps a
    // reference to it.
    view = Utils.findRequiredView(source, R.id.exam_back, "method 'onViewClicked'");
    examBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_question_card, "method 'onViewClicked'");
    examQuestionCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_put_question, "method 'onViewClicked'");
    examPutQuestionView = view;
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

    target.examTitleName = null;
    target.examSetting = null;
    target.examViewpager = null;
    target.examAnswerTime = null;
    target.examTrueAnswerTime = null;
    target.bottomBtn = null;
    target.examChangeAnswer = null;

    // Removing the listeners drops the anonymous listeners that hold the activity, so the views
    // stop referencing it.
    examSettingView.setOnClickListener(null);
    examSettingView = null;
    examAnswerTimeView.setOnClickListener(null);
    examAnswerTimeView = null;
    examTrueAnswerTimeView.setOnClickListener(null);
    examTrueAnswerTimeView = null;
    examChangeAnswerView.setOnClickListener(null);
    examChangeAnswerView = null;
    examBackView.setOnClickListener(null);
    examBackView = null;
    examQuestionCardView.setOnClickListener(null);
    examQuestionCardView = null;
    examPutQuestionView.setOnClickListener(null);
    examPutQuestionView = null;

    // Marks the binding as cleared, which the check at the top of unbind relies on.
    this.target = null;
  }
}
