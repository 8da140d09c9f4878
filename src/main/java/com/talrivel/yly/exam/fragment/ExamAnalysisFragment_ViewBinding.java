/*
 * Binds the views of the exam analysis layout to fields of an ExamAnalysisFragment, and later
 * clears them. The constructor looks up each id under the source view and stores the typed view in
 * the matching field of the target. unbind sets those same fields back to null and drops its own
 * reference to the target. Construction must come first, and unbind may run only once, because a
 * second call finds target null and throws.
 */
package com.talrivel.yly.exam.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.yly.R;

/**
 * T lets a subclass of ExamAnalysisFragment be bound by the same code, since every write goes to
 * fields declared on ExamAnalysisFragment, which must be visible to this class.
 */
public class ExamAnalysisFragment_ViewBinding<T extends ExamAnalysisFragment> implements Unbinder {
  /**
   * Holds the fragment from construction until unbind and is null afterwards, which is how unbind
   * detects a repeat call.
   */
  protected T target;

  /**
   * Runs on the UI thread, and source must be the inflated root that contains every id below. Each
   * lookup is required: ButterKnife raises an error carrying the quoted field text when an id is
   * absent or its view is of another class.
   */
  @UiThread
  public ExamAnalysisFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Fields are filled in the same order that unbind clears them, so adding a view means one
    // lookup here and a matching null line in unbind.
    target.analysisTypeName = Utils.findRequiredViewAsType(source, R.id.analysis_typeName, "field 'analysisTypeName'", TextView.class);
    target.analysisQuestionIndex = Utils.findRequiredViewAsType(source, R.id.analysis_question_index, "field 'analysisQuestionIndex'", TextView.class);
    target.analysisTotalquestionCount = Utils.findRequiredViewAsType(source, R.id.analysis_totalquestionCount, "field 'analysisTotalquestionCount'", TextView.class);
    target.analysisContentToolBar = Utils.findRequiredViewAsType(source, R.id.analysis_content_toolBar, "field 'analysisContentToolBar'", Toolbar.class);
    target.analysisQuestionContentTv = Utils.findRequiredViewAsType(source, R.id.analysis_question_content_tv, "field 'analysisQuestionContentTv'", TextView.class);
    target.examRightAnswer = Utils.findRequiredViewAsType(source, R.id.exam_right_answer, "field 'examRightAnswer'", TextView.class);
    target.userExamGrade = Utils.findRequiredViewAsType(source, R.id.user_exam_grade, "field 'userExamGrade'", TextView.class);
    // The layout id answer_list feeds the field rightAnswerList. The quoted text names the field,
    // not the id, so an error message points to the field.
    target.rightAnswerList = Utils.findRequiredViewAsType(source, R.id.answer_list, "field 'rightAnswerList'", RecyclerView.class);
    target.userAnswerList = Utils.findRequiredViewAsType(source, R.id.user_answer_list, "field 'userAnswerList'", RecyclerView.class);
    target.examIsRight = Utils.findRequiredViewAsType(source, R.id.exam_is_right, "field 'examIsRight'", ImageView.class);
    target.examRightAnswerLl = Utils.findRequiredViewAsType(source, R.id.exam_right_answer_ll, "field 'examRightAnswerLl'", LinearLayout.class);
    target.userExamGradeLayout = Utils.findRequiredViewAsType(source, R.id.user_exam_grade_layout, "field 'userExamGradeLayout'", LinearLayout.class);
    target.answerListLayout = Utils.findRequiredViewAsType(source, R.id.answer_list_layout, "field 'answerListLayout'", LinearLayout.class);
    target.userAnswerListLayout = Utils.findRequiredViewAsType(source, R.id.user_answer_list_layout, "field 'userAnswerListLayout'", LinearLayout.class);
    target.examYourAnswer = Utils.findRequiredViewAsType(source, R.id.exam_your_answer, "field 'examYourAnswer'", TextView.class);
    target.examYourIsRight = Utils.findRequiredViewAsType(source, R.id.exam_your_is_right, "field 'examYourIsRight'", ImageView.class);
    target.examYourAnswerLl = Utils.findRequiredViewAsType(source, R.id.exam_your_answer_ll, "field 'examYourAnswerLl'", LinearLayout.class);
    target.analysisContent = Utils.findRequiredViewAsType(source, R.id.analysis_content, "field 'analysisContent'", TextView.class);
    target.examPointTitle = Utils.findRequiredViewAsType(source, R.id.exam_point_title, "field 'examPointTitle'", TextView.class);
    target.examPointContent = Utils.findRequiredViewAsType(source, R.id.exam_point_content, "field 'examPointContent'", TextView.class);
    // This view is a NestedScrollView and examScoreUser below is an EditText, so the class
    // argument must match what the layout declares for that id, or the lookup fails.
    target.analysisAnswerTypeLayout = Utils.findRequiredViewAsType(source, R.id.analysis_answerType_layout, "field 'analysisAnswerTypeLayout'", NestedScrollView.class);
    target.analysisRecyclerView = Utils.findRequiredViewAsType(source, R.id.analysis_recyclerView, "field 'analysisRecyclerView'", RecyclerView.class);
    target.examScoreUser = Utils.findRequiredViewAsType(source, R.id.exam_score_user, "field 'examScoreUser'", EditText.class);
    target.userInputScore = Utils.findRequiredViewAsType(source, R.id.user_input_score, "field 'userInputScore'", LinearLayout.class);
    target.examScoreTrunk = Utils.findRequiredViewAsType(source, R.id.exam_score_trunk, "field 'examScoreTrunk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field once into a local so that the null check and all the clearing act on the
    // same object.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.analysisTypeName = null;
    target.analysisQuestionIndex = null;
    target.analysisTotalquestionCount = null;
    target.analysisContentToolBar = null;
    target.analysisQuestionContentTv = null;
    target.examRightAnswer = null;
    target.userExamGrade = null;
    target.rightAnswerList = null;
    target.userAnswerList = null;
    target.examIsRight = null;
    target.examRightAnswerLl = null;
    target.userExamGradeLayout = null;
    target.answerListLayout = null;
    target.userAnswerListLayout = null;
    target.examYourAnswer = null;
    target.examYourIsRight = null;
    target.examYourAnswerLl = null;
    target.analysisContent = null;
    target.examPointTitle = null;
    target.examPointContent = null;
    target.analysisAnswerTypeLayout = null;
    target.analysisRecyclerView = null;
    target.examScoreUser = null;
    target.userInputScore = null;
    target.examScoreTrunk = null;

    // Nulling this marks the binding as spent, so any later unbind stops at the check above with
    // an IllegalStateException instead of touching the fragment.
    this.target = null;
  }
}
