/*
 * Handles sign-in through the remote API: password login, binding a third-party login, and a
 * third-party sign check. Each method forwards its arguments unchanged and returns an Observable
 * subscribed on the IO scheduler and observed on the Android main thread. The class keeps no
 * state.
 */
package com.talrivel.yly.model;

import com.talrivel.yly.entity.JudgeThirdPartySignEntity;
import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginModel {

    /**
     * account, userPassword and rsaSign are forwarded exactly as received; this method applies no
     * encoding to them.
     */
    public Observable<PublicEntity> logIn(String privateKey, String sign, String timeStamp, String account, String userPassword, String rsaSign) {
        return RetrofitUtil.getDemoApi().logIn(privateKey, sign, timeStamp, account, userPassword, rsaSign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<PublicEntity> loginBinding(String privateKey, String sign, String timeStamp, String appType, String appId, String cusName, String avatar, String from) {
        return RetrofitUtil.getDemoApi().loginBinding(privateKey, sign, timeStamp, appType, appId, cusName, avatar, from)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes only privateKey, sign and timeStamp, with no account or user id.
     */
    public Observable<JudgeThirdPartySignEntity> thirdPartySign(String privateKey, String sign, String timeStamp) {
        return RetrofitUtil.getDemoApi().thirdPartySign(privateKey, sign, timeStamp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
