/*
 * Registers an account by phone number: it requests the registration SMS code and then creates the
 * account. Account creation is two chained requests. First an RSA public key and sign are fetched
 * with a request that has no fields of its own. Then, inside flatMap, the password is encrypted
 * with that key and the register request is signed and sent. Both steps build their parameters in
 * ParameterUtils' static map, which is reset before each build. Input checks come first, and the
 * first one that fails reports a message and returns before any request.
 */
package com.talrivel.yly.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.yly.base.BasePresenter;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.contract.RegisterAccountContract;
import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.entity.RsaEntity;
import com.talrivel.yly.model.CompleteInformationModel;
import com.talrivel.yly.model.RegisterAccountModel;
import com.talrivel.yly.model.RsaModel;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.NetWorkUtils;
import com.talrivel.yly.util.ParameterUtils;
import com.talrivel.yly.util.PhoneUtil;
import com.talrivel.yly.util.RSAUtils;

import io.reactivex.Observable;

import java.util.TreeMap;

/**
 * 描述：手机号注册账号。密码和登录一样先取 RSA 公钥加密，明文密码不进参数表。
 */
public class RegisterAccountPresenter extends BasePresenter<RegisterAccountContract.View> implements RegisterAccountContract.Presenter {
    private Context mContext;
    /**
     * The request that sends the code lives on CompleteInformationModel, not on the register
     * model.
     */
    private CompleteInformationModel codeModel = new CompleteInformationModel();
    private RegisterAccountModel registerAccountModel = new RegisterAccountModel();
    /**
     * Supplies the RSA public key and sign that the register step needs before it can build its
     * parameters.
     */
    private RsaModel rsaModel = new RsaModel();

    public RegisterAccountPresenter(Context mContext) {
        this.mContext = mContext;
    }

    //获取注册验证码
    @Override
    public void getVerificationCode(String mobile) {
        // PhoneUtil.isMobile gates the request. An invalid number is reported through the
        // code-error callback, not through showDataError.
        if (!PhoneUtil.isMobile(mobile)) {
            mView.VerificationCodeError("手机号码不正确!");
            return;
        }
        ParameterUtils.resetParams();
        ParameterUtils.putParams("mobile", mobile);
        // Constant.REGISTERCODE marks the purpose of the code, and the same value is both signed
        // and sent as the status field.
        ParameterUtils.putParams("status", Constant.REGISTERCODE);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(codeModel.sendMobileCode(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP), mobile, Constant.REGISTERCODE)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.VerificationCodeSuccess(entity);
                    } else {
                        mView.VerificationCodeError(entity.getMessage());
                    }
                }, e -> {
                    Log.e("zqerror", "获取注册验证码异常:" + e.getMessage());
                    // On a thrown error the message depends on connectivity: with a connection it
                    // carries the exception text, and without one it asks the user to check the
                    // network.
                    mView.VerificationCodeError(NetWorkUtils.isNetConnected(mContext) ? "获取验证码异常:" + e.getMessage() : "没有网络连接,请检查网络!");
                }));
    }

    //注册
    @Override
    public void registerAccountId(final String mobile, final String mobileCode, final String userPassword, boolean agree) {
        // Checks run in the order phone, code, password, agreement, and only the first failing
        // check is reported.
        if (!PhoneUtil.isMobile(mobile)) {
            mView.showDataError("手机号码不正确!");
            return;
        }
        if (TextUtils.isEmpty(mobileCode)) {
            mView.showDataError("验证码不能为空!");
            return;
        }
        if (TextUtils.isEmpty(userPassword)) {
            mView.showDataError("密码不能为空!");
            return;
        }
        if (!agree) {
            mView.showDataError("请同意用户协议");
            return;
        }
        // The loading view appears only after every check passes, so a rejected input never leaves
        // it on screen.
        mView.showLoadingView();
        ParameterUtils.resetParams();
        // The RSA request has no fields beyond the three shared ones, so it is signed over the map
        // exactly as noParams leaves it.
        ParameterUtils.noParams();
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        Observable<PublicEntity> observable = rsaModel.getRsaSgin(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP))
                .flatMap((RsaEntity rsaEntity) -> {
                    // Only this encrypted text is put into the map and sent, so the plain
                    // userPassword never enters the parameters.
                    String encodedPwd = RSAUtils.encodePwd(userPassword, rsaEntity.getEntity().getPublicKey());
                    // The map is reset again because it still holds the RSA request's entries, and
                    // the second signature must cover only the register fields.
                    ParameterUtils.resetParams();
                    ParameterUtils.putParams("mobile", mobile);
                    ParameterUtils.putParams("mobileCode", mobileCode);
                    ParameterUtils.putParams("userPassword", encodedPwd);
                    // The sign from the same RSA reply is signed and sent beside the encrypted
                    // password.
                    ParameterUtils.putParams("rsaSign", rsaEntity.getEntity().getSign());
                    TreeMap<String, String> map = ParameterUtils.getParamsMap();
                    return registerAccountModel.registerAccount(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                            mobile, mobileCode, encodedPwd, rsaEntity.getEntity().getSign());
                });
        // A failure in either step, including the RSA request, reaches the single error handler
        // below.
        addSubscription(observable.subscribe(entity -> {
            // The loading view shown before the chain is replaced by content before the result is
            // reported.
            mView.showContentView();
            if (entity.isSuccess()) {
                mView.showDataSuccess(entity);
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, e -> {
            // The error path also restores the content view, so loading ends on failure too.
            mView.showContentView();
            mView.showDataError(NetWorkUtils.isNetConnected(mContext) ? "注册账号异常:" + e.getMessage() : "没有网络连接,请检查网络!");
            Log.e("zqerror", "注册账号异常:" + e.getMessage());
        }));
    }
}
