/*
 * Second step of password recovery. It checks the typed code for the number stored in step one,
 * and can resend the code. A correct code comes back through applyResult(String) and moves to step
 * three, while a resend only shows the server's message.
 */
package com.talrivel.yly.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.yly.R;
import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.util.Constant;

/**
 * 忘记密码-第二步: the code sent to the number is checked.
 */
public class ForgetPwdFragmentTwo extends ForgetPwdStepFragment {
    private static ForgetPwdFragmentTwo instance;
    @BindView(R.id.forget_code_edt)
    EditText forgetCodeEdt;
    @BindView(R.id.forget_resend)
    TextView forgetResend;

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
                // phone() reads the number step one stored, so this step relies on step one having
                // run in the same activity.
                presenter.sendMobileCode(phone(), Constant.SENDUPDATECODE);
                break;
            case R.id.forget_next_two:
                // Uses the same code type as the send, so the check matches the code that was
                // sent.
                presenter.checkBindingPhoneNum(phone(), forgetCodeEdt.getText().toString().trim(), Constant.SENDUPDATECODE);
                break;
        }
    }

    @Override
    public void sendCodeNum(PublicEntity publicEntity) {
        // Unlike step one, a resend stays on this step.
        showShortToast(publicEntity.getMessage());
    }

    /**
     * The code was right.
     */
    @Override
    public void applyResult(String entity) {
        toStep(Constant.FORGETPWD_FRAGMENT_THREE);
    }
}
