/*
 * Last step of password recovery. It sends both trimmed password entries to the presenter's
 * setPerfectPwd. On success, the message is shown and the host activity closes.
 */
package com.talrivel.yly.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.yly.R;

/**
 * 忘记密码-第三步: the new password, typed twice.
 */
public class ForgetPwdFragmentThree extends ForgetPwdStepFragment {
    private static ForgetPwdFragmentThree instance;
    @BindView(R.id.forget_pwd_edt)
    EditText forgetPwdEdt;
    @BindView(R.id.forget_pwd_again_edt)
    EditText forgetPwdAgainEdt;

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
        // Both entries go as typed, apart from trimming; any comparison between them happens in
        // the presenter.
        presenter.setPerfectPwd(forgetPwdEdt.getText().toString().trim(), forgetPwdAgainEdt.getText().toString().trim());
    }

    @Override
    public void setPerfectPwdSuccess(String message) {
        showShortToast(message);
        // Finishing the host activity ends the recovery flow along with all its steps.
        getActivity().finish();
    }
}
