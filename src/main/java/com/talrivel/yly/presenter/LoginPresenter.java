/*
 * Presenter for the login screen, covering account login and third-party login through ShareSDK.
 * Account login is a two-step chain: an RSA public key and sign are fetched, the password is
 * encrypted with that key, and the login request is sent with the encrypted password and the sign.
 * Third-party login authorizes on the chosen platform and forwards the listener's result to a
 * main-looper Handler. On completion the Handler stores the platform user's name, icon and unionid
 * in fields before sending a binding request. tryLoginBinding reuses those fields, so it depends
 * on an earlier completed authorization.
 */
package com.talrivel.yly.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.talrivel.yly.base.BasePresenter;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.contract.LoginContract;
import com.talrivel.yly.entity.JudgeThirdPartySignEntity;
import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.entity.RsaEntity;
import com.talrivel.yly.model.LoginModel;
import com.talrivel.yly.model.RsaModel;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.ParameterUtils;
import com.talrivel.yly.util.RSAUtils;
import com.talrivel.yly.util.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.TreeMap;

/**
 * 描述：登录
 */
public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter, Handler.Callback {
    /**
     * Sends the login, binding and third-party sign requests.
     */
    LoginModel loginModel = new LoginModel();
    /**
     * Supplies the RSA key and sign that the login chain needs before the password can be sent.
     */
    private RsaModel rsaModel = new RsaModel();
    private final Context mContext;

    /**
     * 保存登录方式
     **/
    private String type;
    /**
     * 第三方登录后的数据
     **/
    private String appId;
    /**
     * userName, userIcon and appId are set only in handleMessage after a completed authorization
     * and stay null until then; tryLoginBinding sends whatever they hold.
     */
    private String userName;
    private String userIcon;
    /**
     * 第三方登录回调处理
     **/
    private Handler handler;
    /**
     * Message codes posted from the platform listener; handleMessage acts on complete and error,
     * while cancel has no case there and is ignored.
     */
    private static final int MSG_CANCEL = 1;
    private static final int MSG_ERROR = 2;
    private static final int MSG_COMPLETE = 3;

    public LoginPresenter(Context mContext) {
        this.mContext = mContext;
        // The Handler is bound to the main looper with this presenter as its callback, so the
        // listener's results are handled on the main thread whichever thread posts them.
        handler = new Handler(Looper.getMainLooper(), this);
    }

    //登录
    @Override
    public void login(final String account, final String userPassWord) {
        // Both values must be non-empty; otherwise no request is sent and only an error message is
        // shown.
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(userPassWord)) {
            //开始加载视图
            mView.showLoadingView();
            ParameterUtils.resetParams();
            ParameterUtils.noParams();
            TreeMap<String, String> params = ParameterUtils.getParamsMap();
            // The sign and timestamp here are computed from the field-less parameter set before
            // the chain starts, so the reset inside flatMap does not change this first request.
            Observable<PublicEntity> observable = rsaModel.getRsaSgin(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP))
                    .flatMap(new Function<RsaEntity, Observable<PublicEntity>>() {
                        @Override
                        public Observable<PublicEntity> apply(RsaEntity rsaEntity) throws Exception {
                            // The plain password is used only as input to encodePwd; the login
                            // request carries the encrypted form.
                            String encodedPwd = RSAUtils.encodePwd(userPassWord, rsaEntity.getEntity().getPublicKey());
                            // The parameter set is rebuilt for the second request, so its
                            // signature covers the account, the encrypted password and the RSA
                            // sign.
                            ParameterUtils.resetParams();
                            ParameterUtils.putParams("account", account);
                            ParameterUtils.putParams("userPassword", encodedPwd);
                            ParameterUtils.putParams("rsaSign", rsaEntity.getEntity().getSign());
                            TreeMap<String, String> params = ParameterUtils.getParamsMap();
                            return loginModel.logIn(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP), account, encodedPwd, rsaEntity.getEntity().getSign());
                        }
                    });
            addSubscription(observable.subscribe(new Consumer<PublicEntity>() {
                @Override
                public void accept(PublicEntity publicEntity) throws Exception {
                    // Success and failure both restore the content view after the view has been
                    // told the result, ending the loading view started above.
                    if (publicEntity.isSuccess()) {
                        mView.onLoginSuccess(publicEntity);
                        //登录成功,显示内容视图
                        mView.showContentView();
                    } else {
                        mView.onLoginFailure(publicEntity);
                        //登录失败,显示内容视图
                        mView.showContentView();
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // A failure in either step of the chain, the key fetch or the login, lands
                    // here.
                    mView.showDataError("登录异常:" + throwable.getMessage());
                    mView.showContentView();
                    Log.e("zqerror", "登录异常:" + throwable.getMessage());
                }
            }));
        } else {
            mView.showDataError("账号或密码不能为空");
        }
    }

    //第三方登录
    @Override
    public void loginWith(String name) {
        //记录登录方式
        if (TextUtils.equals(name, "QQ")) {
            // Any name other than "QQ" is recorded as "WEIXIN", whatever platform it names.
            type = "QQ";
        } else {
            type = "WEIXIN";
        }
        Platform plat = ShareSDK.getPlatform(name);
        plat.SSOSetting(false); //false为客户端授权,true为网页授权
        // Each callback first tells the view through loginWithCallback and then posts a message
        // carrying the action and either the platform or the error, so the outcome is processed on
        // the Handler's looper.
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                mView.loginWithCallback();
                Message msg = new Message();
                msg.what = MSG_COMPLETE;
                msg.arg2 = action;
                msg.obj = platform;
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                mView.loginWithCallback();
                Message msg = new Message();
                msg.what = MSG_ERROR;
                msg.arg2 = action;
                msg.obj = throwable;
                handler.sendMessage(msg);
                throwable.printStackTrace();
            }

            @Override
            public void onCancel(Platform platform, int action) {
                mView.loginWithCallback();
                Message msg = new Message();
                msg.what = MSG_CANCEL;
                msg.arg2 = action;
                msg.obj = platform;
                handler.sendMessage(msg);
            }
        });
        //执行授权
        plat.authorize();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_COMPLETE:
                // On completion the platform's stored user data supplies the name, icon and
                // unionid, which are kept in fields so tryLoginBinding can resend the same binding
                // later.
                Platform platform = (Platform) msg.obj;
                Log.e("wtf", "MSG_COMPLETE");
                Log.e("wtf", "getUserId" + platform.getDb().getUserId());
                Log.e("wtf", "getUserName" + platform.getDb().getUserName());
                Log.e("wtf", "getUserIcon" + platform.getDb().getUserIcon());
                Log.e("wtf", "unionid" + platform.getDb().get("unionid"));
                userName = platform.getDb().getUserName();
                userIcon = platform.getDb().getUserIcon();
                appId = platform.getDb().get("unionid");
                // The login type recorded in loginWith is sent as the app type.
                loginBinding(type, appId, userName, userIcon);
                break;
            case MSG_ERROR:
                // An authorization error is shown as a long toast and makes no view callback.
                Throwable throwable = (Throwable) msg.obj;
                ToastUtil.showLong("登录失败:" + throwable.getMessage());
                throwable.printStackTrace();
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well, as Handler.Callback
        // defines.
        return false;
    }

    //第三方登录绑定请求
    private void loginBinding(final String appType, String appId, String cursName, String avatar) {
        //开始加载视图
        mView.showLoadingView();
        // Five fields are signed, including the fixed from value "1"; the same five values are
        // passed to the model call below.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("appType", appType);
        ParameterUtils.putParams("appId", appId);
        ParameterUtils.putParams("cusName", cursName);
        ParameterUtils.putParams("avatar", avatar);
        ParameterUtils.putParams("from", "1");//1:android平台
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        Observable<PublicEntity> observable = loginModel.loginBinding(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(params),
                params.get(Constant.TIME_STAMP), appType, appId, cursName, avatar, "1");

        // The content view is restored before the result is checked, so both outcomes end the
        // loading view.
        addSubscription(observable.subscribe(publicEntity -> {
            //获取成功,显示内容视图
            mView.showContentView();
            if (publicEntity.isSuccess()) {
                // The app type is passed back with the result, e.g. "QQ" after a QQ login.
                mView.onLoginWithSuccess(publicEntity, appType);
            } else {
                mView.showDataError(publicEntity.getMessage());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.showDataError("第三方登录异常:" + throwable.getMessage());
                mView.showContentView();
                Log.e("zqerror", "第三方登录异常:" + throwable.getMessage());
            }
        }));
    }

    //登录绑定
    public void tryLoginBinding() {
        // Sends the values from the last completed authorization; before any completion they are
        // null, and type is null until loginWith has been called.
        loginBinding(type, appId, userName, userIcon);
    }

    //从后台获取第三方登录签名信息
    public void ThirdPartySign() {
        // The sign request carries no fields, so the set is reset and noParams is called before
        // the map is read.
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        // Only a successful response with a non-null entity reaches thridPartySign. Transport
        // errors are shown as a data error.
        Observable<JudgeThirdPartySignEntity> observable = loginModel.thirdPartySign(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP));
        addSubscription(observable.subscribe(new Consumer<JudgeThirdPartySignEntity>() {
            @Override
            public void accept(JudgeThirdPartySignEntity judgeThirdPartySignEntity) throws Exception {
                if (judgeThirdPartySignEntity.isSuccess() && judgeThirdPartySignEntity.getEntity() != null) {
                    mView.thridPartySign(judgeThirdPartySignEntity);
                } else {
                    mView.showDataError(judgeThirdPartySignEntity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.showDataError("获取第三方登录签名异常:" + throwable.getMessage());
                Log.e("zqerror", "获取第三方登录签名异常:" + throwable.getMessage());
            }
        }));
    }
}
