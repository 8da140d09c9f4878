/*
 * Runs the practice questions of one course section. initData records the start time and requests
 * the questions. showDataSuccess fills the question and card lists and builds one
 * CourseExamContentFragment page per question. The activity registers on EventBus in initView.
 * Three subscribers, filtered by msgFlag 102, 103 and 104, store single, multiple and fill-in
 * answers in the answers map under the question id. Submitting turns that map into a JSON list and
 * sends it, and showExamFinishData opens CourseExamReportActivity with the record id and the
 * elapsed seconds.
 */
package com.talrivel.yly.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talrivel.yly.R;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.contract.CourseExamContract;
import com.talrivel.yly.entity.CourseExamEntity;
import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.exam.entity.ExamAnswerEntity;
import com.talrivel.yly.exam.entity.ExamCardEntity;
import com.talrivel.yly.exam.entity.ExamFillInMessage;
import com.talrivel.yly.exam.entity.ExamMultiOptionEntity;
import com.talrivel.yly.exam.entity.FillInEntity;
import com.talrivel.yly.fragment.CourseExamContentFragment;
import com.talrivel.yly.presenter.CourseExamPresenter;
import com.talrivel.yly.util.Constant;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 随堂练习: the practice questions of one course section, one page each. The pages post the
 * answers on EventBus; submitting sends them all and opens the report. Started with
 * Constant.COURSEID and Constant.CATALOG_ID.
 */
public class CourseExamActivity extends BaseActivity<CourseExamPresenter, CourseExamEntity> implements CourseExamContract.View {
    @BindView(R.id.exam_titleName)
    TextView examTitleName;
    @BindView(R.id.exam_viewpager)
    ViewPager examViewpager;
    private CourseExamPresenter presenter;
    private int courseId;
    private int catalogId;
    /**
     * Set in each initData, reload included, so the reported time counts from the most recent
     * load.
     */
    private long startTime;
    private final List<CourseExamEntity.EntityBean.QuestionMapListBean> questions = new ArrayList<>();
    /**
     * One card per question, made in showDataSuccess with the question's index and false.
     */
    private final List<ExamCardEntity> cards = new ArrayList<>();
    // Answer per question id, in question order.
    private final Map<Integer, String> answers = new LinkedHashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_exam;
    }

    @Override
    public CourseExamPresenter getPresenter() {
        presenter = new CourseExamPresenter(this);
        return presenter;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.exam_viewpager);
    }

    @Override
    protected void initView() {
        // EventBus throws on a second register of the same subscriber, so the activity registers
        // only when it is not already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        presenter.attachView(this, this);
        courseId = getIntent().getIntExtra(Constant.COURSEID, 0);
        catalogId = getIntent().getIntExtra(Constant.CATALOG_ID, 0);
        examTitleName.setText("随堂练习");
    }

    @Override
    protected void initData() {
        startTime = System.currentTimeMillis();
        presenter.getCourseExam(String.valueOf(courseId), "COURSE", String.valueOf(catalogId));
    }

    @Override
    protected void reloadActivity() {
        initData();
    }

    @Override
    public void showDataSuccess(CourseExamEntity entity) {
        // Both lists are cleared before refilling, so a reload replaces the pages instead of
        // adding to them.
        questions.clear();
        cards.clear();
        questions.addAll(entity.getEntity().getQuestionMapList());
        for (int i = 0; i < questions.size(); i++) {
            cards.add(new ExamCardEntity(i, false));
        }
        examViewpager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Bundle bundle = new Bundle();
                bundle.putInt(Constant.EXAM_TOTAL_NUM, questions.size());
                // The page number is 1-based, while position is 0-based.
                bundle.putInt(Constant.EXAM_NOW_NUM, position + 1);
                bundle.putSerializable(Constant.EXAM_DATA, questions.get(position));
                bundle.putSerializable(Constant.EXAM_CARD_DATA, cards.get(position));
                CourseExamContentFragment fragment = new CourseExamContentFragment();
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                return questions.size();
            }
        });
    }

    @Override
    public void showCommentEmptyView() {
        showEmptyView("本节没有随堂练习");
    }

    /**
     * Single choice and true/false: keeps the answer and turns to the next page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnswer(ExamAnswerEntity entity) {
        // Only flag 102 is handled; events of this type with any other flag are ignored.
        if (entity.msgFlag != 102) {
            return;
        }
        answers.put(entity.questionId, entity.getAnswers().answer);
        // For example, with 5 questions, an answer at index 4 gives 5 < 5, which is false, so the
        // pager stays on the last page.
        if (entity.index + 1 < questions.size()) {
            examViewpager.setCurrentItem(entity.index + 1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMultiAnswer(ExamMultiOptionEntity entity) {
        if (entity.msgFlag == 103) {
            // The multiple-choice answer is stored in the form the page sends, with no conversion.
            answers.put(entity.questionId, entity.optionsBeanCList);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFillIn(ExamFillInMessage message) {
        if (message.msgFlag != 104) {
            return;
        }
        StringBuilder answer = new StringBuilder();
        for (FillInEntity fillIn : message.fillInEntityList) {
            // A null part becomes empty but keeps its place; parts "a", null and "c" give "a,,c".
            answer.append(answer.length() == 0 ? "" : ",").append(fillIn.getQuestionContent() == null ? "" : fillIn.getQuestionContent());
        }
        answers.put(message.questionId, answer.toString());
    }

    @OnClick({R.id.exam_back, R.id.exam_question_card, R.id.exam_put_question})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.exam_back:
                finish();
                break;
            case R.id.exam_question_card:
                // The answered count is the number of questions with an entry in answers.
                showShortToast("已答 " + answers.size() + " / " + questions.size() + " 题");
                break;
            case R.id.exam_put_question:
                // Nothing is sent when no questions were loaded. Unanswered questions are left out
                // of the list rather than sent as blank.
                if (questions.isEmpty()) {
                    return;
                }
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map.Entry<Integer, String> answer : answers.entrySet()) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("questionId", answer.getKey());
                    item.put("answer", answer.getValue());
                    list.add(item);
                }
                showLoadingView();
                // The payload is a JSON array such as [{"questionId":7,"answer":"A"}], in the
                // order of the answers map.
                presenter.saveCourseExam(String.valueOf(courseId), String.valueOf(catalogId), new Gson().toJson(list));
                break;
        }
    }

    /**
     * The server scores the answers and sends back the new record, whose id opens the report.
     */
    @Override
    public void showExamFinishData(PublicEntity entity) {
        showContentView();
        Bundle bundle = new Bundle();
        // With no entity in the reply, an empty record id is passed on.
        bundle.putString("examRecordId", entity.getEntity() == null ? "" : String.valueOf(entity.getEntity().getId()));
        // Whole seconds, rounded down; 95400 ms since startTime gives "95".
        bundle.putString("examTime", String.valueOf((System.currentTimeMillis() - startTime) / 1000));
        bundle.putInt(Constant.COURSEID, courseId);
        bundle.putInt("catalogId", catalogId);
        startActivity(CourseExamReportActivity.class, bundle);
        finish();
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    @Override
    public void applyResult() {
    }

    @Override
    public void unRegisterSomething() {
        super.unRegisterSomething(this);
    }

    @Override
    public void setAdapter() {
    }
}
