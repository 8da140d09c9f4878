/*
 * Drives the binding screens by checking input, building a signed parameter set in the static
 * ParameterUtils store, calling a model and routing the reply to the view. Each request follows
 * the same order: reset the store, put its fields, take the map, sign it and read the timestamp
 * from it, so each signature is built from that request's fields. Binding and code-check calls
 * share subscribeResult and onError, which switch the loading view and map the reply to view
 * callbacks. Setting a password first requests an RSA key, then sends the encrypted password in a
 * second request chained after it.
 */
package com.talrivel.yly.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.yly.base.BasePresenter;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.contract.BindingPersonalContract;
import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.entity.RsaEntity;
import com.talrivel.yly.model.BindingPersonalModel;
import com.talrivel.yly.model.CompleteInformationModel;
import com.talrivel.yly.model.RsaModel;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.NetWorkUtils;
import com.talrivel.yly.util.ParameterUtils;
import com.talrivel.yly.util.PhoneUtil;
import com.talrivel.yly.util.PreferencesUtils;
import com.talrivel.yly.util.RSAUtils;

import io.reactivex.Observable;

import java.util.TreeMap;

/**
 * 描述：绑定/更换手机号和邮箱，第三方登录后设置登录密码。
 * 绑定或校验成功都回调 applyResult(String)：服务端返回的 status（如 "SUBJECT"）优先，没有时为提示信息；
 * status 为 "PASSWORD" 表示账号还没有登录密码，回调 setLoginPwd()。
 */
public class BindingPersonalPresenter extends BasePresenter<BindingPersonalContract.View> implements BindingPersonalContract.Presenter {
    /**
     * Used to read the stored user id and session id, and to check connectivity when a request
     * fails.
     */
    private Context mContext;
    private CompleteInformationModel codeModel = new CompleteInformationModel();
    private BindingPersonalModel bindingModel = new BindingPersonalModel();
    private RsaModel rsaModel = new RsaModel();

    public BindingPersonalPresenter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Reads the stored int and turns it into text on every call; nothing is cached, so each
     * request uses the value saved at that moment.
     */
    private String userId() {
        return String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
    }

    //发送手机验证码
    @Override
    public void sendMobileCode(String mobile, String status) {
        // An invalid number stops here with a message, and no request is sent.
        if (!PhoneUtil.isMobile(mobile)) {
            mView.showDataError("手机号码不正确!");
            return;
        }
        // The store is static and shared, so fields left by an earlier request are cleared before
        // these are added and signed.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("mobile", mobile);
        ParameterUtils.putParams("status", status);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        // The timestamp is read from the same map that was signed, so the value sent with the
        // request is the one the signature covers.
        addSubscription(codeModel.sendMobileCode(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP), mobile, status)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.sendCodeNum(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, e -> onError("获取手机验证码异常:", e)));
    }

    //发送邮箱验证码
    @Override
    public void sendEmailCode(String email, String status) {
        // Only emptiness is checked; the email text is sent without any format check.
        if (TextUtils.isEmpty(email)) {
            mView.showDataError("邮箱不能为空!");
            return;
        }
        ParameterUtils.resetParams();
        ParameterUtils.putParams("email", email);
        ParameterUtils.putParams("status", status);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(bindingModel.sendEmailCode(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP), email, status)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        // A successful reply hands only the server message to the view, whereas
                        // the mobile flow hands over the whole entity.
                        mView.sendEmailCodeNum(entity.getMessage());
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, e -> onError("获取邮箱验证码异常:", e)));
    }

    //绑定手机号（第三方登录后用 sessionId 认账号）
    @Override
    public void bindingPhoneNum(String sessionId, String mobileCode, String mobile) {
        // checkCode shows its own message when it fails, so the caller only needs to return.
        if (!checkCode(mobile, mobileCode)) return;
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId());
        // sessionId joins the signed set only when present, but the model always receives the raw
        // value, which may be null.
        if (sessionId != null) {
            ParameterUtils.putParams("sessionId", sessionId);
        }
        ParameterUtils.putParams("mobile", mobile);
        ParameterUtils.putParams("mobileCode", mobileCode);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        subscribeResult(bindingModel.bindingMobile(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP),
                userId(), sessionId, mobile, mobileCode), "绑定手机号异常:");
    }

    //更换手机号第二步：绑定新手机号，带上旧手机号的验证码
    @Override
    public void bindingPhoneNumNew(String mobile, String mobileCode, String oldMobileCode) {
        // Only the new mobile and its code are checked; oldMobileCode goes into the signed set
        // exactly as given.
        if (!checkCode(mobile, mobileCode)) return;
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId());
        ParameterUtils.putParams("mobile", mobile);
        ParameterUtils.putParams("mobileCode", mobileCode);
        ParameterUtils.putParams("oldMobileCode", oldMobileCode);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        subscribeResult(bindingModel.updateMobile(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP),
                userId(), mobile, mobileCode, oldMobileCode), "更换手机号异常:");
    }

    //更换手机号第一步：校验旧手机号的验证码
    @Override
    public void checkBindingPhoneNum(String mobile, String mobileCode, String status) {
        if (!checkCode(mobile, mobileCode)) return;
        ParameterUtils.resetParams();
        ParameterUtils.putParams("mobile", mobile);
        ParameterUtils.putParams("mobileCode", mobileCode);
        ParameterUtils.putParams("status", status);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        subscribeResult(bindingModel.checkMobileCode(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP),
                mobile, mobileCode, status), "校验手机号异常:");
    }

    //绑定邮箱；更换邮箱时 oldEmailCode 为旧邮箱的验证码，绑定时为 null
    @Override
    public void bindingEmailNum(String email, String emailCode, String oldEmailCode) {
        if (!checkCode(email, emailCode)) return;
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId());
        ParameterUtils.putParams("email", email);
        ParameterUtils.putParams("emailCode", emailCode);
        // For a first binding oldEmailCode is null, so it is left out of the signed set, but the
        // model still receives the null.
        if (oldEmailCode != null) {
            ParameterUtils.putParams("oldEmailCode", oldEmailCode);
        }
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        subscribeResult(bindingModel.bindingEmail(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP),
                userId(), email, emailCode, oldEmailCode), "绑定邮箱异常:");
    }

    //更换邮箱第一步：校验旧邮箱的验证码
    @Override
    public void checkBindingEmailNum(String email, String emailCode) {
        if (!checkCode(email, emailCode)) return;
        ParameterUtils.resetParams();
        ParameterUtils.putParams("email", email);
        ParameterUtils.putParams("emailCode", emailCode);
        // The status is fixed to Constant.SENDUPDATECODE rather than taken from the caller, and
        // the same constant is both signed and sent.
        ParameterUtils.putParams("status", Constant.SENDUPDATECODE);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        subscribeResult(bindingModel.checkEmailCode(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP),
                email, emailCode, Constant.SENDUPDATECODE), "校验邮箱异常:");
    }

    //第三方登录绑定手机后设置登录密码，密码用 RSA 公钥加密后发送
    @Override
    public void setPerfectPwd(final String userPassword, String confirmPassword) {
        // Delegates with no old password, so the three-argument form encrypts nothing for it and
        // sends a null encoded old password.
        setPerfectPwd(null, userPassword, confirmPassword);
    }

    //修改密码：原密码与新密码一样加密后发送，由服务端核对
    public void setPerfectPwd(final String oldPassword, final String userPassword, String confirmPassword) {
        // Both checks run before the loading view is shown, so rejected input leaves the screen as
        // it was.
        if (TextUtils.isEmpty(userPassword)) {
            mView.showDataError("请输入密码");
            return;
        }
        if (!userPassword.equals(confirmPassword)) {
            mView.showDataError("两次输入密码不一致");
            return;
        }
        // The session id is read once here, and the lambda below uses this captured value.
        final String sessionId = PreferencesUtils.getString(mContext, Constant.SESSIONID);
        mView.showLoadingView();
        ParameterUtils.resetParams();
        // The key request has no fields of its own; its signature is computed now, at assembly,
        // before the chain runs.
        ParameterUtils.noParams();
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        Observable<PublicEntity> observable = rsaModel.getRsaSgin(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP))
                .flatMap((RsaEntity rsaEntity) -> {
                    String encodedPwd = RSAUtils.encodePwd(userPassword, rsaEntity.getEntity().getPublicKey());
                    String encodedOld = oldPassword == null ? null : RSAUtils.encodePwd(oldPassword, rsaEntity.getEntity().getPublicKey());
                    // A second reset is needed because the store still holds the key request's
                    // state, so the password request is signed from a fresh set.
                    ParameterUtils.resetParams();
                    if (sessionId != null) {
                        ParameterUtils.putParams("sessionId", sessionId);
                    }
                    ParameterUtils.putParams("oldPassword", encodedOld);
                    ParameterUtils.putParams("userPassword", encodedPwd);
                    ParameterUtils.putParams("rsaSign", rsaEntity.getEntity().getSign());
                    TreeMap<String, String> map = ParameterUtils.getParamsMap();
                    return bindingModel.setPassword(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                            sessionId, encodedOld, encodedPwd, rsaEntity.getEntity().getSign());
                });
        // Both success and failure replies end the loading view first; a thrown error reaches
        // onError, which also ends it.
        addSubscription(observable.subscribe(entity -> {
            mView.showContentView();
            if (entity.isSuccess()) {
                mView.setPerfectPwdSuccess(entity.getMessage());
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, e -> onError("设置密码异常:", e)));
    }

    /**
     * Checks the account before the code: when both are empty only the account message is shown,
     * and the result is false.
     */
    private boolean checkCode(String account, String code) {
        if (TextUtils.isEmpty(account)) {
            mView.showDataError("账号不能为空!");
            return false;
        }
        if (TextUtils.isEmpty(code)) {
            mView.showDataError("验证码不能为空!");
            return false;
        }
        return true;
    }

    /**
     * The failure check comes first, so a failed reply whose status is "PASSWORD" shows its error
     * instead of opening the password step; showContentView runs before every branch.
     */
    private void subscribeResult(Observable<PublicEntity> observable, final String errorTag) {
        mView.showLoadingView();
        addSubscription(observable.subscribe(entity -> {
            mView.showContentView();
            if (!entity.isSuccess()) {
                mView.showDataError(entity.getMessage());
            } else if ("PASSWORD".equals(entity.getStatus())) {
                mView.setLoginPwd();
            } else {
                mView.applyResult(TextUtils.isEmpty(entity.getStatus()) ? entity.getMessage() : entity.getStatus());
            }
        }, e -> onError(errorTag, e)));
    }

    /**
     * Hides loading, then shows the tag plus the exception text when the device is online, or a
     * no-network message otherwise; the tagged text is logged in both cases.
     */
    private void onError(String tag, Throwable e) {
        mView.showContentView();
        mView.showDataError(NetWorkUtils.isNetConnected(mContext) ? tag + e.getMessage() : "没有网络连接,请检查网络!");
        Log.e("zqerror", tag + e.getMessage());
    }
}
