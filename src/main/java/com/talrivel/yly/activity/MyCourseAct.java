/*
 * Shows the course fragment from FragmentFactory inside the my_course_fragment container and
 * closes on the back button. The screen loads no data of its own, so the view callbacks are left
 * empty.
 */
package com.talrivel.yly.activity;

import android.view.View;

import butterknife.OnClick;

import com.talrivel.yly.R;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.fragment.FragmentFactory;

/**
 * 我的课程: hosts the shared MyCourseFragment under a title bar.
 */
public class MyCourseAct extends BaseActivity {
    /**
     * Tag under which the fragment is added and looked up again, so initData can tell whether one
     * is already attached.
     */
    private static final String TAG = "my_course_fragment";

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_course;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initData() {
        // After recreation the manager restores the fragment under its tag, so it is added once.
        if (getSupportFragmentManager().findFragmentByTag(TAG) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.my_course_fragment, FragmentFactory.getFragment(FragmentFactory.MYCOURSE), TAG)
                    .commit();
        }
    }

    @OnClick(R.id.my_course_back)
    public void onViewClicked(View view) {
        // Finishing the activity also tears down the hosted fragment.
        finish();
    }

    @Override
    public void showDataSuccess(Object data) {
    }

    @Override
    public void showDataError(String msg) {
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
