/*
 * Runs a three-step password reset as three fragments stacked in one container, with one step
 * visible at a time. initView registers the activity with EventBus, reuses or creates the step
 * fragments, adds any that are not attached yet and shows step one. The steps then move the user
 * along by posting a Message whose what names the next step, and changeFragment receives it on the
 * main thread and switches visibility. unRegisterSomething ends the EventBus registration, and the
 * title back button finishes the activity.
 */
package com.talrivel.yly.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.yly.R;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.fragment.ForgetPwdFragmentOne;
import com.talrivel.yly.fragment.ForgetPwdFragmentThree;
import com.talrivel.yly.fragment.ForgetPwdFragmentTwo;
import com.talrivel.yly.util.Constant;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForgetPwdActivity extends BaseActivity {

    @BindView(R.id.forget_pwd_title_back)
    ImageView forgetPwdTitleBack;
    @BindView(R.id.forget_pwd_fragment)
    FrameLayout forgetPwdFragment;

    private FragmentManager supportFragmentManager;
    private FragmentTransaction fragmentTransaction;
    /**
     * initView sets all three before any step event can arrive, and changeFragment expects them to
     * be non-null.
     */
    private Fragment forgetPwdFragmentOne, forgetPwdFragmentTwo, forgetPwdFragmentThree;

    @Override
    public void applyResult() {

    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The isRegistered check keeps a repeated initView from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        supportFragmentManager = getSupportFragmentManager();
        // After a re-creation the manager has restored the three steps, so they are reused here
        // instead of being added a second time.
        for (Fragment restored : supportFragmentManager.getFragments()) {
            if (restored instanceof ForgetPwdFragmentOne) {
                forgetPwdFragmentOne = restored;
            } else if (restored instanceof ForgetPwdFragmentTwo) {
                forgetPwdFragmentTwo = restored;
            } else if (restored instanceof ForgetPwdFragmentThree) {
                forgetPwdFragmentThree = restored;
            }
        }
        fragmentTransaction = supportFragmentManager.beginTransaction();
        // A step is created only when it was not restored, so each step exists exactly once in the
        // manager.
        if (forgetPwdFragmentOne == null) {
            forgetPwdFragmentOne = new ForgetPwdFragmentOne();
        }
        if (forgetPwdFragmentTwo == null) {
            forgetPwdFragmentTwo = new ForgetPwdFragmentTwo();
        }
        if (forgetPwdFragmentThree == null) {
            forgetPwdFragmentThree = new ForgetPwdFragmentThree();
        }
        // isAdded keeps a restored fragment from being added again, which the fragment manager
        // refuses with an exception.
        if (!forgetPwdFragmentOne.isAdded()) {
            fragmentTransaction.add(R.id.forget_pwd_fragment, forgetPwdFragmentOne);
        }
        if (!forgetPwdFragmentTwo.isAdded()) {
            fragmentTransaction.add(R.id.forget_pwd_fragment, forgetPwdFragmentTwo);
        }
        if (!forgetPwdFragmentThree.isAdded()) {
            fragmentTransaction.add(R.id.forget_pwd_fragment, forgetPwdFragmentThree);
        }
        // The initial add is not recorded on the back stack, so Back leaves the activity.
        fragmentTransaction.hide(forgetPwdFragmentTwo).hide(forgetPwdFragmentThree).show(forgetPwdFragmentOne).commit();
    }
    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public void onBackPressedEvent() {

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
        // Unregistering stops step events from reaching a finished activity, and the check turns a
        // call without an earlier registration into a no-op.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
    /**
     * Example: a step that posts a Message whose what equals Constant.FORGETPWD_FRAGMENT_TWO makes
     * step two visible and hides the other two, and any other what value is ignored. Hiding a step
     * instead of replacing it keeps that fragment and its views alive while it is out of sight.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public  void changeFragment(Message message){
         if (message.what==Constant.FORGETPWD_FRAGMENT_ONE){
             // A committed transaction cannot be used again, so each switch begins a new one from
             // the manager.
             fragmentTransaction = getSupportFragmentManager().beginTransaction();
             fragmentTransaction.show(forgetPwdFragmentOne).hide(forgetPwdFragmentTwo).hide(forgetPwdFragmentThree).commit();
         }else if (message.what==Constant.FORGETPWD_FRAGMENT_TWO){
             fragmentTransaction = getSupportFragmentManager().beginTransaction();
             fragmentTransaction.show(forgetPwdFragmentTwo).hide(forgetPwdFragmentOne).hide(forgetPwdFragmentThree).commit();
         }else if (message.what==Constant.FORGETPWD_FRAGMENT_THREE){
             fragmentTransaction = getSupportFragmentManager().beginTransaction();
             fragmentTransaction.show(forgetPwdFragmentThree).hide(forgetPwdFragmentTwo).hide(forgetPwdFragmentOne).commit();
         }
    }

    @OnClick(R.id.forget_pwd_title_back)
    public void onViewClicked() {
        finish();
    }

}
