/*
 * Collects the settings of a self-built paper and either starts it or passes it to a second step.
 * Two groups of check boxes act as single-choice groups through checkSource and checkCompose. The
 * subject comes from the presenter through showUserCustomSubject, which sets subjectId, and is
 * fetched again on each restart. next() checks the inputs and writes them into a JSON rule. For
 * the all-questions choice it asks the presenter to start the exam, whose reply arrives in
 * showExam; otherwise the rule goes to the next screen as a CustomQuestionEntity.
 */
package com.talrivel.yly.exam.acticity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.talrivel.yly.R;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.entity.ExamMajorTvEntity;
import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.exam.contract.ExamFreeRecordContract;
import com.talrivel.yly.exam.entity.CreateCustomExamEntity;
import com.talrivel.yly.exam.entity.CustomQuestionEntity;
import com.talrivel.yly.exam.presenter.ExamFreeRecordPresenter;
import com.talrivel.yly.util.Constant;

/**
 * 自由组卷-第一步: the paper's name and time, where its questions come from (wrong ones, never
 * done, no limit) and how they are picked (all, a random number, a number per type). "All" starts
 * the exam at once; the other two go on to ExamFreeTestPaperNextActivity. Started with the last
 * rule as JSON in "custom".
 */
public class ExamFreeTestPaperActivity extends BaseActivity<ExamFreeRecordPresenter, PublicEntity> implements ExamFreeRecordContract.View {
    @BindView(R.id.free_exam_name)
    EditText freeExamName;
    @BindView(R.id.from_error)
    CheckBox fromError;
    @BindView(R.id.from_never_do)
    CheckBox fromNeverDo;
    @BindView(R.id.from_nothing)
    CheckBox fromNothing;
    @BindView(R.id.free_exam_time)
    EditText freeExamTime;
    @BindView(R.id.question_type_unlimit)
    CheckBox questionTypeUnlimit;
    @BindView(R.id.question_type_random)
    CheckBox questionTypeRandom;
    @BindView(R.id.question_custom)
    CheckBox questionCustom;
    @BindView(R.id.freedom_next_step)
    TextView freedomNextStep;
    @BindView(R.id.user_subject_name)
    TextView userSubjectName;
    @BindView(R.id.user_program_name)
    TextView userProgramName;
    private ExamFreeRecordPresenter presenter;
    /**
     * Id of the chosen child subject; 0 means none is chosen and makes next() stop with a prompt.
     */
    private int subjectId;

    @Override
    public int getLayoutId() {
        return R.layout.act_exam_free_testpaper;
    }

    @Override
    public ExamFreeRecordPresenter getPresenter() {
        presenter = new ExamFreeRecordPresenter(this);
        return presenter;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.free_exam_content);
    }

    @Override
    protected void initView() {
        presenter.attachView(this, this);
        // Defaults before any prefill: no source limit and all questions, which also sets the
        // button text to start the exam.
        checkSource(fromNothing);
        checkCompose(questionTypeUnlimit);
        String custom = getIntent().getStringExtra("custom");
        if (!TextUtils.isEmpty(custom)) {
            try {
                // Only name and time are taken from the earlier rule; its source and compose
                // settings are not restored, so the defaults above stay.
                JsonObject last = new Gson().fromJson(custom, JsonObject.class);
                if (last.has("name")) {
                    freeExamName.setText(last.get("name").getAsString());
                }
                if (last.has("time")) {
                    freeExamTime.setText(last.get("time").getAsString());
                }
            } catch (RuntimeException e) {
                // An old rule in another form only loses the prefill.
            }
        }
    }

    @Override
    protected void initData() {
        presenter.getExamFreeCustomSubject();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The subject may have been changed on the subject screen.
        presenter.getExamFreeCustomSubject();
    }

    /**
     * Checks only the given box and clears the other two, so exactly one source is on whenever one
     * of the three is passed.
     */
    private void checkSource(CheckBox box) {
        fromError.setChecked(box == fromError);
        fromNeverDo.setChecked(box == fromNeverDo);
        fromNothing.setChecked(box == fromNothing);
    }

    private void checkCompose(CheckBox box) {
        questionTypeUnlimit.setChecked(box == questionTypeUnlimit);
        questionTypeRandom.setChecked(box == questionTypeRandom);
        questionCustom.setChecked(box == questionCustom);
        // The button reads 开始考试 only for the all-questions choice, matching next(), which starts
        // the exam directly only then.
        freedomNextStep.setText(box == questionTypeUnlimit ? "开始考试" : "下一步");
    }

    @OnClick({R.id.freedom_next_step, R.id.freedom_back, R.id.from_error_ll, R.id.from_never_do_ll, R.id.from_nothing_ll,
            R.id.question_type_unlimit_ll, R.id.question_type_random_ll, R.id.question_custom_ll, R.id.user_subject_ll, R.id.user_program_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.freedom_back:
                finish();
                break;
            case R.id.from_error_ll:
                checkSource(fromError);
                break;
            case R.id.from_never_do_ll:
                checkSource(fromNeverDo);
                break;
            case R.id.from_nothing_ll:
                checkSource(fromNothing);
                break;
            case R.id.question_type_unlimit_ll:
                checkCompose(questionTypeUnlimit);
                break;
            case R.id.question_type_random_ll:
                checkCompose(questionTypeRandom);
                break;
            case R.id.question_custom_ll:
                checkCompose(questionCustom);
                break;
            // Both rows open the same subject screen; the new choice is picked up in onRestart.
            case R.id.user_subject_ll:
            case R.id.user_program_ll:
                startActivity(ExamSubjectNewAct.class);
                break;
            case R.id.freedom_next_step:
                next();
                break;
        }
    }

    /**
     * Compose values: 0 all questions, 1 a number per type, 2 a random number.
     */
    private void next() {
        String name = freeExamName.getText().toString().trim();
        String time = freeExamTime.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showShortToast("请输入试卷名称");
            return;
        }
        // The empty check comes first because isDigitsOnly returns true for an empty string.
        // isDigitsOnly rejects "-5" and "1.5", and isPositiveInt then rejects "0" and a number too
        // large for an int.
        if (TextUtils.isEmpty(time) || !TextUtils.isDigitsOnly(time) || !isPositiveInt(time)) {
            showShortToast("请输入考试时长(分钟)");
            return;
        }
        if (subjectId == 0) {
            showShortToast("请先选择考试科目");
            return;
        }
        // Custom wins over random, and anything else is 0. checkCompose keeps one box checked, so
        // normally only one branch applies.
        String value = questionCustom.isChecked() ? "1" : questionTypeRandom.isChecked() ? "2" : "0";
        String source = fromError.isChecked() ? "ERROR" : fromNeverDo.isChecked() ? "NEVER" : "ALL";
        // Example rule:
        // {"name":"Mock","time":"90","source":"ALL","subjectId":12,"compose":{"value":"0","number":"0"}}.
        // Time and the compose values are strings, and subjectId is a number.
        JsonObject rule = new JsonObject();
        rule.addProperty("name", name);
        rule.addProperty("time", time);
        rule.addProperty("source", source);
        rule.addProperty("subjectId", subjectId);
        JsonObject compose = new JsonObject();
        compose.addProperty("value", value);
        // The count is sent as "0" in every case from this step.
        compose.addProperty("number", "0");
        rule.add("compose", compose);
        if ("0".equals(value)) {
            // Sent as a JSON string; the built paper comes back through showExam.
            presenter.startExamFreeCustom(rule.toString());
        } else {
            Bundle bundle = new Bundle();
            // Gson maps the rule's keys onto CustomQuestionEntity's fields, and the entity must be
            // Serializable to go into the Bundle.
            bundle.putSerializable(Constant.EXAM_GROUP_KEY, new Gson().fromJson(rule, CustomQuestionEntity.class));
            startActivity(ExamFreeTestPaperNextActivity.class, bundle);
        }
    }

    /**
     * Integer.parseInt throws on values past Integer.MAX_VALUE such as "99999999999", which counts
     * as invalid here.
     */
    private static boolean isPositiveInt(String s) {
        try {
            return Integer.parseInt(s) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Uses only the first subject and its first child. An empty or null list, or a subject without
     * children, resets the labels and sets subjectId to 0.
     */
    @Override
    public void showUserCustomSubject(ExamMajorTvEntity entity) {
        if (entity.getEntity() == null || entity.getEntity().isEmpty()) {
            userSubjectName.setText("请选择");
            userProgramName.setText("请选择");
            subjectId = 0;
            return;
        }
        ExamMajorTvEntity.EntityBean subject = entity.getEntity().get(0);
        userSubjectName.setText(subject.getSubjectName());
        if (subject.getChildSubjectList() != null && !subject.getChildSubjectList().isEmpty()) {
            userProgramName.setText(subject.getChildSubjectList().get(0).getSubjectName());
            subjectId = subject.getChildSubjectList().get(0).getId();
        } else {
            userProgramName.setText("请选择");
            subjectId = 0;
        }
    }

    @Override
    public void showExam(CreateCustomExamEntity entity) {
        ExamBeginAcitivity.start(this, entity.getEntity());
        // Closing this step keeps it out of the back stack once the exam begins.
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
        // A reload only fetches the subject again; the typed fields are kept.
        initData();
    }

    @Override
    public void setAdapter() {
    }
}
