/*
 * First step of password recovery. It takes the mobile number, stores it on the host activity's
 * intent and asks the presenter to send a code. When the presenter reports the code as sent, the
 * server message is shown and the flow moves to step two.
 */
package com.talrivel.yly.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.yly.R;
import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.util.Constant;

/**
 * 忘记密码-第一步: the account's mobile number; a code is sent to it.
 */
public class ForgetPwdFragmentOne extends ForgetPwdStepFragment {
    private static ForgetPwdFragmentOne instance;
    @BindView(R.id.forget_phone_edt)
    EditText forgetPhoneEdt;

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
        // Constant.SENDUPDATECODE selects the code type for this flow; step two uses the same
        // value to resend and to check.
        presenter.sendMobileCode(phone, Constant.SENDUPDATECODE);
    }

    @Override
    public void sendCodeNum(PublicEntity publicEntity) {
        showShortToast(publicEntity.getMessage());
        // Step two is reached only through this callback, not straight from the click.
        toStep(Constant.FORGETPWD_FRAGMENT_TWO);
    }
}
