/*
 * Handles the self-evaluation step after a paper. The record id and exam type from the intent are
 * kept and passed to whichever screen comes next. Starting fetches the record's questions one page
 * at a time, beginning with page 1. setExamQuestion collects each page and asks for the next until
 * the last page arrives, then posts the whole list as a sticky DataEvent and opens
 * ExamAnalysisActivity with EXAM_EVAL_KEY set to true. Skipping opens ExamExerciseReportActivity
 * with the same two values, and either path finishes this screen.
 */
package com.talrivel.yly.exam.acticity;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.talrivel.yly.R;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.exam.contract.ExamReportContract;
import com.talrivel.yly.exam.entity.CreateCustomExamEntity;
import com.talrivel.yly.exam.entity.DataEvent;
import com.talrivel.yly.exam.entity.ExamQuestionEntity;
import com.talrivel.yly.exam.entity.SelfEvaluationEntity;
import com.talrivel.yly.exam.presenter.ExamReportPresenter;
import com.talrivel.yly.util.Constant;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 自评: the finished paper has questions the user scores himself. Scoring loads the paper's
 * questions and opens the analysis in evaluation mode; skipping goes straight to the report.
 * Started with Constant.EXAM_RECORD_ID and Constant.EXAM_TYPE_KEY.
 */
public class SelfEvaluationActivity extends BaseActivity<ExamReportPresenter, SelfEvaluationEntity> implements ExamReportContract.View {
    private ExamReportPresenter presenter;
    private int recordId;
    private int examType;
    /**
     * The next page to request. It is reset with the list on every start, so a second tap does not
     * append to an earlier fetch.
     */
    private int questionPage = 1;
    /**
     * Collects questions across pages. The posted event gets its own copy of the list.
     */
    private final List<ExamQuestionEntity.EntityBean.ListBean> questions = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_self_evaluation;
    }

    @Override
    public ExamReportPresenter getPresenter() {
        presenter = new ExamReportPresenter(this);
        return presenter;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.self_eval_content);
    }

    @Override
    protected void initData() {
        presenter.attachView(this, this);
        // Missing extras fall back to 0.
        recordId = getIntent().getIntExtra(Constant.EXAM_RECORD_ID, 0);
        examType = getIntent().getIntExtra(Constant.EXAM_TYPE_KEY, 0);
    }

    /**
     * Builds a fresh bundle on each call, so the evaluation path can add its flag without touching
     * the skip path's bundle.
     */
    private Bundle recordBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.EXAM_RECORD_ID, recordId);
        bundle.putInt(Constant.EXAM_TYPE_KEY, examType);
        return bundle;
    }

    @OnClick({R.id.self_eval_back, R.id.self_eval_start, R.id.self_eval_skip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.self_eval_back:
                finish();
                break;
            case R.id.self_eval_start:
                questions.clear();
                questionPage = 1;
                presenter.getExamQuestion(examType, recordId, questionPage);
                break;
            case R.id.self_eval_skip:
                startActivity(ExamExerciseReportActivity.class, recordBundle());
                finish();
                break;
        }
    }

    @Override
    public void setExamQuestion(ExamQuestionEntity data) {
        // Pages are requested one after another, each only after the previous reply. For example,
        // with 3 pages, the replies for pages 1 and 2 each trigger the next request, and only the
        // page 3 reply reaches the post below.
        questions.addAll(data.getEntity().getList());
        if (questionPage < data.getEntity().getPages()) {
            questionPage++;
            presenter.getExamQuestion(examType, recordId, questionPage);
            return;
        }
        // Sticky and before the start, as the analysis screen reads it when it registers.
        EventBus.getDefault().postSticky(new DataEvent(new ArrayList<>(questions)));
        Bundle bundle = recordBundle();
        bundle.putBoolean(Constant.EXAM_EVAL_KEY, true);
        startActivity(ExamAnalysisActivity.class, bundle);
        finish();
    }

    @Override
    public void showExam(CreateCustomExamEntity entity) {
    }

    @Override
    public void showDataSuccess(SelfEvaluationEntity data) {
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    @Override
    public void applyResult() {
    }

    @Override
    protected void reloadActivity() {
    }

    @Override
    public void setAdapter() {
    }
}
