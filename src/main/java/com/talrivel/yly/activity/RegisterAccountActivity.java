/*
 * Runs the account registration screen: it reads the phone number, verification code, password and
 * agreement checkbox, hands them to RegisterAccountPresenter, and reacts to the presenter's
 * callbacks. A code request goes from onViewClicked to getVerificationCode, and a successful reply
 * starts a countdown on the code button. A submit goes from the throttled listener set in initData
 * to registerAccountId. A successful reply then either routes the user by the returned status or
 * stores the session and opens MainActivity. getPresenter must have set the presenter field before
 * initView attaches the view.
 */
package com.talrivel.yly.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.yly.R;
import com.talrivel.yly.app.DemoApplication;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.contract.RegisterAccountContract;
import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.presenter.RegisterAccountPresenter;
import com.talrivel.yly.util.BundleFactory;
import com.talrivel.yly.util.ClickProxy;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.CountDownTimerUtils;
import com.talrivel.yly.util.PreferencesUtils;
import com.talrivel.yly.util.ToastUtil;

/**
 * 注册页面
 */
public class RegisterAccountActivity extends BaseActivity<RegisterAccountPresenter, PublicEntity> implements RegisterAccountContract.View {


    @BindView(R.id.register_title_back)
    ImageView registerTitleBack;
    @BindView(R.id.register_account_edt)
    EditText registerAccountEdt;
    @BindView(R.id.register_verification_edt)
    EditText registerVerificationEdt;
    @BindView(R.id.register_getVerfication)
    TextView registerGetVerfication;
    @BindView(R.id.register_pwd_edt)
    EditText registerPwdEdt;
    @BindView(R.id.registermsg_tv)
    TextView registermsgTv;
    @BindView(R.id.register_success_tv)
    TextView registerSuccessTv;
    private RegisterAccountPresenter registerAccountPresenter;
    /**
     * These hold the last trimmed inputs and are re-read from the text fields on each submit;
     * mobileNum is also re-read when a code is requested.
     */
    private String mobileNum;
    private String verificationCode;
    private String pwd;

    private int REQUESTCODE_ONE = 66;
    @BindView(R.id.register_yes_ckb)
    CheckBox registerYesCkb;
    /**
     * Read from the launching intent's TO_LOGIN_TYPE extra, or -1 when that extra is absent.
     */
    private int fromWhere;

    /**
     * Counts submit taps in the initData listener; it is reset only on the fourth tap, never by a
     * server reply.
     */
    private int numClickRegister = 0;


    @Override
    protected View injectTarget() {
        return findViewById(R.id.register_card_view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_account;
    }

    @Override
    public RegisterAccountPresenter getPresenter() {
        // Kept in a field because initView and the click handlers call the presenter directly;
        // initView would fail if this had not run first.
        registerAccountPresenter = new RegisterAccountPresenter(this);
        return registerAccountPresenter;
    }


    @Override
    protected void initView() {
        registerSuccessTv.setEnabled(true);
        registerAccountPresenter.attachView(this, this);
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void applyResult() {

    }

    @Override
    protected void initData() {
        fromWhere = getIntent().getIntExtra(Constant.TO_LOGIN_TYPE, -1);

        registerSuccessTv.setOnClickListener(new ClickProxy() {
            @Override
            protected void onIClick(View v) {
                // Taps 1 to 3 submit; tap 4 only shows a wait hint and resets the count to 0, so
                // tap 5 submits again, in repeating cycles of four.
                numClickRegister++;
                if (numClickRegister < 4) {
                    Log.e("yzs", numClickRegister + "");

                    mobileNum = registerAccountEdt.getText().toString().trim();
                    verificationCode = registerVerificationEdt.getText().toString().trim();
                    pwd = registerPwdEdt.getText().toString().trim();
                    // The checkbox state is passed along rather than checked here, so the
                    // presenter decides what an unchecked agreement means.
                    boolean isAgree = registerYesCkb.isChecked();
                    registerAccountPresenter.registerAccountId(mobileNum, verificationCode, pwd, isAgree);


                } else {
                    ToastUtil.show("可以尝试稍等片刻", 0);
                    numClickRegister = 0;

                }

            }
        });

    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(PublicEntity registerEntity) {
        registerSuccessTv.setEnabled(true);

        // A reply without a user entity means another step is needed, chosen by status; a reply
        // with an entity logs the user in directly.
        if (registerEntity.getEntity() == null) {
            Bundle bundle = new Bundle();
            //由状态新人进入选择兴趣
            if (registerEntity.getStatus().equals("SUBJECT")) {

                startActivity(GuideChooseLessonActivity.class, BundleFactory.builder().putData(Constant.TO_LOGIN_TYPE, 2).end());

            } else if (registerEntity.getStatus().equals("MOBILE")) {

                bundle.putString(Constant.CHANGE_USERINFO_KEY, Constant.BINDING_USERINFO_PHONENUM);
                startActivity(BindingPersonalActivity.class, bundle);

            }

        } else {
            // Persists id, nickname and session id, and copies the session id into the static
            // DemoApplication.userLoginToken, so the stored preference and the static field hold
            // the same token.
            PreferencesUtils.putInt(this, Constant.USERIDKEY, registerEntity.getEntity().getId());
            PreferencesUtils.putString(this, Constant.USER_NAME_KEY, registerEntity.getEntity().getNickname());
            PreferencesUtils.putString(this, Constant.USER_LOGIN_TOKEN, registerEntity.getSessionId());
            DemoApplication.userLoginToken = registerEntity.getSessionId();


            startActivity(MainActivity.class);

        }
        // Runs on every path, including a status that matches neither branch and starts nothing,
        // so this screen always closes after a successful reply.
        finish();
    }


    @Override
    public void showDataError(String msg) {
        ToastUtil.show(msg, 0);
    }

    @OnClick({R.id.register_getVerfication, R.id.registermsg_tv, R.id.register_title_back, R.id.registermsg2_tv, R.id.register_success_tv})
    public void onViewClicked(View view) {
        // The register_success_tv case does nothing here; submitting is handled by the ClickProxy
        // listener from initData.
        switch (view.getId()) {
            case R.id.register_getVerfication:
                mobileNum = registerAccountEdt.getText().toString().trim();
                //获取验证码
                registerAccountPresenter.getVerificationCode(mobileNum);
                break;
            case R.id.registermsg_tv:
                startActivity(ProtocolActivity.class);
                break;
            case R.id.register_title_back:
                finish();
                break;
            case R.id.registermsg2_tv:
                Bundle bundle = new Bundle();
                // Opens the same ProtocolActivity as registermsg_tv, but with isPrivacy set to
                // true.
                bundle.putBoolean("isPrivacy", true);
                startActivity(ProtocolActivity.class, bundle);
                break;
            case R.id.register_success_tv:
                break;
        }
    }

    @Override
    public void VerificationCodeSuccess(PublicEntity publicEntity) {
        showShortToast(publicEntity.getMessage());
        // The gray style is applied only when the server message matches this text exactly; the
        // countdown below starts on every success reply regardless.
        if (publicEntity.getMessage().equals("短信发送成功")) {
            registerGetVerfication.setTextColor(Color.GRAY);
            registerGetVerfication.setBackground(getResources().getDrawable(R.drawable.btn_circle_gray));
        }

        CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(this,
                registerGetVerfication, 60000, 1000);
        countDownTimerUtils.start();
    }

    @Override
    public void VerificationCodeError(String msg) {
        // Re-enables the submit view, as showDataSuccess also does, before showing the error text.
        registerSuccessTv.setEnabled(true);
        ToastUtil.show(msg, 0);

    }
}
