/*
 * Shows three buttons over a list of chosen subject ids passed in by start(). Back closes the
 * screen, while practice and exam ask the presenter to build a paper from those ids with mode "1"
 * or "2". When the presenter answers through showErrorExam, the built paper is handed to
 * ExamBeginAcitivity and this screen closes; errors come back as a toast.
 */
package com.talrivel.yly.exam.acticity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.talrivel.yly.R;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.exam.contract.ExamErrorTestContract;
import com.talrivel.yly.exam.entity.CreateCustomExamEntity;
import com.talrivel.yly.exam.presenter.ExamErrorTestPresenter;

/**
 * 错题练习: a paper made of the user's wrong questions in the chosen subjects, as a practice or
 * as a timed exam.
 */
public class ExamErrorTestActivity extends BaseActivity<ExamErrorTestPresenter, PublicEntity> implements ExamErrorTestContract.View {
    /**
     * Extra key shared by start() and onViewClicked; both must use this same constant.
     */
    private static final String SUBJECT_IDS = "subjectIds";
    private ExamErrorTestPresenter presenter;

    public static void start(Context context, String subjectIds) {
        Intent intent = new Intent(context, ExamErrorTestActivity.class);
        intent.putExtra(SUBJECT_IDS, subjectIds);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_error_test;
    }

    @Override
    public ExamErrorTestPresenter getPresenter() {
        // The stored presenter is the one that initData attaches and the click handler calls, so
        // it must be set here before those run.
        presenter = new ExamErrorTestPresenter(this);
        return presenter;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.error_test_content);
    }

    @Override
    protected void initData() {
        presenter.attachView(this, this);
    }

    /**
     * Modes: 1 practice, 2 exam.
     */
    @OnClick({R.id.error_test_back, R.id.error_test_practice, R.id.error_test_exam})
    public void onViewClicked(View view) {
        // Read on every click. It is null if the activity was started without the extra, and it is
        // passed to the presenter as it is.
        String subjectIds = getIntent().getStringExtra(SUBJECT_IDS);
        switch (view.getId()) {
            case R.id.error_test_back:
                finish();
                break;
            case R.id.error_test_practice:
                presenter.startErrorExam(subjectIds, "1");
                break;
            case R.id.error_test_exam:
                presenter.startErrorExam(subjectIds, "2");
                break;
        }
    }

    @Override
    public void showErrorExam(CreateCustomExamEntity entity) {
        ExamBeginAcitivity.start(this, entity.getEntity());
        // Closing here means back from the exam does not return to this chooser.
        finish();
    }

    @Override
    public void showDataSuccess(PublicEntity data) {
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
