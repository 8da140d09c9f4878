/*
 * Shows the result of one course practice exam. initData reads the exam record id, the set score
 * rate, the practice time and the course values from the intent extras. It then sets up a
 * six-column grid and asks the presenter for the report. The answer arrives in showDataSuccess,
 * which fills the score texts, one grid cell per question and a rich-text block built from
 * allPointMap's values. reloadActivity repeats the same request, and the continue button passes
 * the saved course values on to CourseDetailActivity.
 */
package com.talrivel.yly.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.yly.R;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.contract.CourseExamReportContract;
import com.talrivel.yly.exam.adapter.ExamReportAdapter;
import com.talrivel.yly.exam.entity.ExamReportQuestionEntity;
import com.talrivel.yly.exam.entity.SelfEvaluationEntity;
import com.talrivel.yly.presenter.CourseExamReportPresenter;
import com.talrivel.yly.util.Constant;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 课程测试报告界面
 */

public class CourseExamReportActivity extends BaseActivity<CourseExamReportPresenter, SelfEvaluationEntity> implements CourseExamReportContract.View {


    @BindView(R.id.toolbar_public_back)
    ImageView toolbarPublicBack;
    @BindView(R.id.toolbar_public_title)
    TextView toolbarPublicTitle;
    @BindView(R.id.course_exam_report_score)
    TextView courseExamReportScore;
    @BindView(R.id.course_exam_report_score_detail)
    TextView courseExamReportScoreDetail;
    @BindView(R.id.course_exam_report_time)
    TextView courseExamReportTime;
    @BindView(R.id.course_exam_report_again)
    TextView courseExamReportAgain;
    @BindView(R.id.course_exam_report_continue)
    TextView courseExamReportContinue;
    @BindView(R.id.course_exam_report_list_view)
    RecyclerView courseExamReportListView;
    @BindView(R.id.course_exam_report_test)
    TextView courseExamReportTest;


    /**
     * examRecordId selects the report to fetch. examTime and scorePercent come from the caller and
     * are only displayed, never recomputed here.
     */
    private String examRecordId, examTime, scorePercent;
    /**
     * The course fields are kept only to be handed on unchanged when continuing to the course
     * detail screen.
     */
    private int courseId, catalogId;
    private String courseName, courseTypeKey;
    private String courseImgKey;
    private long coursePlayHistoryTime;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.exam_report_content);
    }

    @Override
    public CourseExamReportPresenter getPresenter() {
        return new CourseExamReportPresenter(this);
    }

    @Override
    protected void reloadActivity() {
        // Re-requests with the examRecordId read in initData, so it depends on initData having run
        // first.
        mPresenter.getExamReport(examRecordId);
    }

    @Override
    protected void initData() {
        Bundle mBundle = getIntent().getExtras();
        // Without extras, every field keeps its Java default (null strings, zero numbers), and the
        // report request below is made with a null id. A single missing key falls back to the
        // default given here, for example scorePercent becomes "0".
        if (null != mBundle) {
            examRecordId = mBundle.getString("examRecordId", "");
            scorePercent = mBundle.getString("scorePercent", "0");
            examTime = mBundle.getString("examTime", "0");
            courseId = mBundle.getInt(Constant.COURSEID, 0);
            courseTypeKey = mBundle.getString(Constant.COURSE_TYPE_KEY, "");
            courseImgKey = mBundle.getString(Constant.COURSE_IMG_KEY, "");
            courseName = mBundle.getString(Constant.COURSE_NAME, "");
            catalogId = mBundle.getInt("catalogId", 0);
            coursePlayHistoryTime = mBundle.getLong(Constant.COURSE_PLAY_HISTORY_TIME, 0);
        }
        mPresenter.attachView(this, this);
        toolbarPublicTitle.setText("随堂练习结果");
        // Six cells per row: 14 questions lay out as rows of 6, 6 and 2. Both scroll checks return
        // false, so the grid never scrolls by itself.
        courseExamReportListView.setLayoutManager(new GridLayoutManager(this, 6) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        mPresenter.getExamReport(examRecordId);
    }

    @Override
    public void showDataError(String errorMsg) {

    }

    @Override
    public void showDataSuccess(SelfEvaluationEntity data) {
        // The score shows the server's accuracy, while the detail line mixes it with the caller's
        // scorePercent. With scorePercent "60" and accuracy 75 it reads "设定得分率 60%，你的得分率 75%",
        // because %% prints a literal percent sign.
        courseExamReportScore.setText(String.valueOf(data.getEntity().getExamRecord().getAccuracy()));
        courseExamReportTime.setText(String.format("最近练习时间：%s", examTime));
        courseExamReportScoreDetail.setText(String.format("设定得分率 %s%%，你的得分率 %s%%", scorePercent, data.getEntity().getExamRecord().getAccuracy()));
        // Each card entry becomes one report cell holding the question score and the user's score,
        // in the same order. An empty list leaves the grid empty, and every call replaces any
        // earlier adapter with a fresh one.
        List<SelfEvaluationEntity.EntityBean.CardDataBean.CardDataListBean> cardDataList = data.getEntity().getCardData().getCardDataList();
        List<ExamReportQuestionEntity> reportQuestionEntityList = new ArrayList<>();
        for (int i = 0; i < cardDataList.size(); i++) {
            ExamReportQuestionEntity entity = new ExamReportQuestionEntity();
            entity.setScore(cardDataList.get(i).getQuestionScore());
            entity.setUserScore(cardDataList.get(i).getUserScore());
            reportQuestionEntityList.add(entity);
        }

        ExamReportAdapter reportAdapter = new ExamReportAdapter(R.layout.item_exam_report_option, reportQuestionEntityList);
        courseExamReportListView.setAdapter(reportAdapter);
        LinkedHashMap<String, String> allPointMap = data.getEntity().getExamRecord().getAllPointMap();
        // LinkedHashMap keeps insertion order, so the values appear in the order they were put.
        // Keys are dropped and each value ends with a newline. When the map is null or empty, the
        // text view is left as it was.
        if (null != allPointMap && !allPointMap.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();
            for (Map.Entry<String, String> entry : allPointMap.entrySet()) {
                stringBuilder.append(entry.getValue());
                stringBuilder.append("\n");
            }
            RichText.from(stringBuilder.toString()).into(courseExamReportTest);
        }
    }

    @Override
    public void applyResult() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_exam_report;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void setExamReport() {

    }

    @OnClick({R.id.toolbar_public_back, R.id.course_exam_report_again, R.id.course_exam_report_continue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_public_back:
                finish();
                break;
            case R.id.course_exam_report_again:
                break;
            case R.id.course_exam_report_continue:
                // Rebuilds a bundle with the same keys initData read, so the detail screen
                // receives the course values this screen was opened with.
                Bundle bundle = new Bundle();
                bundle.putInt(Constant.COURSEID, courseId);
                bundle.putString(Constant.COURSE_TYPE_KEY, courseTypeKey);
                bundle.putString(Constant.COURSE_IMG_KEY, courseImgKey);
                bundle.putString(Constant.COURSE_NAME, courseName);
                bundle.putInt("catalogId", catalogId);
                bundle.putLong(Constant.COURSE_PLAY_HISTORY_TIME, coursePlayHistoryTime);
                startActivity(CourseDetailActivity.class, bundle);
                break;
            default:
                break;
        }
    }
}
