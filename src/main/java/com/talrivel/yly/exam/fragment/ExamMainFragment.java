/*
 * Shows the exam home screen: summary counts, accuracy, average score and rank, plus a circular
 * wave whose fill level follows the accuracy, and buttons that open other exam screens.
 * getPresenter creates the ExamMainPresenter, and initData attaches this fragment to it and
 * requests the data. The result arrives in showDataSuccess, which fills the texts and restarts the
 * wave. getPresenter must have run before initData, or the presenter field is still null. onPause
 * and onResume share the isFirst flag, so the data is fetched again each time the fragment returns
 * after a pause.
 */
package com.talrivel.yly.exam.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gelitenight.waveview.library.WaveView;
import com.talrivel.yly.R;
import com.talrivel.yly.activity.LoginActivity;
import com.talrivel.yly.base.BaseFragment;
import com.talrivel.yly.exam.acticity.ExamFreeTestPaperActivity;
import com.talrivel.yly.exam.acticity.ExamMyHistoryActivity;
import com.talrivel.yly.exam.acticity.ExamRealTopicTestActivity;
import com.talrivel.yly.exam.contract.ExamMainContract;
import com.talrivel.yly.exam.entity.ExamMainEntity;
import com.talrivel.yly.exam.presenter.ExamMainPresenter;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.NoDoubleClickUtils;
import com.talrivel.yly.util.PreferencesUtils;
import com.talrivel.yly.util.RecordStudyTools;
import com.talrivel.yly.widget.WaveHelper;

/**
 * 描述: 考试首页
 */

public class ExamMainFragment extends BaseFragment<ExamMainPresenter, ExamMainEntity> implements ExamMainContract.View {

    @BindView(R.id.circle_waveview)
    WaveView circleWaveview;
    @BindView(R.id.exam_totalNum)
    TextView examTotalNum;
    @BindView(R.id.exam_paperNum)
    TextView examPaperNum;
    @BindView(R.id.exam_rank)
    TextView examRank;
    @BindView(R.id.exam_right_percent)
    TextView examRightPercent;
    @BindView(R.id.exam_score)
    TextView examScore;
    @BindView(R.id.exam_dir)
    ImageView examDir;
    @BindView(R.id.exam_time)
    ImageView examTime;
    /**
     * Border colour and width for the circular wave, applied once in initView.
     */
    private int mBorderColor = Color.parseColor("#66ffffff");
    private int mBorderWidth = 5;
    /**
     * Replaced on every successful load and cancelled both before replacement and in
     * unRegisterSomething, so at most one helper drives the wave at a time.
     */
    private WaveHelper waveHelper;
    private ExamMainPresenter examMainPresenter;
    /**
     * Taken from the last successful load and passed on to the free test paper screen. It stays
     * null until data has arrived.
     */
    private String custom;
    private Bundle firstBundle;
    /**
     * Starts true and becomes false at the first pause, which lets onResume tell a first showing
     * apart from a return.
     */
    private boolean isFirst = true;

    @Override
    public ExamMainPresenter getPresenter() {
        examMainPresenter = new ExamMainPresenter(getActivity());
        return examMainPresenter;
    }

    @Override
    public void initView() {
        // Records a page count through RecordStudyTools each time the views are set up.
        RecordStudyTools.getInstance().savePageCount("4");
        // Shape, border and wave colours are set here, before any WaveHelper starts, so the
        // animation always runs on a configured view.
        circleWaveview.setShapeType(WaveView.ShapeType.CIRCLE);
        circleWaveview.setBorder(mBorderWidth, mBorderColor);
        circleWaveview.setWaveColor(
                Color.parseColor("#26ffffff"),
                Color.parseColor("#26ffffff"));
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume skips the reload. From the second resume on, data is requested again
        // with the bundle saved by the last initData.
        if (!isFirst) {
            initData(firstBundle);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared at every pause, though only the first change matters, since nothing sets it back
        // to true.
        isFirst = false;
    }

    @Override
    protected void initData(Bundle firstBundle) {
        // Saves the bundle for later reloads from onResume.
        this.firstBundle = firstBundle;
        showStatusBar();
        // Attaching on each load, before getExamData, gives the presenter a view to deliver the
        // result to.
        examMainPresenter.attachView(this, getActivity());
        //获取数据
        examMainPresenter.getExamData();
    }

    private void showStatusBar() {
        // setStatusBarColor exists only from API 21, so older devices keep their default status
        // bar. The two layout flags let content extend under the status bar while keeping insets
        // stable.
        if (Build.VERSION.SDK_INT >= 21) {
            getActivity().getWindow().getDecorView()
                    .setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void doRetry() {

    }

    @Override
    public void unRegisterSomething() {
        // waveHelper is null if no data has arrived yet, so the check avoids a
        // NullPointerException on early teardown.
        if (waveHelper != null) {
            waveHelper.cancel();
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_exam_main;
    }

    @Override
    protected int injectTarget() {
        return R.id.exam_stateView;
    }

    @Override
    protected void showFragment() {
        // Reapplies the full-screen, transparent status bar each time the fragment is shown,
        // because the window belongs to the host activity.
        showStatusBar();
    }

    @Override
    public void showDataSuccess(ExamMainEntity examMainEntity) {
        // Numbers are shown as raw String.valueOf text with no formatting or unit.
        examTotalNum.setText(String.valueOf(examMainEntity.getEntity().getTotalCount()));
        examRightPercent.setText(String.valueOf(examMainEntity.getEntity().getAccuracy()));
        examPaperNum.setText(String.valueOf(examMainEntity.getEntity().getExamCount()));
        examScore.setText(String.valueOf(examMainEntity.getEntity().getAvgScore()));
        examRank.setText(String.valueOf(examMainEntity.getEntity().getRank()));
        // Stopping the old helper first keeps two animations from driving the same WaveView after
        // a reload.
        if (waveHelper != null) {
            waveHelper.cancel();
        }
        // The cast applies before the division, so this is float division: an accuracy of 75 gives
        // a level of 0.75f.
        waveHelper = new WaveHelper(circleWaveview, (float) examMainEntity.getEntity().getAccuracy() / 100);
        waveHelper.start();
        custom = examMainEntity.getEntity().getCustom();

    }

    @Override
    public void showDataError(String errorMessage) {

    }

    @Override
    public void applyResult() {

    }

    @OnClick({R.id.exam_dir, R.id.exam_time, R.id.free_group, R.id.test_sites,
            R.id.wrong_test, R.id.real_test})
    public void onViewClicked(View view) {
        // Reread on every click, so a change to the stored user id takes effect without recreating
        // the fragment.
        localUserId = PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY);
        // A fast repeat click is dropped here, on top of the debouncing listener that the binding
        // installs.
        if (!NoDoubleClickUtils.isFastClick()) {
            switch (view.getId()) {
                case R.id.exam_dir:
                    // exam_dir is bound for clicks but takes no action.
                    break;
                case R.id.exam_time:
                    // A user id equal to the default id sends the user to LoginActivity with
                    // bundleHere. Any other id opens the history screen.
                    if (localUserId == Constant.USERDEFAULTID) {
                        startActivity(LoginActivity.class, bundleHere);
                    } else {
                        startActivity(ExamMyHistoryActivity.class);
                    }

                    break;
                case R.id.free_group:
                    if (localUserId == Constant.USERDEFAULTID) {
                        startActivity(LoginActivity.class, bundleHere);
                    } else {
                        Bundle bundle = new Bundle();
                        // custom may still be null if data has not loaded, and is then passed as a
                        // null string.
                        bundle.putString("custom", custom);
                        startActivity(ExamFreeTestPaperActivity.class, bundle);
                    }

                    break;
                case R.id.real_test:
                    if (localUserId == Constant.USERDEFAULTID) {
                        startActivity(LoginActivity.class, bundleHere);
                    } else {
                        startActivity(ExamRealTopicTestActivity.class);
                    }
                    break;
                case R.id.test_sites:
                    // test_sites and wrong_test act only for the default id. For any other id the
                    // click does nothing.
                    if (localUserId == Constant.USERDEFAULTID) {
                        startActivity(LoginActivity.class, bundleHere);
                    }
                    break;
                case R.id.wrong_test:
                    if (localUserId == Constant.USERDEFAULTID) {
                        startActivity(LoginActivity.class, bundleHere);
                    }

                    break;
            }
        }
    }
}
