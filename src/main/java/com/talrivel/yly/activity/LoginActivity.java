/*
 * Handles sign-in by account and password or through QQ and WeChat, passing each request to
 * LoginPresenter and reacting to its callbacks through LoginContract.View. initView registers on
 * the default EventBus, attaches the presenter and asks whether third-party sign-in is switched
 * on; thridPartySign answers that by hiding buttons. Both kinds of login end in
 * loginSuccessResult. It stores the session id, then either opens a follow-up screen chosen by the
 * returned status or saves the user and closes. The TO_LOGIN_TYPE extra decides where back
 * navigation goes and is forwarded to registration and profile completion.
 */
package com.talrivel.yly.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.talrivel.yly.R;
import com.talrivel.yly.app.DemoApplication;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.contract.LoginContract;
import com.talrivel.yly.entity.JudgeThirdPartySignEntity;
import com.talrivel.yly.entity.LoginEvent;
import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.entity.ThirdLoginEvent;
import com.talrivel.yly.presenter.LoginPresenter;
import com.talrivel.yly.util.BundleFactory;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity<LoginPresenter, PublicEntity> implements LoginContract.View {


    @BindView(R.id.margin_view)
    View marginView;
    @BindView(R.id.login_account_edt)
    EditText loginAccountEdt;
    @BindView(R.id.login_pwd_edt)
    EditText loginPwdEdt;
    @BindView(R.id.login_qq_tv)
    ImageView mLoginQQTv;
    @BindView(R.id.login_wechat_tv)
    ImageView mLoginWechatTv;
    @BindView(R.id.login_or_tv)
    TextView mLoginOrTv;
    private String accountID;
    private String pwd;
    private int loginFlag;
    private ProgressDialog progressDialog;
    private LoginPresenter loginPresenter;
    /**
     * This value comes from the TO_LOGIN_TYPE extra and is -1 when the extra is absent. Only 1 and
     * 2 change what leaving the screen does.
     */
    private int fromWhere;
    /**
     * Holds the platform name from the latest successful third-party login, or null after a
     * password login. onThirdLoginEvent checks it.
     */
    private String appType;


    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void applyResult() {

    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.card_view);
    }

    @Override
    public LoginPresenter getPresenter() {
        // loginPresenter is assigned only here, and initView and the click handlers all use it, so
        // this method must have run before them.
        loginPresenter = new LoginPresenter(this);
        return loginPresenter;
    }

    @Override
    protected void initData() {


    }


    @Override
    protected void initView() {
        // The guard prevents a second registration, which EventBus rejects when the subscriber is
        // already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The presenter is attached before ThirdPartySign is called. The answer to that request
        // arrives later in thridPartySign.
        loginPresenter.attachView(this, this);
        /**
         * 检查第三方登录是否开启
         */
        loginPresenter.ThirdPartySign();

        fromWhere = getIntent().getIntExtra(Constant.TO_LOGIN_TYPE, -1);
        Log.i("wtf", "fromWhere:" + fromWhere);
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(PublicEntity entity) {
    }

    @Override
    public void showDataError(String error) {
        showShortToast(error);
    }

    @Override
    public void unRegisterSomething() {
        super.unRegisterSomething(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThirdLoginEvent(ThirdLoginEvent even) {
        // Only a third-party login leaves appType non-empty, so after a password login this event
        // does nothing.
        if (!TextUtils.isEmpty(appType)) {
            loginPresenter.tryLoginBinding();
        }
    }


    @OnClick({R.id.login_title_back, R.id.login_register_tv, R.id.login_forget_pwd_tv, R.id
            .login_tv, R.id.login_qq_tv, R.id.login_wechat_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_title_back:
                finshToWhere();
                break;

            case R.id.login_register_tv:
                startActivity(RegisterAccountActivity.class, BundleFactory.builder().putData(Constant.TO_LOGIN_TYPE,
                        fromWhere).end());
                break;
            case R.id.login_forget_pwd_tv:
                startActivity(ForgetPwdActivity.class);
                break;
            case R.id.login_tv:
                // Both inputs are trimmed and passed straight to the presenter. Empty values are
                // not checked here.
                accountID = loginAccountEdt.getText().toString().trim();
                pwd = loginPwdEdt.getText().toString().trim();
                loginPresenter.login(accountID, pwd);
                break;
            case R.id.login_qq_tv:
                checkOtherClient(QQ.NAME);
                break;
            case R.id.login_wechat_tv:
                checkOtherClient(Wechat.NAME);
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key applies the same source-based exit as the title back button and sets the
        // enter/exit animation. The key event still goes on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finshToWhere();
            overridePendingTransition(R.anim.enter, R.anim.exit);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 按进入登录页的来源决定离开时的去向
     */
    private void finshToWhere() {
        // For example, fromWhere 1 opens MainActivity, 2 just finishes, and -1 (no extra) does
        // neither.
        switch (fromWhere) {
            case 1:
                startActivity(MainActivity.class);
                break;
            case 2:
                finish();
                break;
        }
    }

    /**
     * 检查QQ或微信客户端是否安装，已安装则发起第三方登录
     */
    private void checkOtherClient(String NAME) {
        Platform plat = ShareSDK.getPlatform(NAME);
        // The progress dialog is created on first use and reused after that; loginWithCallback
        // dismisses it. When the client is not installed, no dialog appears and only a toast is
        // shown.
        if (plat.isClientValid()) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("登录中...");
                progressDialog.show();
            } else {
                progressDialog.show();
            }
            loginPresenter.loginWith(NAME);
        } else {
            // Only QQ.NAME and Wechat.NAME are passed in, so any name other than WeChat's gets the
            // QQ message.
            if (NAME.equals(Wechat.NAME)) {
                showShortToast("请安装微信客户端");
            } else {
                showShortToast("请安装QQ客户端");
            }
        }
    }

    @Override
    public void loginWithCallback() {
        progressDialog.dismiss();
    }

    @Override
    public void thridPartySign(JudgeThirdPartySignEntity entity) {
        String qq = entity.getEntity().getQQ();
        String wx = entity.getEntity().getWX();

        // A platform button is hidden unless its flag is exactly "ON". Hiding either button also
        // hides the spacer. The "or" label is hidden only when both are off.
        if (!qq.equals("ON")) {
            mLoginQQTv.setVisibility(View.GONE);
            marginView.setVisibility(View.GONE);
        }
        if (!wx.equals("ON")) {
            mLoginWechatTv.setVisibility(View.GONE);
            marginView.setVisibility(View.GONE);
        }
        if (!qq.equals("ON") && !wx.equals("ON")) {
            mLoginQQTv.setVisibility(View.GONE);
            mLoginWechatTv.setVisibility(View.GONE);
            mLoginOrTv.setVisibility(View.GONE);
            marginView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoginSuccess(PublicEntity entity) {
        loginSuccessResult(entity, null);
    }

    private void loginSuccessResult(PublicEntity entity, String appType) {
        this.appType = appType;
        // The session id is saved first, for every outcome, including the status-driven branches.
        PreferencesUtils.putString(LoginActivity.this, Constant.SESSIONID, entity.getSessionId());
        if (entity.getStatus() != null) {
            String status = entity.getStatus();
            Bundle bundle = new Bundle();
            // A "MOBILE" status posts the sticky message and opens phone binding, marked as a
            // first login and carrying the platform name. A "SUBJECT" status opens lesson choosing
            // with source 2. Any other non-null status stores nothing more and stays on this
            // screen.
            if ("MOBILE".equals(status)) {
                sendUpdateUserInfo();
                bundle.putString(Constant.CHANGE_USERINFO_KEY, Constant.BINDING_USERINFO_PHONENUM);
                bundle.putString("firstLogin", "firstLogin");
                bundle.putString("thirdType", appType);
                startActivity(LoginBindingPhoneActivity.class, bundle);
            } else if ("SUBJECT".equals(status)) {
                bundle.putInt(Constant.TO_LOGIN_TYPE, 2);
                bundle.putString("thirdType", appType);
                startActivity(GuideChooseLessonActivity.class, bundle);
            }
        } else {
            // A null status completes the login. The user id, nickname and token are saved, the
            // token is also kept in DemoApplication, and LoginEvent is posted before the activity
            // closes.
            PreferencesUtils.putInt(LoginActivity.this, Constant.USERIDKEY, entity.getEntity().getId());
            PreferencesUtils.putString(LoginActivity.this, Constant.USER_NAME_KEY, entity.getEntity().getNickname());
            PreferencesUtils.putString(LoginActivity.this, Constant.USER_LOGIN_TOKEN, entity.getSessionId());
            PreferencesUtils.putString(this, Constant.USER_NAME, entity.getEntity().getNickname());
            DemoApplication.userLoginToken = entity.getSessionId();
            EventBus.getDefault().post(new LoginEvent());
            finish();

        }

    }


    @Override
    public void onLoginFailure(PublicEntity entity) {

        showShortToast("登录失败:" + entity.getMessage());
    }

    @Override
    public void onLoginBindingUser(PublicEntity entity) {
        // Passes the response's user keyword and user status to CompleteInformationActivity,
        // together with this screen's fromWhere.
        startActivity(CompleteInformationActivity.class,
                BundleFactory.builder().
                        putData(Constant.USERKEYWORD, entity.getEntity().getUserKeyWord()).
                        putData(Constant.USERSTATUS, entity.getEntity().getUserStatus()).
                        putData(Constant.TO_LOGIN_TYPE, fromWhere).
                        end());
    }

    private boolean checkUserCustom(PublicEntity entity) {
        boolean ret = true;
        // Returns true when the status is null or empty, which is the same condition
        // loginSuccessResult treats as a finished login.
        if (TextUtils.isEmpty(entity.getStatus())) {
            ret = true;
        } else {
            ret = false;
        }
        return ret;
    }

    private void sendUpdateUserInfo() {
        Message msg = new Message();
        msg.what = 27;
        // The message is posted as sticky, so a subscriber that registers later still receives the
        // latest one.
        EventBus.getDefault().postSticky(msg);
    }

    @Override
    public void onLoginWithSuccess(PublicEntity entity, String type) {
        // Unlike onLoginSuccess, this passes the platform type, so appType becomes non-null and a
        // later ThirdLoginEvent can trigger binding.
        loginSuccessResult(entity, type);
    }

    @Override
    public void onLoginWithFailure(PublicEntity entity) {
        showShortToast(entity.getMessage());
    }
}
