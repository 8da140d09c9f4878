/*
 * A screen where the user sets a password and confirms it. It reuses a layout whose phone-number
 * and phone-code inputs act as the two password boxes. A save click checks both entries, then asks
 * BindingPersonalPresenter to store the password; the presenter reports back through the View
 * callbacks here. setPerfectPwdSuccess opens MainActivity and closes the screen. The same class
 * also handles sending phone or email verification codes, with 60-second countdowns on the send
 * buttons, and posts EventBus messages as binding steps finish. initData relies on
 * personalPresenter having already been created by getPresenter.
 */
package com.talrivel.yly.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.yly.R;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.contract.BindingPersonalContract;
import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.entity.ThirdLoginEvent;
import com.talrivel.yly.presenter.BindingPersonalPresenter;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.CountDownTimerUtils;
import com.talrivel.yly.util.PreferencesUtils;
import com.talrivel.yly.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * The type arguments tie the screen to BindingPersonalPresenter and to PublicEntity results, as
 * the callbacks below use them.
 */
public class LoginSetPwdActivity extends BaseActivity<BindingPersonalPresenter, PublicEntity>
        implements BindingPersonalContract.View {

    @BindView(R.id.change_user_title_back)
    ImageView changeUserTitleBack;
    @BindView(R.id.change_user_title_tv)
    TextView changeUserTitleTv;
    @BindView(R.id.change_phoneNum_edt)
    EditText changePhoneNumEdt;
    @BindView(R.id.change_phone_verification_edt)
    EditText changePhoneVerificationEdt;
    @BindView(R.id.change_phoneNum_getVerfication)
    TextView changePhoneNumGetVerfication;
    @BindView(R.id.change_phoneNum_layout)
    LinearLayout changePhoneNumLayout;
    @BindView(R.id.change_email_edt)
    EditText changeEmailEdt;
    @BindView(R.id.change_email_verification_edt)
    EditText changeEmailVerificationEdt;
    @BindView(R.id.change_email_getVerfication)
    TextView changeEmailGetVerfication;
    @BindView(R.id.change_email_layout)
    LinearLayout changeEmailLayout;
    @BindView(R.id.change_userInfo_btn)
    TextView changeUserInfoBtn;
    /**
     * Set in getPresenter and used by every click handler, so all requests go through the single
     * instance that initData attaches.
     */
    private BindingPersonalPresenter personalPresenter;
    /**
     * Each timer drives one send-code button: 60000 ms in total with a tick every 1000 ms, so 60
     * ticks.
     */
    private CountDownTimerUtils mGetPhoneTimerUtils;
    private CountDownTimerUtils mGetEmailTimerUtils;
    private boolean isSendVercation = false;
    private String sessionId;
    /**
     * These four codes must stay compile-time constants, because applyResult uses them as switch
     * case labels. Only that works for a final int with a constant initializer.
     */
    private final int eventTypeBindingPhoneNum = 1;
    private final int eventTypeBindingEmail = 3;
    private final int eventTypeChangePhoneNum = 2;
    private final int eventTypeChangeEmail = 4;
    /**
     * Chooses which branch onViewClicked and applyResult take. A value other than the four codes
     * makes applyResult do nothing.
     */
    private int btnTypeEvent;
    private String checkPhoneCode, checkEmailCode;
    private String phoneNum, phoneNum1, emailNum, emailNum1;
    /**
     * One Message instance is posted for every "bound" notice, with what and obj overwritten
     * before each post, so subscribers all get the same object.
     */
    private Message message;
    /**
     * When false, the change-phone flow is on its first step. applyResult sets it to true once
     * that step succeeds, so later send-code clicks use SENDBINDCODE and the next result finishes
     * the screen.
     */
    private boolean currentPhoneClick;
    private boolean currentEmailClick;
    private String userMobileNum;
    private String userEmailNum;
    /**
     * Request code passed to startActivityForResult when sendCodeNum opens LearningAddActivity.
     */
    private int REQUESTCODE_ONE = 66;
    /**
     * Compared with the literal "firstLogin" in applyResult. appType is carried in the
     * ThirdLoginEvent posted by the goto_login click.
     */
    private String firstLogin;
    private String appType;

    @Override
    public BindingPersonalPresenter getPresenter() {
        // A new presenter is made on each call, and the field keeps it so the handlers and
        // initData share it.
        personalPresenter = new BindingPersonalPresenter(this);
        return personalPresenter;
    }

    @Override
    protected View injectTarget() {
        // Gives the base class the view with id change_userInfo_stateView as its injection target.
        return findViewById(R.id.change_userInfo_stateView);
    }

    @Override
    protected void initData() {
        sessionId = PreferencesUtils.getString(this, Constant.SESSIONID);
        // This activity is passed twice, both as the context and as the view that receives
        // callbacks.
        personalPresenter.attachView(this, this);
        getIntent().getStringExtra(Constant.CHANGE_USERINFO_KEY);
        firstLogin = getIntent().getStringExtra("firstLogin");
        appType  =getIntent().getStringExtra("thirdType");
        userMobileNum = getIntent().getStringExtra(Constant.USERMOBILENUM_KEY);
        userEmailNum = getIntent().getStringExtra(Constant.USEREMAILNUM_KEY);
        message = new Message();
        // The countdown is bound to the send-code TextView, which it updates while running.
        mGetPhoneTimerUtils = new CountDownTimerUtils(this, changePhoneNumGetVerfication, 60000L, 1000L);
        mGetEmailTimerUtils = new CountDownTimerUtils(this, changeEmailGetVerfication, 60000L, 1000L);
    }

    private void hideAllUI() {
        changeEmailLayout.setVisibility(View.GONE);
        changePhoneNumLayout.setVisibility(View.GONE);
    }

    @Override
    public void showDataSuccess(PublicEntity entity) {
    }

    @Override
    public void showDataError(String message) {
        ToastUtil.show(message, Toast.LENGTH_SHORT);
    }

    @OnClick({R.id.change_phoneNum_getVerfication, R.id.change_email_getVerfication, R.id.change_userInfo_btn, R.id.change_user_title_back,R.id.goto_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // In email-binding mode the code type is SENDBINDCODE. In change mode, the first step
            // (currentEmailClick false) uses SENDUPDATECODE and the second step uses SENDBINDCODE.
            case R.id.change_email_getVerfication:
                if (btnTypeEvent == eventTypeBindingEmail) {
                    //绑定邮箱
                    String email = changeEmailEdt.getText().toString().trim();
                    personalPresenter.sendEmailCode(email, Constant.SENDBINDCODE);
                } else {
                    if (currentEmailClick) {
                        String currentMobile = changeEmailEdt.getText().toString().trim();
                        personalPresenter.sendEmailCode(currentMobile, Constant.SENDBINDCODE);
                    } else {
                        String newMobile = changeEmailEdt.getText().toString().trim();
                        personalPresenter.sendEmailCode(newMobile, Constant.SENDUPDATECODE);
                    }
                }
                break;
            case R.id.change_phoneNum_getVerfication:
                // Binding mode uses COMPLETEINFORCODE, and change mode picks by currentPhoneClick.
                // For any other btnTypeEvent the click sends nothing.
                if (btnTypeEvent == eventTypeBindingPhoneNum) {
                    //绑定手机号
                    String mobile = changePhoneNumEdt.getText().toString().trim();
                    personalPresenter.sendMobileCode(mobile, Constant.COMPLETEINFORCODE);
                } else if (btnTypeEvent == eventTypeChangePhoneNum) {
                    if (currentPhoneClick) {
                        String currentMobile = changePhoneNumEdt.getText().toString().trim();
                        personalPresenter.sendMobileCode(currentMobile, Constant.SENDBINDCODE);
                    } else {
                        String newMobile = changePhoneNumEdt.getText().toString().trim();
                        personalPresenter.sendMobileCode(newMobile, Constant.SENDUPDATECODE);
                    }

                }

                break;
            case R.id.change_userInfo_btn:
                // 两个输入框分别为密码与确认密码
                if(TextUtils.isEmpty(changePhoneNumEdt.getText().toString().trim())){
                    ToastUtil.showShort("请输入密码");
                    return;
                }
                if(TextUtils.isEmpty(changePhoneVerificationEdt.getText().toString().trim())){
                    ToastUtil.showShort("请确认密码");
                    return;
                }
                if(!changePhoneVerificationEdt.getText().toString().trim().equals(changePhoneNumEdt.getText().toString().trim())){
                    ToastUtil.showShort("两次输入密码不一致");
                    return;
                }
                // Both trimmed values are sent. On success the presenter calls
                // setPerfectPwdSuccess, and errors arrive through showDataError.
                personalPresenter.setPerfectPwd(changePhoneNumEdt.getText().toString().trim(),changePhoneVerificationEdt.getText().toString().trim());
                break;
            case R.id.change_user_title_back:
                finish();
                break;
            case R.id.goto_login:
                // appType is the "thirdType" extra, which is null if the intent lacked it.
                EventBus.getDefault().post(new ThirdLoginEvent(appType));
                finish();
                break;
        }
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void applyResult(String result) {
        switch (btnTypeEvent) {
            case eventTypeBindingPhoneNum:
                // Putting the literal first keeps a null firstLogin from throwing.
                if ("firstLogin".equals(firstLogin)){
                    EventBus.getDefault().post(new ThirdLoginEvent(firstLogin));
                }else {
                    ToastUtil.show(result, Toast.LENGTH_SHORT);
                    isSendVercation = false;
                    // 17：手机号已绑定
                    message.what = 17;
                    message.obj = phoneNum;
                    EventBus.getDefault().post(message);
                }

                finish();
                break;
            case eventTypeChangePhoneNum:
                // The second step reports the number as bound and closes. The first step resets
                // the inputs and button text for entering the new number, then flips the flag so
                // the next result takes the other branch.
                if (currentPhoneClick) {
                    ToastUtil.show(result, Toast.LENGTH_SHORT);
                    message.what = 17;
                    message.obj = phoneNum1;
                    EventBus.getDefault().post(message);
                    finish();
                } else {
                    //绑定新手机号
                    changeUserTitleTv.setText(getResources().getString(R.string.check_newPhoneNum));
                    changeUserInfoBtn.setText(getResources().getString(R.string.save));
                    changePhoneNumEdt.setText("");
                    changePhoneVerificationEdt.setText("");
                    // cancel stops the ticks, and calling onFinish directly puts the button in its
                    // finished state now instead of after the remaining seconds.
                    mGetPhoneTimerUtils.cancel();
                    mGetPhoneTimerUtils.onFinish();
                    currentPhoneClick = true;
                }
                break;
            case eventTypeBindingEmail:
                ToastUtil.show(result, Toast.LENGTH_SHORT);
                // 18：邮箱已绑定
                message.what = 18;
                message.obj = emailNum;
                EventBus.getDefault().post(message);
                finish();
                break;
            case eventTypeChangeEmail:
                // Same two-step flow as the phone branch, except that no toast is shown when the
                // second step finishes.
                if (currentEmailClick) {
                    message.what = 18;
                    message.obj = emailNum1;
                    EventBus.getDefault().post(message);
                    finish();
                } else {
                    //绑定新邮箱
                    changeUserTitleTv.setText(getResources().getString(R.string.check_newEmailNum));
                    changeUserInfoBtn.setText(getResources().getString(R.string.save));
                    changeEmailEdt.setText("");
                    changeEmailVerificationEdt.setText("");
                    mGetEmailTimerUtils.cancel();
                    mGetEmailTimerUtils.onFinish();
                    currentEmailClick = true;
                }
                break;
        }
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void sendCodeNum(PublicEntity message) {
        Bundle bundle = new Bundle();
        // getEntity is checked first. If it holds an entity and the status is exactly "SUBJECT",
        // the user is sent to LearningAddActivity in LEARNING_SUB mode instead of getting a
        // countdown.
        if (message.getEntity() != null && message.getStatus().equals("SUBJECT")) {
            bundle.putInt(Constant.LEARNING_FLAG, Constant.LEARNING_SUB);
            startActivityForResult(LearningAddActivity.class, bundle, REQUESTCODE_ONE);
        } else {
            ToastUtil.show(message.getMessage(), Toast.LENGTH_SHORT);
            isSendVercation = false;
            // The countdown starts only after the presenter reports that the code was sent, so a
            // failed request leaves the button usable.
            mGetPhoneTimerUtils.start();
        }
    }

    @Override
    public void sendEmailCodeNum(String message) {
        ToastUtil.show(message, Toast.LENGTH_SHORT);
        // As with the phone button, the email countdown starts only on a successful send report.
        mGetEmailTimerUtils.start();
    }

    @Override
    public void setPerfectPwdSuccess(String message) {
        //设置完成跳转到首页
        startActivity(MainActivity.class);
        // finish removes this screen, so Back from MainActivity does not come back to password
        // entry.
        finish();
    }

    @Override
    public void setLoginPwd() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.act_login_set_pwd;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected void onDestroy() {
        // The null checks cover a destroy that happens before initData has built the timers.
        // Cancelling stops ticks from updating views after the activity is gone.
        if (mGetPhoneTimerUtils != null) {
            mGetPhoneTimerUtils.cancel();
        }
        if (mGetEmailTimerUtils != null) {
            mGetEmailTimerUtils.cancel();
        }
        super.onDestroy();
    }
}
