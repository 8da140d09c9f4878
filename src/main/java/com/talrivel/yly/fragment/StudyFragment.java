/*
 * Routes taps on the study screen's four entries. Three of them open an activity, and the download
 * entry swaps a fragment into a container inside this fragment. Every entry except download first
 * checks the stored user id. getInstance hands out one shared instance. The layout and the empty
 * callbacks below leave this fragment loading no data of its own.
 */
package com.talrivel.yly.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.talrivel.yly.R;
import com.talrivel.yly.activity.LearningActivity;
import com.talrivel.yly.activity.LoginActivity;
import com.talrivel.yly.activity.MyCourseAct;
import com.talrivel.yly.activity.MyPlayHisToryAct;
import com.talrivel.yly.base.BaseFragment;
import com.talrivel.yly.util.Constant;

/**
 * 学习记录: the ways into the user's courses, play history, downloads and learning direction.
 * All but the downloads need a login.
 */
public class StudyFragment extends BaseFragment {
    private static StudyFragment instance;

    /**
     * Creates the instance lazily under a lock on the class, so concurrent first calls still get
     * one object, and every later caller receives that same fragment.
     */
    public static StudyFragment getInstance() {
        synchronized (StudyFragment.class) {
            if (instance == null) {
                instance = new StudyFragment();
            }
            return instance;
        }
    }

    @Override
    protected int injectTarget() {
        return 0;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_study;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @OnClick({R.id.study_my_course, R.id.study_play_history, R.id.study_download, R.id.study_learning})
    public void onViewClicked(View view) {
        // A localUserId equal to Constant.USERDEFAULTID counts as signed out, and the early return
        // keeps the switch from opening any of these screens before login.
        if (view.getId() != R.id.study_download && localUserId == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
            return;
        }
        switch (view.getId()) {
            case R.id.study_my_course:
                startActivity(MyCourseAct.class);
                break;
            case R.id.study_play_history:
                startActivity(MyPlayHisToryAct.class);
                break;
            case R.id.study_download:
                // Each tap replaces whatever sits in study_container with the fragment
                // FragmentFactory returns; commit() schedules the change rather than applying it
                // at once.
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.study_container, FragmentFactory.getFragment(FragmentFactory.DOWNLAOD)).commit();
                break;
            case R.id.study_learning:
                startActivity(LearningActivity.class);
                break;
        }
    }

    @Override
    public void showDataSuccess(Object data) {
    }

    @Override
    public void applyResult() {
    }

    @Override
    public void showDataError(String msg) {
    }

    @Override
    protected void showFragment() {
    }

    @Override
    public void setAdapter() {
    }

    @Override
    protected void doRetry() {
    }
}
