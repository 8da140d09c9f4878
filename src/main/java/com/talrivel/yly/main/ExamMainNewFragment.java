/*
 * Shows exam statistics (total questions, paper count, average score, accuracy and rank) and sends
 * each exam entry button to its screen. The presenter created in getPresenter is attached in
 * initView. initData, a successful subject pick and a LoginEvent each ask it for the subject/major
 * label and the statistics. Those answers are shown by onMajorTvSuccess and onExamDataSuccess,
 * which also keep lastSelectSubjectIds and custom for later clicks, while showDataError resets
 * every figure to zero. The wave animation is replaced on each update and cancelled in
 * unRegisterSomething.
 */
package com.talrivel.yly.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.gelitenight.waveview.library.WaveView;
import com.talrivel.yly.R;
import com.talrivel.yly.activity.LoginActivity;
import com.talrivel.yly.base.BaseFragment;
import com.talrivel.yly.contract.ExamMainNewContract;
import com.talrivel.yly.entity.ExamMajorTvEntity;
import com.talrivel.yly.entity.LoginEvent;
import com.talrivel.yly.exam.acticity.ExamErrorTestActivity;
import com.talrivel.yly.exam.acticity.ExamFreeTestPaperActivity;
import com.talrivel.yly.exam.acticity.ExamMyHistoryActivity;
import com.talrivel.yly.exam.acticity.ExamPracticeActivity;
import com.talrivel.yly.exam.acticity.ExamRealTopicTestActivity;
import com.talrivel.yly.exam.acticity.ExamSubjectNewAct;
import com.talrivel.yly.exam.entity.MyExamCountEntity;
import com.talrivel.yly.presenter.ExamMainNewPresenter;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.PreferencesUtils;
import com.talrivel.yly.util.ToastUtil;
import com.talrivel.yly.widget.WaveHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExamMainNewFragment extends BaseFragment<ExamMainNewPresenter, ExamMajorTvEntity> implements ExamMainNewContract.View {

    @BindView(R.id.toolbar_public_back)
    ImageView toolbarPublicBack;
    @BindView(R.id.toolbar_public_title)
    TextView toolbarPublicTitle;
    @BindView(R.id.to_subject_major)
    TextView toSubjectMajor;
    /**
     * Subject ids from the last statistics response. Empty or null means no subject is chosen yet,
     * which makes the practice and wrong-question buttons ask for a subject first.
     */
    private String lastSelectSubjectIds;

    @Override
    public void setAdapter() {

    }

    @Override
    public void applyResult() {

    }

    @Override
    protected void doRetry() {

    }

    /**
     * 传入页面
     *
     * @return 页面
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.frg_exam_main_new;
    }

    @Override
    protected int injectTarget() {
        return 0;
    }

    /**
     * Assigned only in getPresenter, so initView, initData and every refresh depend on
     * getPresenter having run first.
     */
    private ExamMainNewPresenter examMainNewPresenter;

    @Override
    public void showDataSuccess(ExamMajorTvEntity resResult) {

    }

    @Override
    public void showDataError(String errorMsg) {
        // Clearing the cached ids makes the practice buttons prompt for a subject again until a
        // successful response arrives.
        lastSelectSubjectIds = "";
        examTotalNum.setText("0");
        examPaperNum.setText("0");
        examScore.setText("0.0");
        examRightPercent.setText("0.0");
        num.setText("0");
        if (waveHelper != null)
            waveHelper.cancel();
        // A fresh helper at level 0.0 replaces the old one, which is cancelled first so two
        // animations never drive the same wave view.
        waveHelper = new WaveHelper(circleWaveview, (float) 0.0);
        waveHelper.start();
    }

    @Override
    protected void showFragment() {
        super.showFragment();
        // Only the logged-out case is handled here, where the label goes back to the placeholder;
        // a logged-in label is left to onMajorTvSuccess.
        if (localUserId == Constant.USERDEFAULTID) {
            toSubjectMajor.setText("科目/专业");
        }
    }

    @Override
    protected void initView() {

        circleWaveview.setShapeType(WaveView.ShapeType.CIRCLE);
        circleWaveview.setBorder(mBorderWidth, mBorderColor);
        circleWaveview.setWaveColor(Color.parseColor("#300000CD"), Color.parseColor("#309400D3"));

        examMainNewPresenter.attachView(this, getActivity());
        toolbarPublicBack.setVisibility(View.GONE);
        toolbarPublicTitle.setText("考试");

        toolbarPublicTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(LiveDetailNewAct.class);
            }
        });

    }

    @Override
    public ExamMainNewPresenter getPresenter() {
        examMainNewPresenter = new ExamMainNewPresenter(getActivity());
        return examMainNewPresenter;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Requests the subject/major label and the exam statistics that fill this screen.
        examMainNewPresenter.getMajorTv();
        examMainNewPresenter.getExamData();
    }

    @BindView(R.id.circle_waveview)
    WaveView circleWaveview;
    private int mBorderColor = Color.parseColor("#ffffff");
    private int mBorderWidth = 5;
    private WaveHelper waveHelper;
    @BindView(R.id.exam_right_percent)
    TextView examRightPercent;
    @BindView(R.id.exam_totalNum)
    TextView examTotalNum;
    @BindView(R.id.exam_score)
    TextView examScore;
    @BindView(R.id.exam_paperNum)
    TextView examPaperNum;
    @BindView(R.id.num)
    TextView num;

    /**
     * Id of the first child subject of the first subject in the last label response; it stays 0
     * until a logged-in response arrives.
     */
    private int childSubjectId = 0;//专业id

    @OnClick({R.id.to_subject_major, R.id.exam_time, R.id.test_sites, R.id.wrong_test, R.id.free_group, R.id.real_test})
    public void onViewClicked(View view) {
        // Re-read from preferences on every click, so a login or logout since the fragment started
        // is honoured. The default id means logged out, and every button then opens login instead.
        localUserId = PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY);
        if (localUserId == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
            return;
        }
        switch (view.getId()) {
            case R.id.to_subject_major:

                // Started with request code MAJOR, so a RESULT_OK return reloads both the label
                // and the statistics in onActivityResult.
                startActivityForResult(new Intent(getActivity(), ExamSubjectNewAct.class), MAJOR);
                break;
            case R.id.exam_time:
                startActivity(ExamMyHistoryActivity.class);
                break;
            case R.id.test_sites:

                if (TextUtils.isEmpty(lastSelectSubjectIds)) {
                    ToastUtil.show("需选择科目后进行考点练习", Toast.LENGTH_SHORT);
                    // Opened without a request code, so returning from this screen does not
                    // trigger the reload in onActivityResult.
                    startActivity(ExamSubjectNewAct.class);
                } else {
                    ExamPracticeActivity.start(getActivity(), lastSelectSubjectIds);
                }


                break;
            case R.id.wrong_test:

                if (TextUtils.isEmpty(lastSelectSubjectIds)) {
                    ToastUtil.show("需选择科目后进行错题练习", Toast.LENGTH_SHORT);
                    startActivity(ExamSubjectNewAct.class);
                } else {
                    ExamErrorTestActivity.start(getActivity(), lastSelectSubjectIds);
                }

                break;

            case R.id.free_group:
                Bundle bundle = new Bundle();
                // custom comes from the last statistics response and is null if none has arrived
                // yet.
                bundle.putString("custom", custom);
                startActivity(ExamFreeTestPaperActivity.class, bundle);
                break;
            case R.id.real_test:
                startActivity(ExamRealTopicTestActivity.class);
                break;
        }
    }

    /**
     * Request code that marks results from the subject/major picker.
     */
    private static final int MAJOR = 0x1;
    @BindView(R.id.exam_time)
    LinearLayout exam_time;
    @BindView(R.id.test_sites)
    LinearLayout test_sites;
    @BindView(R.id.wrong_test)
    LinearLayout wrong_test;
    @BindView(R.id.free_group)
    LinearLayout free_group;
    @BindView(R.id.real_test)
    LinearLayout real_test;
    @BindView(R.id.title_lin)
    LinearLayout title_lin;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any other request code, or a pick that does not return RESULT_OK, leaves the shown data
        // unchanged.
        if (requestCode == MAJOR) {
            if (resultCode == Activity.RESULT_OK) {
                examMainNewPresenter.getMajorTv();
                examMainNewPresenter.getExamData();
            }
        }
    }

    @Override
    public void onMajorTvSuccess(ExamMajorTvEntity examMajorTvEntity) {
        localUserId = PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY);
        // When getEntity() is non-null, both the first subject and its first child subject must
        // exist, because get(0) is used on both lists; an empty list throws
        // IndexOutOfBoundsException.
        if (examMajorTvEntity.getEntity() != null) {
            if (localUserId == Constant.USERDEFAULTID) {
                toSubjectMajor.setText("科目/专业");
            } else {
                toSubjectMajor.setText(examMajorTvEntity.getEntity().get(0).getSubjectName() + "/" + examMajorTvEntity.getEntity().get(0).getChildSubjectList().get(0).getSubjectName());
                childSubjectId = examMajorTvEntity.getEntity().get(0).getChildSubjectList().get(0).getId();
            }

        } else {
            toSubjectMajor.setText("科目/专业");
        }
    }

    @Override
    public void onExamDataSuccess(MyExamCountEntity examCountEntity) {
        lastSelectSubjectIds = examCountEntity.getEntity().getLastSelectSubjectIds();
        examTotalNum.setText(examCountEntity.getEntity().getTotalCount());
        examPaperNum.setText(examCountEntity.getEntity().getExamCount());
        examScore.setText(examCountEntity.getEntity().getAverageScore());
        examRightPercent.setText(examCountEntity.getEntity().getAveragePrecision());
        num.setText(examCountEntity.getEntity().getRank());
        if (waveHelper != null)
            waveHelper.cancel();
        // The wave level is the accuracy percentage scaled to 0..1, so "85.5" gives 0.855. The
        // value must parse as a number, or parseDouble throws NumberFormatException.
        waveHelper = new WaveHelper(circleWaveview,
                (float) Double.parseDouble(examCountEntity.getEntity().
                        getAveragePrecision()) / 100);
        waveHelper.start();

        // Cached for the free-group button, which passes it on under the key "custom".
        custom = examCountEntity.getEntity().getCustom();
    }

    private String custom;

    /**
     * Runs on the main thread when a LoginEvent is posted and reloads both the label and the
     * statistics for the new user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginRefresh(LoginEvent event) {
        examMainNewPresenter.getMajorTv();
        examMainNewPresenter.getExamData();
    }


    @Override
    public void unRegisterSomething() {
        // Stops the wave animation. The helper is kept, and any later update cancels and replaces
        // it anyway.
        if (waveHelper != null)
            waveHelper.cancel();
    }
}
