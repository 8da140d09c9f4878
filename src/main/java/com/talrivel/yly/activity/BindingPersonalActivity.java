/*
 * Lets a user bind a phone number or email, or replace an existing one, choosing the mode from an
 * intent extra and showing only the matching input layout. Taps on the code and submit buttons
 * read the inputs and call BindingPersonalPresenter, which reports back through applyResult,
 * sendCodeNum, sendEmailCodeNum or showDataError. A replacement runs in two rounds over the same
 * inputs: the old contact is verified with a code, then the new contact is bound, with
 * currentPhoneClick or currentEmailClick marking which round is active. On final success the new
 * value is posted on EventBus as an android.os.Message and the screen closes.
 */
package com.talrivel.yly.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

/*
    绑定或更换手机号、邮箱
 */
public class BindingPersonalActivity extends BaseActivity<BindingPersonalPresenter, PublicEntity>
        implements BindingPersonalContract.View {
    @BindView(R.id.change_userInfo_btn)
    TextView changeUserInfoBtn;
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
    /**
     * Countdowns for the two get-code buttons; they are created at the end of initData and started
     * only when a send-code callback reports success.
     */
    private CountDownTimerUtils mGetPhoneTimerUtils;
    private CountDownTimerUtils mGetEmailTimerUtils;
    /**
     * Set by getPresenter; initData and every click handler use it, so getPresenter must have run
     * before initData.
     */
    private BindingPersonalPresenter personalPresenter;
    private String sessionId;
    /**
     * Fixed once in initData from the intent extra; onViewClicked and applyResult both branch on
     * it.
     */
    private int btnTypeEvent; //按钮类型：1：绑定手机，2：更换手机，3：绑定邮箱，4：更换邮箱
    private boolean isSendVercation = false;
    /**
     * Captured when the bind request is sent, so applyResult posts the submitted number even if
     * the field has changed since.
     */
    private String phoneNum;
    /**
     * Code entered for the old phone in the first round; it is sent again with the new number in
     * the second round.
     */
    private String checkPhoneCode;
    /**
     * Only the exact value "firstLogin" changes behaviour, in applyResult for mode 1.
     */
    private String firstLogin;  //第三方登录标记
    private final int eventTypeBindingPhoneNum = 1; //绑定手机号
    private final int eventTypeBindingEmail = 3;    //绑定邮箱
    private final int eventTypeChangePhoneNum = 2;  //更改手机号
    private final int eventTypeChangeEmail = 4; //更换邮箱

    @Override
    public int getLayoutId() {
        return R.layout.act_bingding_personal;
    }

    @Override
    public BindingPersonalPresenter getPresenter() {
        // Kept in a field as well as returned, because this class calls the presenter directly
        // rather than through the base class.
        personalPresenter = new BindingPersonalPresenter(this);
        return personalPresenter;
    }

    @Override
    protected View injectTarget() {
        // The state view container that the base class wraps.
        return findViewById(R.id.change_userInfo_stateView);
    }

    @Override
    public void showDataSuccess(PublicEntity entity) {
    }

    /**
     * One instance, created in initData, that applyResult fills with what 17 (phone) or 18 (email)
     * and the new value before posting.
     */
    private Message message; //发送消息
    private String userMobileNum;
    private String userEmailNum;

    @Override
    protected void initData() {
        // Session id passed only to the phone-binding request.
        sessionId = PreferencesUtils.getString(this, Constant.SESSIONID);
        personalPresenter.attachView(this, this);
        // Must be present, because the branches below call equals on it; if it matches none of the
        // four constants, btnTypeEvent stays 0 and the submit button's switch matches no case.
        String changeUserKey = getIntent().getStringExtra(Constant.CHANGE_USERINFO_KEY); //设置的事件类型
        firstLogin = getIntent().getStringExtra("firstLogin"); //第三方登录绑定手机号
        userMobileNum = getIntent().getStringExtra(Constant.USERMOBILENUM_KEY); //获取到用户手机号码
        userEmailNum = getIntent().getStringExtra(Constant.USEREMAILNUM_KEY);   //获取到用户邮箱号码
        message = new Message();
        // Each branch hides both layouts first and then shows one, so exactly one input group is
        // visible.
        if (changeUserKey.equals(Constant.BINDING_USERINFO_PHONENUM)) {
            //绑定手机号码
            btnTypeEvent = eventTypeBindingPhoneNum; //确定为绑定手机按钮
            hideAllUI();
            changePhoneNumLayout.setVisibility(View.VISIBLE);
            changeUserTitleTv.setText(getResources().getString(R.string.personal_binding_phoneNum));
        } else if (changeUserKey.equals(Constant.BINDING_USERINFO_EMAIL)) {
            //绑定邮箱
            btnTypeEvent = eventTypeBindingEmail; //确定为绑定邮箱按钮
            hideAllUI();
            changeEmailLayout.setVisibility(View.VISIBLE);
            changeUserTitleTv.setText(getResources().getString(R.string.personal_binding_email));
        } else if (changeUserKey.equals(Constant.CHANGE_USERINFO_PHONENUM)) {
            //更改手机号码 --判断旧手机号码是否正确
            btnTypeEvent = eventTypeChangePhoneNum; //确定为更改手机按钮
            hideAllUI();
            changePhoneNumLayout.setVisibility(View.VISIBLE);
            // In change mode the old number is filled in so it can be verified before the new one
            // is entered.
            changePhoneNumEdt.setText(userMobileNum);
            changeUserTitleTv.setText(getResources().getString(R.string.check_phoneNum));
            changeUserInfoBtn.setText(getResources().getString(R.string.next_step));
        } else if (changeUserKey.equals(Constant.CHANGE_USERINFO_EMAIL)) {
            //更改邮箱 --判断旧邮箱是否正确
            btnTypeEvent = eventTypeChangeEmail; //确定为更改邮箱按钮
            hideAllUI();
            changeEmailEdt.setText(userEmailNum);
            changeEmailLayout.setVisibility(View.VISIBLE);
            changeUserTitleTv.setText(getResources().getString(R.string.check_emailNum));
            changeUserInfoBtn.setText(getResources().getString(R.string.next_step));
        }
        //获取验证码的计时器
        mGetPhoneTimerUtils = new CountDownTimerUtils(this, changePhoneNumGetVerfication, 60000L, 1000L);
        // Both timers count 60000 ms in 1000 ms ticks, so a code button can be pressed again after
        // 60 s.
        mGetEmailTimerUtils = new CountDownTimerUtils(this, changeEmailGetVerfication, 60000L, 1000L);
    }

    private void hideAllUI() {
        changeEmailLayout.setVisibility(View.GONE);
        changePhoneNumLayout.setVisibility(View.GONE);
    }

    //接口调取错误
    @Override
    public void showDataError(String error) {
        // Every presenter error is shown as a toast with no change of state, so the user can retry
        // the same round.
        ToastUtil.show(error, 0);
    }

    private String emailNum;
    private String emailNum1;

    /**
     * All four click ids share this handler, which tells them apart by view id and then by
     * btnTypeEvent and the round flags.
     */
    @OnClick({R.id.change_phoneNum_getVerfication, R.id.change_email_getVerfication, R.id.change_userInfo_btn, R.id.change_user_title_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.change_phoneNum_getVerfication: //获取手机验证码
                if (btnTypeEvent == eventTypeBindingPhoneNum) {
                    //绑定手机号获取验证码
                    String phoneNum = changePhoneNumEdt.getText().toString().trim();
                    // Binding a phone asks for a code of type COMPLETEINFORCODE, while the new
                    // phone in a replacement uses SENDBINDCODE.
                    personalPresenter.sendMobileCode(phoneNum, Constant.COMPLETEINFORCODE);
                } else if (btnTypeEvent == eventTypeChangePhoneNum) {
                    //更改手机绑定获取验证码
                    if (currentPhoneClick) {
                        String newPhoneNum = changePhoneNumEdt.getText().toString().trim();
                        personalPresenter.sendMobileCode(newPhoneNum, Constant.SENDBINDCODE);
                    } else {
                        //旧手机号发送更改验证码
                        String oldPhoneNum = changePhoneNumEdt.getText().toString().trim();
                        // First round of a phone change: the code type SENDUPDATECODE is also
                        // passed to checkBindingPhoneNum when verifying.
                        personalPresenter.sendMobileCode(oldPhoneNum, Constant.SENDUPDATECODE);
                    }
                }
                break;
            case R.id.change_email_getVerfication: //获取邮箱验证码
                if (btnTypeEvent == eventTypeBindingEmail) {
                    //绑定邮箱获取验证码
                    String email = changeEmailEdt.getText().toString().trim();
                    // Any mode other than 3 takes the else branch here, including the phone modes,
                    // whose layout hides this button.
                    personalPresenter.sendEmailCode(email, Constant.SENDBINDCODE);
                } else {
                    //更换邮箱获取验证码
                    if (currentEmailClick) {
                        String newEmail = changeEmailEdt.getText().toString().trim();
                        personalPresenter.sendEmailCode(newEmail, Constant.SENDBINDCODE); //新邮箱换绑验证码
                    } else {
                        //旧邮箱发送更改验证码
                        String oldEmail = changeEmailEdt.getText().toString().trim();
                        personalPresenter.sendEmailCode(oldEmail, Constant.SENDUPDATECODE); //旧邮箱更换验证码
                    }
                }
                break;
            case R.id.change_userInfo_btn: //更改按钮
                switch (btnTypeEvent) {
                    case eventTypeBindingPhoneNum: //绑定手机按钮
                        // Set before the request and cleared in applyResult and sendCodeNum.
                        isSendVercation = true;
                        phoneNum = changePhoneNumEdt.getText().toString().trim();
                        String changePhoneVerificationNum = changePhoneVerificationEdt.getText().toString().trim();
                        personalPresenter.bindingPhoneNum(sessionId, changePhoneVerificationNum, phoneNum);
                        break;
                    case eventTypeBindingEmail: //绑定邮箱按钮
                        emailNum = changeEmailEdt.getText().toString().trim();
                        String changeEmailVerificationNum = changeEmailVerificationEdt.getText().toString().trim();
                        // The third argument carries the old email's verified code; there is none
                        // when binding, so null is passed.
                        personalPresenter.bindingEmailNum(emailNum, changeEmailVerificationNum, null);
                        break;
                    case eventTypeChangePhoneNum: //更换手机号码按钮
                        // Example change-phone trace: get code sends (old, SENDUPDATECODE); next
                        // calls checkBindingPhoneNum(old, code, SENDUPDATECODE) and keeps code;
                        // after success, get code sends (new, SENDBINDCODE) and save calls
                        // bindingPhoneNumNew(new, newCode, code).
                        phoneNum1 = changePhoneNumEdt.getText().toString().trim();
                        if (currentPhoneClick) {
                            //旧手机已校验，绑定新手机号
                            String newVerfication = changePhoneVerificationEdt.getText().toString().trim();
                            personalPresenter.bindingPhoneNumNew(phoneNum1, newVerfication, checkPhoneCode);
                        } else {
                            // Stored before the check so the second round can send it with the new
                            // number.
                            checkPhoneCode = changePhoneVerificationEdt.getText().toString().trim();
                            personalPresenter.checkBindingPhoneNum(phoneNum1, checkPhoneCode, Constant.SENDUPDATECODE);
                        }
                        break;
                    case eventTypeChangeEmail: //更换邮箱按钮
                        emailNum1 = changeEmailEdt.getText().toString().trim();
                        if (currentEmailClick) { //新邮箱校验
                            //旧邮箱已校验，绑定新邮箱
                            String newPersonalPwd = changeEmailVerificationEdt.getText().toString().trim();
                            personalPresenter.bindingEmailNum(emailNum1, newPersonalPwd, checkEmailCode);
                        } else {
                            //检验邮箱验证码
                            checkEmailCode = changeEmailVerificationEdt.getText().toString().trim();
                            // The entered code is kept in checkEmailCode and later sent again with
                            // the new email in bindingEmailNum.
                            personalPresenter.checkBindingEmailNum(emailNum1, checkEmailCode);
                        }
                        break;
                }
                break;
            case R.id.change_user_title_back:
                finish();
                break;
        }
    }

    private String phoneNum1;
    /**
     * False until the old phone's check succeeds in applyResult, then true for the rest of this
     * screen; it chooses the code type and the request sent.
     */
    private boolean currentPhoneClick; //旧手机号是否已校验通过，之后操作新手机号
    private boolean currentEmailClick; //旧邮箱是否已校验通过，之后操作新邮箱
    private String checkEmailCode;

    /**
     * Called on a successful bind or check; what follows depends on the mode and, in change modes,
     * on which round just succeeded.
     */
    @Override
    public void applyResult(String Message) {
        switch (btnTypeEvent) {
            case eventTypeBindingPhoneNum: //当前手机绑定页面
                // A binding reached from a third-party login posts ThirdLoginEvent instead of the
                // toast and number message; the screen closes in both cases.
                if ("firstLogin".equals(firstLogin)) {
                    //绑定手机设置成功
                    EventBus.getDefault().post(new ThirdLoginEvent(firstLogin));
                } else {
                    ToastUtil.show(Message, 0);
                    isSendVercation = false;
                    message.what = 17;
                    message.obj = phoneNum;
                    EventBus.getDefault().post(message);
                }
                finish();
                break;
            case eventTypeBindingEmail: //当前邮箱绑定页面
                ToastUtil.show(Message, 0);
                message.what = 18;
                message.obj = emailNum;
                EventBus.getDefault().post(message);
                finish();
                break;
            case eventTypeChangePhoneNum: //更改手机号码页面
                if (currentPhoneClick) {
                    ToastUtil.show(Message, 0);
                    message.what = 17;
                    message.obj = phoneNum1;
                    EventBus.getDefault().post(message);
                    finish();
                } else {
                    // First-round success: the same fields are cleared and relabelled for the new
                    // phone, and the flag below makes the next taps act on it.
                    changeUserTitleTv.setText(getResources().getString(R.string.check_newPhoneNum));
                    changeUserInfoBtn.setText(getResources().getString(R.string.save));
                    changePhoneNumEdt.setText("");
                    changePhoneVerificationEdt.setText("");
                    mGetPhoneTimerUtils.cancel();
                    // cancel alone only stops the ticks; calling onFinish directly runs the
                    // timer's finish handling now, so the code button is reset for the new number
                    // without waiting out the 60 s.
                    mGetPhoneTimerUtils.onFinish();
                    currentPhoneClick = true;
                }
                break;
            case eventTypeChangeEmail://更换邮箱
                // Unlike the phone path, final email success posts and closes without a toast.
                if (currentEmailClick) {
                    message.what = 18;
                    message.obj = emailNum1;
                    EventBus.getDefault().post(message);
                    finish();
                } else {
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
     * Request code used when sendCodeNum opens LearningAddActivity.
     */
    private int REQUESTCODE_ONE = 66;

    @Override
    public void applyResult() {
    }

    //下面是发送验证码接口回调
    @Override
    public void sendCodeNum(PublicEntity entity) {
        Bundle bundle = new Bundle();
        // A non-null entity with status "SUBJECT" opens LearningAddActivity with LEARNING_SUB
        // instead of starting the countdown; any other reply shows its message and starts the
        // phone timer.
        if (entity.getEntity() != null && entity.getStatus().equals("SUBJECT")) { //专业还没有设置
            bundle.putInt(Constant.LEARNING_FLAG, Constant.LEARNING_SUB);
            startActivityForResult(LearningAddActivity.class, bundle, REQUESTCODE_ONE);
        } else {
            ToastUtil.show(entity.getMessage(), 0);
            isSendVercation = false;
            mGetPhoneTimerUtils.start();
        }
    }

    @Override
    public void sendEmailCodeNum(String Message) {
        ToastUtil.show(Message, 0);
        // Only the email timer is started here; phone codes start theirs in sendCodeNum.
        mGetEmailTimerUtils.start();
    }

    @Override
    public void setAdapter() {
    }

    @Override
    protected void reloadActivity() {
    }

    @Override
    public void setLoginPwd() {
    }

    @Override
    public void setPerfectPwdSuccess(String sussess) {
    }

    @Override
    protected void onDestroy() {
        // The timers can be null if the activity is destroyed before initData created them;
        // cancelling stops ticks from reaching the destroyed views.
        if (mGetPhoneTimerUtils != null) {
            mGetPhoneTimerUtils.cancel();
        }
        if (mGetEmailTimerUtils != null) {
            mGetEmailTimerUtils.cancel();
        }
        super.onDestroy();
    }
}
