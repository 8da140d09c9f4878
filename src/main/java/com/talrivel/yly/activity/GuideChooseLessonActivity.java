/*
 * Runs a two-step subject choice: step one is shown first, and step two replaces it once step one
 * posts the chosen child subjects. initView registers the activity with EventBus, reads the caller
 * type and the third-party app type from the intent, and adds step one with a bundle that marks
 * the register flow. changeFragment receives the list on the main thread, hands it together with
 * the caller type to step two and swaps the container. Closing, by the close image or by Back,
 * goes where fromWhere points, and postToLogin broadcasts a third-party login event for appType.
 */
package com.talrivel.yly.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.yly.R;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.entity.ThirdLoginEvent;
import com.talrivel.yly.entity.VocationNewEntity;
import com.talrivel.yly.fragment.GuideChooseLessonOne;
import com.talrivel.yly.fragment.GuideChooseLessonTwo;
import com.talrivel.yly.util.BundleFactory;
import com.talrivel.yly.util.Constant;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuideChooseLessonActivity extends BaseActivity {

    @BindView(R.id.guide_choose_lesson_close)
    ImageView guideChooseLessonClose;
    @BindView(R.id.guide_choose_lesson_fragment)
    FrameLayout guideChooseLessonFragment;
    public String appType;
    private FragmentManager supportFragmentManager;
    private FragmentTransaction fragmentTransaction;
    private Fragment guideChooseLessonFragmentOne, guideChooseLessonFragmentTwo;
    private List<VocationNewEntity.chilllBean> childSubjectList;
    /**
     * Holds the caller type from Constant.TO_LOGIN_TYPE, or -1 when the extra is missing;
     * finshToWhere acts only on 1 and 2.
     */
    private int fromWhere;

    @Override
    public void applyResult() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide_choose_lesson;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        fromWhere = getIntent().getIntExtra(Constant.TO_LOGIN_TYPE, -1);
        appType = getIntent().getStringExtra("thirdType");
        supportFragmentManager = getSupportFragmentManager();
        fragmentTransaction = supportFragmentManager.beginTransaction();
        // Step two is created here, but it receives its arguments and is attached only when the
        // subject list arrives.
        guideChooseLessonFragmentOne = new GuideChooseLessonOne();
        Bundle mBundle1 = BundleFactory.builder().putData(Constant.LEARNING_FLAG, Constant.REGISTER_FLAG).end();
        guideChooseLessonFragmentOne.setArguments(mBundle1);
        guideChooseLessonFragmentTwo = new GuideChooseLessonTwo();
        // 默认加载第一个
        fragmentTransaction.add(R.id.guide_choose_lesson_fragment, guideChooseLessonFragmentOne).commit();
    }

    @Override
    protected View injectTarget() {
        return null;
    }


    @Override
    protected void reloadActivity() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataError(String errorCode) {

    }

    @Override
    public void showDataSuccess(Object tData) {

    }

    @Override
    public void unRegisterSomething() {
        super.unRegisterSomething(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeFragment(Message message) {
        if (message.what == Constant.GUIDE_CHOOSE_EXAM_SUB) {
            // message.obj must be a List of chilllBean: any other object throws ClassCastException
            // here or inside the loop below, and a null obj fails at size().
            childSubjectList = (List<VocationNewEntity.chilllBean>) message.obj;
            for (int x = 0; x < childSubjectList.size(); x++) {
                Log.i("ceshichild", childSubjectList.get(x).getSubjectName() + "---111--name");
            }
            // The list is cast to Serializable to go into the bundle, so a posted list type that
            // is not serializable throws at this point.
            Bundle mBundle = BundleFactory.builder().putData(Constant.CHILD_SUB, (Serializable) childSubjectList).putData(Constant.TO_LOGIN_TYPE, fromWhere).end();
            guideChooseLessonFragmentTwo.setArguments(mBundle);
            // replace removes step one from the container instead of hiding it, so step one's
            // fragment is not kept alongside step two.
            fragmentTransaction = supportFragmentManager.beginTransaction();
            // 替换Fragment
            fragmentTransaction.replace(R.id.guide_choose_lesson_fragment, guideChooseLessonFragmentTwo).commit();

        }
    }

    @OnClick(R.id.guide_choose_lesson_close)
    public void onViewClicked() {
        finshToWhere();
    }

    private void finshToWhere() {
        // Example: fromWhere 1 starts MainActivity without finishing this activity. fromWhere 2
        // posts a sticky Message with what 27, which a subscriber that registers later still
        // receives, and then finishes. Any other value, including the default -1, does nothing.
        switch (fromWhere) {
            case 1:
                startActivity(MainActivity.class);
                break;
            case 2:
                // 发送粘性消息后关闭当前页
                Message message = new Message();
                message.what = 27;
                EventBus.getDefault().postSticky(message);
                finish();
                break;
        }
    }

    /**
     * 返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On Back the exit route runs and the enter/exit animation is set, and the key is still
        // passed on to the superclass's handling afterwards.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finshToWhere();
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void postToLogin() {
        EventBus.getDefault().post(new ThirdLoginEvent(appType));
    }
}
