package com.talrivel.yly.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.yly.R;
import com.talrivel.yly.base.BaseFragment;
import com.talrivel.yly.contract.BindingPersonalContract;
import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.presenter.BindingPersonalPresenter;
import com.talrivel.yly.util.Constant;

import org.greenrobot.eventbus.EventBus;

/**
 * 忘记密码-第一步: the account's mobile number; a code is sent to it.
 */
public class ForgetPwdFragmentOne extends BaseFragment<BindingPersonalPresenter, PublicEntity> implements BindingPersonalContract.View {
    private static ForgetPwdFragmentOne instance;
    @BindView(R.id.forget_phone_edt)
    EditText forgetPhoneEdt;
    private BindingPersonalPresenter presenter;

    public static ForgetPwdFragmentOne getInstance() {
        synchronized (ForgetPwdFragmentOne.class) {
            if (instance == null) {
                instance = new ForgetPwdFragmentOne();
            }
            return instance;
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_forget_pwd_one;
    }

    @OnClick(R.id.forget_next_one)
    public void onViewClicked(View view) {
        String phone = forgetPhoneEdt.getText().toString().trim();
        // The number is kept on the host's intent, where the next steps read it.
        getActivity().getIntent().putExtra(Constant.USERMOBILENUM_KEY, phone);
        presenter.sendMobileCode(phone, Constant.SENDUPDATECODE);
    }

    @Override
    public BindingPersonalPresenter getPresenter() {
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
    private void toStep(int what) {
        Message message = new Message();
        message.what = what;
        EventBus.getDefault().post(message);
    }

    private String phone() {
        return getActivity().getIntent().getStringExtra(Constant.USERMOBILENUM_KEY);
    }

    @Override
    public void sendCodeNum(PublicEntity publicEntity) {
        showShortToast(publicEntity.getMessage());
        toStep(Constant.FORGETPWD_FRAGMENT_TWO);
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
        showShortToast(msg);
    }

    @Override
    public void applyResult() {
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
