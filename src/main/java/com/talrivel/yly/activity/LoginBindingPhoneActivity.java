/*
 * Runs a single screen that binds a phone number or email to the account, or replaces an existing
 * one. The mode comes from a type string in the launching intent. initData picks the input group
 * to show and sets btnTypeEvent. Clicks go through onViewClicked, which reads the edit fields and
 * calls the presenter; results come back through sendCodeNum, sendEmailCodeNum, applyResult and
 * setLoginPwd. Replacing takes two steps: the current number or address is verified first, then
 * applyResult clears the form and sets currentPhoneClick or currentEmailClick so the same button
 * submits the new value together with the code saved from step one. Most successful outcomes are
 * posted on EventBus before the screen finishes.
 */
package com.talrivel.yly.activity;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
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
 * 绑定或更换手机号码、邮箱
 */
public class LoginBindingPhoneActivity extends BaseActivity<BindingPersonalPresenter, PublicEntity> implements BindingPersonalContract.View {


    /**
     * Assigned by LoginBindingPhoneActivity_ViewBinding and set back to null by its unbind, so
     * these views are usable only between binding and unbind.
     */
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
     * Two countdowns of 60000 ms that tick every 1000 ms (60 ticks), tied to the phone and email
     * get-code buttons. initData creates them last, and onDestroy cancels them.
     */
    private CountDownTimerUtils mGetPhoneTimerUtils;
    private CountDownTimerUtils mGetEmailTimerUtils;
    private BindingPersonalPresenter personalPresenter;
    /**
     * Read from preferences in initData and passed only when binding a phone number.
     */
    private String sessionId;
    /**
     * phoneNum holds the number submitted in bind mode and phoneNum1 the one submitted in change
     * mode; applyResult uses each as the obj of the posted message.
     */
    private String phoneNum,phoneNum1;
    private String emailNum,emailNum1;
    /**
     * Compared with the literal "firstLogin" in applyResult to choose the path taken after the
     * user came from login.
     */
    private String firstLogin;
    /**
     * A single Message created in initData and reused: applyResult sets what (0X11 for phone, 0X12
     * for email) and obj before each post.
     */
    private Message message;
    /**
     * The thirdType extra, passed on to GuideChooseLessonActivity and LoginSetPwdActivity.
     */
    private String appType;
    private boolean isSendVercation = false;

    @Override
    public int getLayoutId() {
        return R.layout.act_login_bingding_phone;
    }

    @Override
    public BindingPersonalPresenter getPresenter() {
        // The presenter is kept in personalPresenter, which initData and every click handler use.
        // initData dereferences it, so this method must have run before initData.
        personalPresenter = new BindingPersonalPresenter(this);
        return personalPresenter;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.change_userInfo_stateView);
    }

    /**
     * 记录进行具体哪一类的绑定、更换操作
     * eventTypeBindingPhoneNum--绑定手机号-
     * eventTypeChangePhoneNum --更换手机号
     * eventTypeBindingEmail --绑定邮箱
     * eventTypeChangeEmail --更换邮箱
     */
    private int btnTypeEvent;
    /**
     * These codes serve as case labels in onViewClicked and applyResult, so they must stay final
     * with constant initializers to remain compile-time constants.
     */
    private final int eventTypeBindingPhoneNum = 1;
    private final int eventTypeBindingEmail = 3;

    private final int eventTypeChangePhoneNum = 2;
    private final int eventTypeChangeEmail = 4;
    private String userMobileNum, userEmailNum;

    @Override
    protected void initData() {
        sessionId = PreferencesUtils.getString(this, Constant.SESSIONID);
        personalPresenter.attachView(this, this);
        //类型：绑定手机号--BINDING_USERINFO_PHONENUM  绑定邮箱--BINDING_USERINFO_EMAIL
        String bindingType = getIntent().getStringExtra(Constant.CHANGE_USERINFO_KEY);
        firstLogin = getIntent().getStringExtra("firstLogin");
        appType = getIntent().getStringExtra("thirdType");

        userMobileNum = getIntent().getStringExtra(Constant.USERMOBILENUM_KEY);
        userEmailNum = getIntent().getStringExtra(Constant.USEREMAILNUM_KEY);
        message = new Message();
        // For example, CHANGE_USERINFO_PHONENUM gives btnTypeEvent 2, shows the phone group,
        // prefills the user's current number and relabels the button to next step.
        if (bindingType.equals(Constant.BINDING_USERINFO_PHONENUM)) {
            btnTypeEvent = eventTypeBindingPhoneNum;
            hideAllUI();
            changePhoneNumLayout.setVisibility(View.VISIBLE);
            changeUserTitleTv.setText(getResources().getString(R.string.personal_binding_phoneNum));
        } else if (bindingType.equals(Constant.BINDING_USERINFO_EMAIL)) {
            btnTypeEvent = eventTypeBindingEmail;
            hideAllUI();
            changeEmailLayout.setVisibility(View.VISIBLE);
            changeUserTitleTv.setText(getResources().getString(R.string.personal_binding_email));
        } else if (bindingType.equals(Constant.CHANGE_USERINFO_PHONENUM)) {
            btnTypeEvent = eventTypeChangePhoneNum;
            hideAllUI();
            changePhoneNumLayout.setVisibility(View.VISIBLE);
            // The current number is prefilled because step one of a change verifies that number
            // before a new one is entered.
            changePhoneNumEdt.setText(userMobileNum);
            changeUserTitleTv.setText(getResources().getString(R.string.check_phoneNum));
            changeUserInfoBtn.setText(getResources().getString(R.string.next_step));
        } else if (bindingType.equals(Constant.CHANGE_USERINFO_EMAIL)) {
            btnTypeEvent = eventTypeChangeEmail;
            hideAllUI();
            changeEmailEdt.setText(userEmailNum);
            changeEmailLayout.setVisibility(View.VISIBLE);
            changeUserTitleTv.setText(getResources().getString(R.string.check_emailNum));
            changeUserInfoBtn.setText(getResources().getString(R.string.next_step));
        }
        // Created after the views are bound, because each timer drives one of the get-code
        // TextViews.
        mGetPhoneTimerUtils = new CountDownTimerUtils(LoginBindingPhoneActivity.this, changePhoneNumGetVerfication, 60000, 1000);
        mGetEmailTimerUtils = new CountDownTimerUtils(LoginBindingPhoneActivity.this, changeEmailGetVerfication, 60000, 1000);

    }
    /**
     * Called before a group is made visible, so exactly one of the two groups is shown.
     */
    private void hideAllUI() {
        changeEmailLayout.setVisibility(View.GONE);
        changePhoneNumLayout.setVisibility(View.GONE);
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataError(String error) {
        ToastUtil.show(error, Toast.LENGTH_SHORT);
    }

    @Override
    public void showDataSuccess(PublicEntity entity) {

    }

    /**
     * Reached through the debounced listeners installed by the ViewBinding. The purpose code sent
     * with a phone code request depends on mode and step: binding uses COMPLETEINFORCODE, change
     * step one uses SENDUPDATECODE for the current number, and step two uses SENDBINDCODE for the
     * new one.
     */
    @OnClick({R.id.change_phoneNum_getVerfication, R.id.change_email_getVerfication, R.id.change_userInfo_btn, R.id.change_user_title_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.change_user_title_back:
                finish();
                break;
            case R.id.change_phoneNum_getVerfication:
                if (btnTypeEvent == eventTypeBindingPhoneNum) {
                    String phone = changePhoneNumEdt.getText().toString().trim();
                    personalPresenter.sendMobileCode(phone, Constant.COMPLETEINFORCODE);
                } else if (btnTypeEvent == eventTypeChangePhoneNum) {
                    //新手机号
                    if (currentPhoneClick) {
                        String phone = changePhoneNumEdt.getText().toString().trim();
                        personalPresenter.sendMobileCode(phone, Constant.SENDBINDCODE);
                    } else {
                        String phone = changePhoneNumEdt.getText().toString().trim();
                        personalPresenter.sendMobileCode(phone, Constant.SENDUPDATECODE);
                    }
                }
                break;
            case R.id.change_email_getVerfication:
                // Every mode other than eventTypeBindingEmail takes the change branch here; in the
                // phone modes this button sits in the hidden email group.
                if (btnTypeEvent == eventTypeBindingEmail) {
                    String email = changeEmailEdt.getText().toString().trim();
                    personalPresenter.sendEmailCode(email, Constant.SENDBINDCODE);
                } else {
                    //新邮箱
                    if (currentEmailClick) {
                        String email = changeEmailEdt.getText().toString().trim();
                        personalPresenter.sendEmailCode(email, Constant.SENDBINDCODE);
                    } else {
                        String email = changeEmailEdt.getText().toString().trim();
                        personalPresenter.sendEmailCode(email, Constant.SENDUPDATECODE);
                    }
                }
                break;
            case R.id.change_userInfo_btn:
                // In the change modes the first press saves the typed code in checkPhoneCode or
                // checkEmailCode and verifies the current value. After applyResult sets the step
                // flag, the next press sends the new value, its code and that saved code.
                switch (btnTypeEvent) {
                    case eventTypeBindingPhoneNum:
                        //绑定手机号
                        isSendVercation = true ;
                        phoneNum = changePhoneNumEdt.getText().toString().trim();
                        String phoneVerification = changePhoneVerificationEdt.getText().toString().trim();
                        personalPresenter.bindingPhoneNum(sessionId, phoneVerification, phoneNum);
                        break;
                    case eventTypeChangePhoneNum:
                        //更换手机号
                        phoneNum1 = changePhoneNumEdt.getText().toString().trim();
                        if (currentPhoneClick) {
                            String phoneVerification1 = changePhoneVerificationEdt.getText().toString().trim();
                            personalPresenter.bindingPhoneNumNew(phoneNum1, phoneVerification1, checkPhoneCode);
                        } else {
                            checkPhoneCode = changePhoneVerificationEdt.getText().toString().trim();
                            personalPresenter.checkBindingPhoneNum(phoneNum1, checkPhoneCode, Constant.SENDUPDATECODE);
                        }
                        break;
                    case eventTypeBindingEmail:
                        //绑定邮箱
                        emailNum = changeEmailEdt.getText().toString().trim();
                        String emailVerification = changeEmailVerificationEdt.getText().toString().trim();
                        // Plain binding passes null as the third argument, where the change flow
                        // passes the code checked in step one.
                        personalPresenter.bindingEmailNum(emailNum, emailVerification, null);
                        break;
                    case eventTypeChangeEmail:
                        //更换邮箱
                        emailNum1 = changeEmailEdt.getText().toString().trim();
                        if (currentEmailClick) {
                            String emailVerification1 = changeEmailVerificationEdt.getText().toString().trim();
                            personalPresenter.bindingEmailNum(emailNum1, emailVerification1, checkEmailCode);
                        } else {
                            checkEmailCode = changeEmailVerificationEdt.getText().toString().trim();
                            personalPresenter.checkBindingEmailNum(emailNum1, checkEmailCode);
                        }
                        break;
                }
                break;
        }
    }
        /**
         * Null until step one of a change is submitted, then reused as the proof code in step two.
         */
        private String checkPhoneCode, checkEmailCode;

    @Override
    public void sendCodeNum(PublicEntity publicEntity) {
        Bundle bundle = new Bundle();
        // A non-null entity with status "SUBJECT" opens LearningAddActivity for result with
        // REQUESTCODE_ONE (0X42, which is 66) instead of starting a countdown; getStatus must then
        // be non-null. Any other response shows its message and starts only the phone countdown.
        if (publicEntity.getEntity()!=null&& publicEntity.getStatus().equals("SUBJECT")){
            bundle.putInt(Constant.LEARNING_FLAG,Constant.LEARNING_SUB);
            startActivityForResult(LearningAddActivity.class, bundle, REQUESTCODE_ONE);
        }else {
            //短信或邮件发送成功
            ToastUtil.show(publicEntity.getMessage(), Toast.LENGTH_SHORT);
            isSendVercation = false ;
            mGetPhoneTimerUtils.start();
        }
    }
    /**
     * 标记邮箱操作步骤，FALSE--第一步验证当前邮箱，TRUE--第二步填写新邮箱验证码
     */
    private boolean currentEmailClick;
    /**
     * 标记手机号码操作步骤，FALSE--第一步验证当前手机号，TRUE--第二步填写新手机验证码
     */
    private boolean currentPhoneClick;

    private int REQUESTCODE_ONE = 0X42;

    @Override
    public void sendEmailCodeNum(String message) {
        //短信或邮件发送成功
        ToastUtil.show(message, Toast.LENGTH_SHORT);
        mGetEmailTimerUtils.start();
    }

    @Override
    public void applyResult(String entity) {
        // entity is a status word in the firstLogin path and a user-facing message elsewhere. In
        // bind-phone mode the screen always finishes. From login, a response other than "SUBJECT"
        // posts a ThirdLoginEvent, while "SUBJECT" opens GuideChooseLessonActivity with
        // TO_LOGIN_TYPE 2.
        switch (this.btnTypeEvent){
            case eventTypeBindingPhoneNum:
                //绑定手机号码
                if ("firstLogin".equals(firstLogin)) {
                   //从登录界面跳转过来
                    Log.i("wtf","去绑定专业");
                    if(!entity.equals("SUBJECT")) {
                        EventBus.getDefault().post(new ThirdLoginEvent(firstLogin));
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt(Constant.TO_LOGIN_TYPE, 2);
                        bundle.putString("thirdType", appType);
                        startActivity(GuideChooseLessonActivity.class,bundle);
                    }
                } else {
                    ToastUtil.show(entity,Toast.LENGTH_SHORT);
                    isSendVercation = false;
                    message.what = 0X11;
                    message.obj = phoneNum;
                    EventBus.getDefault().post(message);
                }
                finish();
                break;
            case eventTypeChangePhoneNum:
                //更换手机号码
                if (currentPhoneClick) {
                    ToastUtil.show(entity,Toast.LENGTH_SHORT);
                    message.what = 0X11;
                    message.obj = phoneNum1;
                    EventBus.getDefault().post(message);
                    finish();
                } else {
                    // Step one succeeded: the form is relabelled and cleared, and the countdown is
                    // cancelled and its finish handling run at once, so a code can be requested
                    // for the new number without waiting out the 60 s. The screen stays open.
                    changeUserTitleTv.setText(getResources().getString(R.string.check_newPhoneNum));
                    changeUserInfoBtn.setText(getResources().getString(R.string.save));
                    changePhoneNumEdt.setText("");
                    changePhoneVerificationEdt.setText("");
                    mGetPhoneTimerUtils.cancel();
                    mGetPhoneTimerUtils.onFinish();
                    currentPhoneClick = true;
                }
                break;
            case eventTypeBindingEmail:
                //绑定邮箱
                ToastUtil.show(entity,Toast.LENGTH_SHORT);
                message.what = 0X12;
                message.obj = emailNum;
                EventBus.getDefault().post(message);
                finish();
                break;
            case eventTypeChangeEmail:
                //更换邮箱
                if (currentEmailClick) {
                    message.what = 0X12;
                    message.obj = emailNum1;
                    EventBus.getDefault().post(message);
                    finish();
                } else {
                    // Same reset for email: clears both fields, ends the countdown early and moves
                    // to step two.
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

    /**
     * The no-argument result callback does nothing on this screen.
     */
    @Override
    public void applyResult() {}

    @Override
    public void setPerfectPwdSuccess(String message) {}

    /**
     * Opens the set-password screen with the thirdType extra and finishes, so going back does not
     * return here.
     */
    @Override
    public void setLoginPwd() {
        Bundle bundle = new Bundle();
        bundle.putString("thirdType",appType);
        startActivity(LoginSetPwdActivity.class,bundle);
        finish();
    }

    @Override
    protected void reloadActivity() {}

    @Override
    protected void onDestroy() {
        // Both countdowns are cancelled before super.onDestroy so they stop ticking on views of a
        // finished screen. The null checks cover a destroy that happens before initData created
        // them.
        if (mGetPhoneTimerUtils != null) {
            mGetPhoneTimerUtils.cancel();
        }
        if (mGetEmailTimerUtils != null) {
            mGetEmailTimerUtils.cancel();
        }
        super.onDestroy();
    }

}
