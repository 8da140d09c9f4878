/*
 * Screen that hosts ChooseLessonExperFragment in its fragment container and closes on the back
 * arrow; the other callbacks BaseActivity requires do nothing here.
 */
package com.talrivel.yly.activity;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.OnClick;

import com.talrivel.yly.R;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.fragment.ChooseLessonExperFragment;

public class TeacherActivity extends BaseActivity {

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initData() {
        String teacher_Fragment_tag = "teacher_Fragment_tag";
        // The tag lookup skips the add when the fragment manager already holds the fragment, as
        // after the activity is recreated, so no second copy stacks in the container.
        if (getSupportFragmentManager().findFragmentByTag(teacher_Fragment_tag) == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.fragment, ChooseLessonExperFragment.getInstance(), teacher_Fragment_tag);
            fragmentTransaction.commit();
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String msg) {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void applyResult() {

    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_teacher;
    }
}
