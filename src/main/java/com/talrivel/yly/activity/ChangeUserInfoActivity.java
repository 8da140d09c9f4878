/*
 * Lets the user change one profile value, picked by the intent key read in initView. The same key
 * drives every step: initView shows one input group, submit picks the request, and applyResult
 * picks the event to post. The nickname goes through PersonalCenterPresenter, while the real name
 * and signature call ChangeUserInfoModel directly through updateProfileText. The password and the
 * verification codes go through a second presenter, BindingPersonalPresenter. A saved profile
 * value ends in applyResult(), which posts an EventBus Message carrying the trimmed input and
 * closes the screen; a changed password ends in setPerfectPwdSuccess.
 */
package com.talrivel.yly.activity;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.yly.R;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.contract.BindingPersonalContract;
import com.talrivel.yly.contract.PersonalCenterContract;
import com.talrivel.yly.entity.ImgEntity;
import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.model.ChangeUserInfoModel;
import com.talrivel.yly.presenter.BindingPersonalPresenter;
import com.talrivel.yly.presenter.PersonalCenterPresenter;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.ParameterUtils;
import com.talrivel.yly.util.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.TreeMap;

/**
 * Edits one item of the profile, picked by Constant.CHANGE_USERINFO_KEY: the nickname, the real
 * name, the signature or the password. Only that item's inputs are shown.
 */
public class ChangeUserInfoActivity extends BaseActivity<PersonalCenterPresenter, PublicEntity> implements PersonalCenterContract.View, BindingPersonalContract.View {
    @BindView(R.id.change_user_title_back)
    ImageView changeUserTitleBack;
    @BindView(R.id.change_user_title_tv)
    TextView changeUserTitleTv;
    @BindView(R.id.change_nickName)
    EditText changeNickName;
    @BindView(R.id.change_realName)
    EditText changeRealName;
    @BindView(R.id.change_personal_sign)
    EditText changePersonalSign;
    @BindView(R.id.change_phoneNum_edt)
    EditText changePhoneNumEdt;
    @BindView(R.id.change_phone_verification_edt)
    EditText changePhoneVerificationEdt;
    @BindView(R.id.change_phoneNum_layout)
    LinearLayout changePhoneNumLayout;
    @BindView(R.id.change_email_edt)
    EditText changeEmailEdt;
    @BindView(R.id.change_email_verification_edt)
    EditText changeEmailVerificationEdt;
    @BindView(R.id.change_email_layout)
    LinearLayout changeEmailLayout;
    @BindView(R.id.change_old_pwd)
    EditText changeOldPwd;
    @BindView(R.id.change_input_newpwd)
    EditText changeInputNewpwd;
    @BindView(R.id.change_input_newpwd_again)
    EditText changeInputNewpwdAgain;
    @BindView(R.id.change_pwd_layout)
    LinearLayout changePwdLayout;
    @BindView(R.id.change_personal_sign_layout)
    RelativeLayout changePerSignLayout;
    @BindView(R.id.change_personal_sign_prompt)
    TextView changePerSignPrompt;
    @BindView(R.id.change_userInfo_btn)
    TextView changeUserInfoBtn;
    @BindView(R.id.change_phoneNum_getVerfication)
    TextView getPhoneVerficationBtn;
    @BindView(R.id.change_email_getVerfication)
    TextView getEmailVerfication;
    /**
     * Created in getPresenter(). initView dereferences it straight away, so getPresenter must have
     * run before initView.
     */
    private PersonalCenterPresenter presenter;
    // Sets the password; the profile presenter has no password call.
    private BindingPersonalPresenter pwdPresenter;
    /**
     * Read once in initView and never changed. A null key or one that matches none of the four
     * constants leaves every group hidden, and submit then does nothing.
     */
    private String changeKey;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_user_info;
    }

    @Override
    public PersonalCenterPresenter getPresenter() {
        presenter = new PersonalCenterPresenter(this);
        return presenter;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.change_user_content);
    }

    @Override
    protected void initView() {
        // Both presenters are attached to this activity, so their callbacks arrive through the
        // methods below.
        presenter.attachView(this, this);
        pwdPresenter = new BindingPersonalPresenter(this);
        pwdPresenter.attachView(this, this);
        changeKey = getIntent().getStringExtra(Constant.CHANGE_USERINFO_KEY);
        // Every optional group is hidden first, so only the group for changeKey ends up visible.
        changeNickName.setVisibility(View.GONE);
        changeRealName.setVisibility(View.GONE);
        changePerSignLayout.setVisibility(View.GONE);
        changePhoneNumLayout.setVisibility(View.GONE);
        changeEmailLayout.setVisibility(View.GONE);
        changePwdLayout.setVisibility(View.GONE);
        if (Constant.CHANGE_USERINFO_NICKNAME.equals(changeKey)) {
            changeUserTitleTv.setText("修改昵称");
            changeNickName.setVisibility(View.VISIBLE);
        } else if (Constant.CHANGE_USERINFO_REALNAME.equals(changeKey)) {
            changeUserTitleTv.setText("修改真实姓名");
            changeRealName.setVisibility(View.VISIBLE);
        } else if (Constant.CHANGE_USERINFO_SIGN.equals(changeKey)) {
            changeUserTitleTv.setText("个性签名");
            changePerSignLayout.setVisibility(View.VISIBLE);
            // The prompt takes its limit from Constant.MAX_INPUT_COUNT; this text is all that ties
            // the prompt to that limit.
            changePerSignPrompt.setText("最多" + Constant.MAX_INPUT_COUNT + "字");
        } else if (Constant.CHANGE_USERINFO_PWD.equals(changeKey)) {
            changeUserTitleTv.setText("修改密码");
            changePwdLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.change_user_title_back, R.id.change_userInfo_btn, R.id.change_phoneNum_getVerfication, R.id.change_email_getVerfication})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.change_user_title_back:
                finish();
                break;
            case R.id.change_userInfo_btn:
                submit();
                break;
            case R.id.change_phoneNum_getVerfication:
                // The trimmed number is sent with the SENDUPDATECODE type; the reply's message is
                // shown in sendCodeNum.
                pwdPresenter.sendMobileCode(changePhoneNumEdt.getText().toString().trim(), Constant.SENDUPDATECODE);
                break;
            case R.id.change_email_getVerfication:
                // The reply to an email code request arrives as a plain string in
                // sendEmailCodeNum.
                pwdPresenter.sendEmailCode(changeEmailEdt.getText().toString().trim(), Constant.SENDUPDATECODE);
                break;
        }
    }

    /**
     * Checks and sends only the field that belongs to changeKey; the other fields are never read.
     */
    private void submit() {
        if (Constant.CHANGE_USERINFO_NICKNAME.equals(changeKey)) {
            String nickname = changeNickName.getText().toString().trim();
            if (TextUtils.isEmpty(nickname)) {
                showShortToast("昵称不能为空");
                return;
            }
            // Only the nickname place is filled; the two null places are left for the other
            // profile items.
            presenter.updateUserInfo(nickname, null, null);
        } else if (Constant.CHANGE_USERINFO_REALNAME.equals(changeKey)) {
            updateProfileText("realName", changeRealName.getText().toString().trim());
        } else if (Constant.CHANGE_USERINFO_SIGN.equals(changeKey)) {
            updateProfileText("userInfo", changePersonalSign.getText().toString().trim());
        } else if (Constant.CHANGE_USERINFO_PWD.equals(changeKey)) {
            // Only the old password is checked here; the new password and its repeat go to
            // setPerfectPwd as typed, trimmed.
            if (TextUtils.isEmpty(changeOldPwd.getText().toString().trim())) {
                showShortToast("请输入原密码");
                return;
            }
            pwdPresenter.setPerfectPwd(changeOldPwd.getText().toString().trim(), changeInputNewpwd.getText().toString().trim(), changeInputNewpwdAgain.getText().toString().trim());
        }
    }

    /**
     * The real name and the signature go through the same profile update as the nickname, in the
     * real-name and signature places of the call; only the changed key is signed.
     */
    private void updateProfileText(String key, String value) {
        // An input that is empty after trimming is rejected before any parameter is built or
        // request sent.
        if (TextUtils.isEmpty(value)) {
            showShortToast("内容不能为空");
            return;
        }
        // The user id is stored as an int in preferences and sent as its decimal string.
        String userId = String.valueOf(PreferencesUtils.getInt(this, Constant.USERIDKEY));
        // The parameter set is reset first, so the signature covers only userId, the changed key
        // and whatever ParameterUtils adds itself.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams(key, value);
        // The time stamp sent is read back from the same map the sign is computed over, so the two
        // stay in step.
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        // This picks the argument slot. For example, key "userInfo" with value "hi" sends null as
        // the real name and "hi" in the last place; key "realName" does the reverse.
        boolean isRealName = "realName".equals(key);
        showLoadingView();
        new ChangeUserInfoModel().updateUserInfo(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId,
                null, isRealName ? value : null, null, null, isRealName ? null : value)
                .subscribe(entity -> {
                    // Both outcomes restore the content view first, to undo showLoadingView above.
                    showContentView();
                    if (entity.isSuccess()) {
                        // On success, the same applyResult() used after a nickname change posts
                        // the event and finishes.
                        applyResult();
                    } else {
                        showDataError(entity.getMessage());
                    }
                }, e -> {
                    showContentView();
                    // A network or parse failure shows a fixed message, not the exception text.
                    showDataError("修改个人信息异常,请稍后重试");
                });
    }

    /**
     * The profile was saved.
     */
    @Override
    public void applyResult() {
        showShortToast("修改成功");
        // PersonalCenterActivity shows the new value: 14 nickname, 15 real name, 19 signature.
        Message message = new Message();
        if (Constant.CHANGE_USERINFO_NICKNAME.equals(changeKey)) {
            message.what = 14;
            message.obj = changeNickName.getText().toString().trim();
        } else if (Constant.CHANGE_USERINFO_REALNAME.equals(changeKey)) {
            message.what = 15;
            message.obj = changeRealName.getText().toString().trim();
        } else {
            message.what = 19;
            message.obj = changePersonalSign.getText().toString().trim();
        }
        // The event is posted before finish(), so listeners get the new value while this screen is
        // still closing.
        EventBus.getDefault().post(message);
        finish();
    }

    @Override
    public void setPerfectPwdSuccess(String message) {
        showShortToast(message);
        finish();
    }

    @Override
    public void sendCodeNum(PublicEntity publicEntity) {
        showShortToast(publicEntity.getMessage());
    }

    @Override
    public void sendEmailCodeNum(String message) {
        showShortToast(message);
    }

    @Override
    public void setLoginPwd() {
    }

    @Override
    public void applyResult(String entity) {
    }

    @Override
    public void updateImg(ImgEntity imgEntity) {
    }

    @Override
    public void showDataSuccess(PublicEntity entity) {
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    @Override
    public void unRegisterSomething() {
        // Only the password presenter is unsubscribed here.
        pwdPresenter.unSubscribe();
    }

    @Override
    public void setAdapter() {
    }
}
