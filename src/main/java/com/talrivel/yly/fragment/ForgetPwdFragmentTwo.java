package com.talrivel.yly.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
 * 忘记密码-第二步: the code sent to the number is checked.
 */
public class ForgetPwdFragmentTwo extends BaseFragment<BindingPersonalPresenter, PublicEntity> implements BindingPersonalContract.View {
    private static ForgetPwdFragmentTwo instance;
    @BindView(R.id.forget_code_edt)
    EditText forgetCodeEdt;
    @BindView(R.id.forget_resend)
    TextView forgetResend;
    private BindingPersonalPresenter presenter;

    public static ForgetPwdFragmentTwo getInstance() {
        synchronized (ForgetPwdFragmentTwo.class) {
            if (instance == null) {
                instance = new ForgetPwdFragmentTwo();
            }
            return instance;
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_forget_pwd_two;
    }

    @OnClick({R.id.forget_resend, R.id.forget_next_two})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.forget_resend:
                presenter.sendMobileCode(phone(), Constant.SENDUPDATECODE);
                break;
            case R.id.forget_next_two:
                presenter.checkBindingPhoneNum(phone(), forgetCodeEdt.getText().toString().trim(), Constant.SENDUPDATECODE);
                break;
        }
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
    }

    @Override
    public void setPerfectPwdSuccess(String message) {
    }

    /**
     * The code was right.
     */
    @Override
    public void applyResult(String entity) {
        toStep(Constant.FORGETPWD_FRAGMENT_THREE);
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
