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
 * 忘记密码-第三步: the new password, typed twice.
 */
public class ForgetPwdFragmentThree extends BaseFragment<BindingPersonalPresenter, PublicEntity> implements BindingPersonalContract.View {
    private static ForgetPwdFragmentThree instance;
    @BindView(R.id.forget_pwd_edt)
    EditText forgetPwdEdt;
    @BindView(R.id.forget_pwd_again_edt)
    EditText forgetPwdAgainEdt;
    private BindingPersonalPresenter presenter;

    public static ForgetPwdFragmentThree getInstance() {
        synchronized (ForgetPwdFragmentThree.class) {
            if (instance == null) {
                instance = new ForgetPwdFragmentThree();
            }
            return instance;
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_forget_pwd_three;
    }

    @OnClick(R.id.forget_finish)
    public void onViewClicked(View view) {
        presenter.setPerfectPwd(forgetPwdEdt.getText().toString().trim(), forgetPwdAgainEdt.getText().toString().trim());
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
    }

    @Override
    public void setPerfectPwdSuccess(String message) {
        showShortToast(message);
        getActivity().finish();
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
