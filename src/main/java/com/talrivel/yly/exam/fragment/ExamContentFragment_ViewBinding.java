/*
 * Binds the views of the exam question layout to fields of an ExamContentFragment and clears them
 * again. The constructor resolves each id under the source view into a typed view and writes it
 * into the target. unbind nulls the same fields and then its own target reference, so it works
 * once per binding.
 */
package com.talrivel.yly.exam.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.yly.R;

/**
 * The type bound lets any ExamContentFragment subclass reuse this binding, because only fields
 * declared on ExamContentFragment are written.
 */
public class ExamContentFragment_ViewBinding<T extends ExamContentFragment> implements Unbinder {
  protected T target;

  /**
   * Must run on the UI thread, with source holding every id below. A missing id, or a view whose
   * class differs from the one passed, stops construction with an error naming the quoted field.
   */
  @UiThread
  public ExamContentFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.examTypeName = Utils.findRequiredViewAsType(source, R.id.exam_typeName, "field 'examTypeName'", TextView.class);
    target.examQuestionIndex = Utils.findRequiredViewAsType(source, R.id.exam_question_index, "field 'examQuestionIndex'", TextView.class);
    target.examTotalquestionCount = Utils.findRequiredViewAsType(source, R.id.exam_totalquestionCount, "field 'examTotalquestionCount'", TextView.class);
    target.examQuestionContentTv = Utils.findRequiredViewAsType(source, R.id.exam_question_content_tv, "field 'examQuestionContentTv'", TextView.class);
    target.examSubQuestionRecyclerview = Utils.findRequiredViewAsType(source, R.id.exam_sub_question_recyclerview, "field 'examSubQuestionRecyclerview'", RecyclerView.class);
    target.examSplitviewRl = Utils.findRequiredViewAsType(source, R.id.exam_splitview_rl, "field 'examSplitviewRl'", RelativeLayout.class);
    target.examOptionRecyclerView = Utils.findRequiredViewAsType(source, R.id.exam_option_recyclerView, "field 'examOptionRecyclerView'", RecyclerView.class);
    // The answer input is bound as an EditText, while its neighbours are TextViews, ImageViews and
    // layouts. The layout must declare this id with a compatible view class.
    target.examAnswerEdit = Utils.findRequiredViewAsType(source, R.id.exam_answer_edit, "field 'examAnswerEdit'", EditText.class);
    target.examRightAnswer = Utils.findRequiredViewAsType(source, R.id.exam_right_answer, "field 'examRightAnswer'", TextView.class);
    target.examIsRight = Utils.findRequiredViewAsType(source, R.id.exam_is_right, "field 'examIsRight'", ImageView.class);
    target.examRightAnswerLl = Utils.findRequiredViewAsType(source, R.id.exam_right_answer_ll, "field 'examRightAnswerLl'", LinearLayout.class);
    target.examYourAnswer = Utils.findRequiredViewAsType(source, R.id.exam_your_answer, "field 'examYourAnswer'", TextView.class);
    target.examYourIsRight = Utils.findRequiredViewAsType(source, R.id.exam_your_is_right, "field 'examYourIsRight'", ImageView.class);
    target.examYourAnswerLl = Utils.findRequiredViewAsType(source, R.id.exam_your_answer_ll, "field 'examYourAnswerLl'", LinearLayout.class);
    // The ids analysis_content and exam_point_content go into fields with an answer prefix. The
    // quoted text, used in error messages, follows the field name rather than the id.
    target.answerAnalysisContent = Utils.findRequiredViewAsType(source, R.id.analysis_content, "field 'answerAnalysisContent'", TextView.class);
    target.answerExamPointContent = Utils.findRequiredViewAsType(source, R.id.exam_point_content, "field 'answerExamPointContent'", TextView.class);
    // Lookups search only under this binding's own source. Ids that this layout shares with other
    // exam layouts, such as exam_right_answer, therefore resolve to views inside this fragment.
    target.examAnswerLayout = Utils.findRequiredViewAsType(source, R.id.exam_answer_layout, "field 'examAnswerLayout'", LinearLayout.class);
    target.answerContent = Utils.findRequiredViewAsType(source, R.id.answer_content, "field 'answerContent'", TextView.class);
    target.answerContentLayout = Utils.findRequiredViewAsType(source, R.id.answer_content_layout, "field 'answerContentLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means unbind already ran. The exception makes a double unbind fail loudly
    // instead of silently doing nothing.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.examTypeName = null;
    target.examQuestionIndex = null;
    target.examTotalquestionCount = null;
    target.examQuestionContentTv = null;
    target.examSubQuestionRecyclerview = null;
    target.examSplitviewRl = null;
    target.examOptionRecyclerView = null;
    target.examAnswerEdit = null;
    target.examRightAnswer = null;
    target.examIsRight = null;
    target.examRightAnswerLl = null;
    target.examYourAnswer = null;
    target.examYourIsRight = null;
    target.examYourAnswerLl = null;
    target.answerAnalysisContent = null;
    target.answerExamPointContent = null;
    target.examAnswerLayout = null;
    target.answerContent = null;
    target.answerContentLayout = null;

    // Released last, after every view field on the fragment has been nulled, so this binding no
    // longer references the fragment.
    this.target = null;
  }
}
