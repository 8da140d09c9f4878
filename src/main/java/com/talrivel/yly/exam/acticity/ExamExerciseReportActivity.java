/*
 * Loads one exam record's report by its record id and fills a title, a score-rate line, a
 * six-column grid of per-question scores and a text of knowledge points. The four buttons close
 * the screen, fetch the questions for the analysis screen, or ask the presenter for the full paper
 * again or only the wrong ones again. Those last two come back through showExam, which opens
 * ExamBeginAcitivity and closes this screen. The analysis path pages through the questions with
 * setExamQuestion, then posts them all as one sticky DataEvent before starting
 * ExamAnalysisActivity.
 */
package com.talrivel.yly.exam.acticity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.yly.R;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.exam.adapter.ExamReportAdapter;
import com.talrivel.yly.exam.contract.ExamReportContract;
import com.talrivel.yly.exam.entity.CreateCustomExamEntity;
import com.talrivel.yly.exam.entity.DataEvent;
import com.talrivel.yly.exam.entity.ExamQuestionEntity;
import com.talrivel.yly.exam.entity.ExamReportQuestionEntity;
import com.talrivel.yly.exam.entity.SelfEvaluationEntity;
import com.talrivel.yly.exam.presenter.ExamReportPresenter;
import com.talrivel.yly.util.Constant;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 考试报告: the score rate, each question's score and the knowledge points of a finished exam,
 * with the answer analysis, the whole paper again, or only the wrong questions again. Started
 * with Constant.EXAM_RECORD_ID and Constant.EXAM_TYPE_KEY.
 */
public class ExamExerciseReportActivity extends BaseActivity<ExamReportPresenter, SelfEvaluationEntity> implements ExamReportContract.View {
    @BindView(R.id.exam_report_title)
    TextView examReportTitle;
    @BindView(R.id.exam_report_score)
    TextView examReportScore;
    @BindView(R.id.exam_report_list_view)
    RecyclerView examReportListView;
    @BindView(R.id.exam_report_points)
    TextView examReportPoints;
    private ExamReportPresenter presenter;
    /**
     * Both ids come from the intent and default to 0 when the extra is missing; they are reused
     * for every request from this screen.
     */
    private int recordId;
    private int examType;
    /**
     * Page to request next in the analysis load; questions collects the entries of every page
     * fetched so far.
     */
    private int questionPage = 1;
    private final List<ExamQuestionEntity.EntityBean.ListBean> questions = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_exercise_report;
    }

    @Override
    public ExamReportPresenter getPresenter() {
        presenter = new ExamReportPresenter(this);
        return presenter;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.exam_report_content);
    }

    @Override
    protected void initView() {
        presenter.attachView(this, this);
        recordId = getIntent().getIntExtra(Constant.EXAM_RECORD_ID, 0);
        examType = getIntent().getIntExtra(Constant.EXAM_TYPE_KEY, 0);
        examReportTitle.setText("考试报告");
        // Six cells per row, one cell per question row built in showDataSuccess.
        examReportListView.setLayoutManager(new GridLayoutManager(this, 6));
    }

    @Override
    protected void initData() {
        presenter.getExamReport(String.valueOf(recordId));
    }

    @Override
    protected void reloadActivity() {
        initData();
    }

    @Override
    public void showDataSuccess(SelfEvaluationEntity data) {
        SelfEvaluationEntity.EntityBean.ExamRecordBean record = data.getEntity().getExamRecord();
        // An accuracy of 87.26 shows as "得分率 87.3%": one decimal, then a literal percent sign from
        // %%.
        examReportScore.setText(String.format("得分率 %.1f%%", record.getAccuracy()));
        List<ExamReportQuestionEntity> rows = new ArrayList<>();
        // A missing card data object or list leaves the grid empty instead of throwing.
        if (data.getEntity().getCardData() != null && data.getEntity().getCardData().getCardDataList() != null) {
            for (SelfEvaluationEntity.EntityBean.CardDataBean.CardDataListBean card : data.getEntity().getCardData().getCardDataList()) {
                ExamReportQuestionEntity row = new ExamReportQuestionEntity();
                row.setScore(card.getQuestionScore());
                row.setUserScore(card.getUserScore());
                rows.add(row);
            }
        }
        examReportListView.setAdapter(new ExamReportAdapter(R.layout.item_exam_report_option, rows));
        StringBuilder points = new StringBuilder();
        // Only the values of the point map are shown, one per line, in the map's own iteration
        // order; a null map leaves the text empty.
        if (record.getAllPointMap() != null) {
            for (Map.Entry<String, String> point : record.getAllPointMap().entrySet()) {
                points.append(point.getValue()).append("\n");
            }
        }
        examReportPoints.setText(points);
    }

    @OnClick({R.id.exam_report_back, R.id.exam_report_analysis, R.id.exam_report_again, R.id.exam_report_wrong_again})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.exam_report_back:
                finish();
                break;
            case R.id.exam_report_analysis:
                // The analysis screen takes the questions of all pages at once.
                questions.clear();
                questionPage = 1;
                presenter.getExamQuestion(examType, recordId, questionPage);
                break;
            case R.id.exam_report_again:
                presenter.startAgainExam(String.valueOf(recordId));
                break;
            case R.id.exam_report_wrong_again:
                presenter.startNumAgainExam(String.valueOf(recordId));
                break;
        }
    }

    @Override
    public void setExamQuestion(ExamQuestionEntity data) {
        questions.addAll(data.getEntity().getList());
        // With 3 pages, page 1 arrives, questionPage becomes 2 and page 2 is requested, then page
        // 3. Only after the last page does the code fall through to open the analysis.
        if (questionPage < data.getEntity().getPages()) {
            questionPage++;
            presenter.getExamQuestion(examType, recordId, questionPage);
            return;
        }
        // A copy is posted so that clearing questions on a later click does not change the event.
        // Sticky keeps the event available to subscribers that register after the post.
        EventBus.getDefault().postSticky(new DataEvent(new ArrayList<>(questions)));
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.EXAM_TYPE_KEY, examType);
        bundle.putInt(Constant.EXAM_RECORD_ID, recordId);
        bundle.putBoolean(Constant.EXAM_EVAL_KEY, false);
        startActivity(ExamAnalysisActivity.class, bundle);
    }

    @Override
    public void showExam(CreateCustomExamEntity entity) {
        ExamBeginAcitivity.start(this, entity.getEntity());
        // Closing keeps the report out of the back stack of the new attempt.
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
    public void setAdapter() {
    }
}
