/*
 * Hosts the lesson-choosing screen in one container and chooses which fragment to show from the
 * intent's learning flag. initData reads the flag, which is 0 when absent, and copies it into a
 * Bundle. For LEARNING_SUB it adds GuideChooseLessonOne. For LEARNING_SUB_CHILD it adds
 * GuideChooseLessonTwo, which also receives the SUBJECT_IDS string from the intent. The close
 * button only finishes the activity, and the other callbacks are empty.
 */
package com.talrivel.yly.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.yly.R;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.fragment.GuideChooseLessonOne;
import com.talrivel.yly.fragment.GuideChooseLessonTwo;
import com.talrivel.yly.util.Constant;

public class LearningAddActivity extends BaseActivity {


    @BindView(R.id.guide_choose_lesson_fragment)
    FrameLayout guideChooseLessonFragment;
    private FragmentManager supportFragmentManager;
    private FragmentTransaction fragmentTransaction;
    private GuideChooseLessonOne guideChooseLessonFragmentOne;
    private GuideChooseLessonTwo guideChooseLessonFragmentTwo;
    private int learningFlag;


    @Override
    public int getLayoutId() {
        return R.layout.activity_learning_add;
    }

    @Override
    public void applyResult() {

    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initData() {
        learningFlag = getIntent().getIntExtra(Constant.LEARNING_FLAG, 0);
        supportFragmentManager = getSupportFragmentManager();
        // The transaction is begun before the flag is checked but committed only inside a matching
        // branch. Any other flag value, including the default 0, leaves the container empty.
        fragmentTransaction = supportFragmentManager.beginTransaction();
        Bundle bundle = new Bundle();
        // Each fragment receives the flag through its arguments Bundle.
        bundle.putInt(Constant.LEARNING_FLAG, learningFlag);
        if (learningFlag == Constant.LEARNING_SUB) {
            guideChooseLessonFragmentOne = new GuideChooseLessonOne();
            guideChooseLessonFragmentOne.setArguments(bundle);
            fragmentTransaction.add(R.id.guide_choose_lesson_fragment, guideChooseLessonFragmentOne).commit();
        } else if (learningFlag == Constant.LEARNING_SUB_CHILD) {
            // getStringExtra returns null when the caller sent no SUBJECT_IDS. The value is passed
            // to the fragment unchanged either way.
            String stringExtra = getIntent().getStringExtra(Constant.SUBJECT_IDS);
            bundle.putString(Constant.SUBJECT_IDS, stringExtra);
            guideChooseLessonFragmentTwo = new GuideChooseLessonTwo();
            guideChooseLessonFragmentTwo.setArguments(bundle);
            fragmentTransaction.add(R.id.guide_choose_lesson_fragment, guideChooseLessonFragmentTwo).commit();

        }
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(Object entity) {

    }

    @Override
    public void showDataError(String error) {

    }


    /**
     * This handler takes no view argument because only the close button is wired to it.
     */
    @OnClick(R.id.guide_choose_lesson_close)
    public void onViewClicked() {
        finish();
    }
}
