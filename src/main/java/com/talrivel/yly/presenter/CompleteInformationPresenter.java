/*
 * Sends a phone verification code and submits that code to complete the account, reporting errors
 * and results to the attached view. Input is validated before any request is built; each request
 * then goes through the static ParameterUtils sequence of reset, put, map and sign and is
 * subscribed via addSubscription. A successful completion stores the returned user id, nickname,
 * avatar and session token in preferences and mirrors the token into
 * DemoApplication.userLoginToken.
 */
package com.talrivel.yly.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.yly.app.DemoApplication;
import com.talrivel.yly.base.BasePresenter;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.contract.CompleteInformationContract;
import com.talrivel.yly.model.CompleteInformationModel;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.NetWorkUtils;
import com.talrivel.yly.util.ParameterUtils;
import com.talrivel.yly.util.PhoneUtil;
import com.talrivel.yly.util.PreferencesUtils;

import java.util.TreeMap;

public class CompleteInformationPresenter extends BasePresenter<CompleteInformationContract.View> implements CompleteInformationContract.Presenter {
    /**
     * Model used for both the code request and the completion request.
     */
    CompleteInformationModel registerAccountModel = new CompleteInformationModel();
    private Context mContext;

    public CompleteInformationPresenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void getVerificationCode(String mobile) {
        // An invalid number is rejected locally and no request is sent.
        if (!PhoneUtil.isMobile(mobile)) {
            mView.showDataError("手机号码不正确!");
        } else {
            ParameterUtils.resetParams();
            ParameterUtils.putParams("mobile", mobile);
            // The same status constant goes into the signed map and into the model call, so the
            // sign covers the value actually sent.
            ParameterUtils.putParams("status", Constant.COMPLETEINFORCODE);
            TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
            addSubscription(registerAccountModel.sendMobileCode(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), mobile, Constant.COMPLETEINFORCODE)
                    .subscribe(
                            entity -> {
                                if (entity.isSuccess()) {
                                    mView.showDataSuccess(entity);
                                    mView.showContentView();
                                } else {
                                    mView.showDataError(entity.getMessage());
                                }
                            },
                            e -> {
                                // Connectivity is checked at error time: offline shows only a
                                // message, while other errors also restore the content view and
                                // are logged.
                                if (!NetWorkUtils.isNetConnected(mContext)) {
                                    mView.showDataError("没有网络连接,请检查网络!");
                                } else {
                                    mView.showDataError("获取手机验证码异常:" + e.getMessage());
                                    mView.showContentView();
                                    Log.e("zqerror", "获取手机验证码异常:" + e.getMessage());
                                }
                            }));
        }

    }

    @Override
    public void completeInformation(String mobileCode, String sessionId, String mobile, boolean agree) {
        // Checks run in this order and the first failure shows its message and returns: phone
        // format, empty phone, empty code, then the agreement flag.
        if (!PhoneUtil.isMobile(mobile)) {
            mView.showDataError("手机号码不正确!");
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            mView.showDataError("手机号不能为空!");
            return;
        }
        if (TextUtils.isEmpty(mobileCode)) {
            mView.showDataError("验证码不能为空!");
            return;
        }

        if (!agree) {
            mView.showDataError("请同意医路缘用户协议");
            return;
        }
        // The loading view appears only after every check passes.
        mView.showLoadingView();
        ParameterUtils.resetParams();
        // The sessionId argument is signed and sent with the request; the token saved on success
        // is the one returned in the response.
        ParameterUtils.putParams("sessionId", sessionId);
        ParameterUtils.putParams("mobileCode", mobileCode);
        ParameterUtils.putParams("mobile", mobile);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(registerAccountModel.completeInformation(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), sessionId, mobileCode, mobile)
                .subscribe(
                        entity -> {
                            if (entity.isSuccess()) {
                                mView.showContentView();
                                mView.applyResult();
                                // The user fields come from entity.getEntity(), while the token
                                // comes from the response itself via getSessionId.
                                PreferencesUtils.putInt(mContext, Constant.USERIDKEY, entity.getEntity().getId());
                                PreferencesUtils.putString(mContext, Constant.USER_NAME_KEY, entity.getEntity().getNickname());
                                PreferencesUtils.putString(mContext, Constant.USER_LOGIN_TOKEN, entity.getSessionId());
                                // The static token is set alongside the stored preference so the
                                // in-memory and persisted values match after this call.
                                DemoApplication.userLoginToken = entity.getSessionId();
                                PreferencesUtils.putString(mContext, Constant.USER_HEAD_URL, entity.getEntity().getAvatar());
                            } else {
                                mView.showDataError(entity.getMessage());
                            }
                        },
                        e -> {
                            // Offline errors only show a message; other errors also restore the
                            // content view and log the cause.
                            if (!NetWorkUtils.isNetConnected(mContext)) {
                                mView.showDataError("没有网络连接,请检查网络!");
                            } else {
                                mView.showDataError("注册账号异常:" + e.getMessage());
                                mView.showContentView();
                                Log.e("zqerror", "注册账号异常:" + e.getMessage());
                            }
                        }));

    }
}
