/*
 * Common base for the three password-recovery steps. It builds a BindingPersonalPresenter in
 * getPresenter and attaches it in initData, and it gives empty defaults for the contract
 * callbacks, so a step overrides only those it uses. Steps move on by posting a Message through
 * EventBus and share the phone number through the host's intent; errors show as toasts.
 */
package com.talrivel.yly.fragment;

import android.os.Bundle;
import android.os.Message;

import com.talrivel.yly.base.BaseFragment;
import com.talrivel.yly.contract.BindingPersonalContract;
import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.presenter.BindingPersonalPresenter;
import com.talrivel.yly.util.Constant;

import org.greenrobot.eventbus.EventBus;

/**
 * 忘记密码三个步骤的共同部分：各步只覆盖自己用到的回调。
 */
public abstract class ForgetPwdStepFragment extends BaseFragment<BindingPersonalPresenter, PublicEntity> implements BindingPersonalContract.View {
    protected BindingPersonalPresenter presenter;

    @Override
    public BindingPersonalPresenter getPresenter() {
        // Each call builds a new presenter and stores it in the field that initData and the steps
        // use, so getPresenter has to run before them.
        presenter = new BindingPersonalPresenter(getActivity());
        return presenter;
    }

    @Override
    protected int injectTarget() {
        return 0;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter.attachView(this, getActivity());
    }

    /**
     * Tells ForgetPwdActivity which step to show.
     */
    protected void toStep(int what) {
        // Every Message subscriber receives this, so a step's what value must not clash with other
        // codes sent as Message, such as 1103.
        Message message = new Message();
        message.what = what;
        EventBus.getDefault().post(message);
    }

    /**
     * The number step one kept on the host's intent.
     */
    protected String phone() {
        // Returns null when step one never stored a number.
        return getActivity().getIntent().getStringExtra(Constant.USERMOBILENUM_KEY);
    }

    @Override
    public void sendCodeNum(PublicEntity publicEntity) {
    }

    @Override
    public void setPerfectPwdSuccess(String message) {
    }

    @Override
    public void applyResult(String entity) {
    }

    @Override
    public void sendEmailCodeNum(String message) {
    }

    @Override
    public void setLoginPwd() {
    }

    @Override
    public void showDataSuccess(PublicEntity data) {
    }

    @Override
    public void showDataError(String msg) {
        // Every step shows presenter errors as a short toast and stays where it is.
        showShortToast(msg);
    }

    @Override
    public void applyResult() {
    }

    @Override
    public void setAdapter() {
    }

    @Override
    protected void doRetry() {
    }
}
