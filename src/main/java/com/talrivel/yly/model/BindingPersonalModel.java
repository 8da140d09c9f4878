/*
 * Forwards the mobile, email and password requests to the API. Every method returns PublicEntity,
 * subscribes on an IO thread and observes on the main thread. Each method takes privateKey, sign
 * and timeStamp first, then passes its own strings on in the order given here.
 */
package com.talrivel.yly.model;

import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BindingPersonalModel {

    public Observable<PublicEntity> sendEmailCode(String privateKey, String sign, String timeStamp, String email, String status) {
        // status is forwarded untouched; sendEmailCode, checkMobileCode and checkEmailCode all end
        // with it.
        return RetrofitUtil.getDemoApi().sendEmailCode(privateKey, sign, timeStamp, email, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<PublicEntity> bindingMobile(String privateKey, String sign, String timeStamp, String userId, String sessionId, String mobile, String mobileCode) {
        // Sends both userId and sessionId, unlike updateMobile, which sends only userId.
        return RetrofitUtil.getDemoApi().bindingMobile(privateKey, sign, timeStamp, userId, sessionId, mobile, mobileCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<PublicEntity> updateMobile(String privateKey, String sign, String timeStamp, String userId, String mobile, String mobileCode, String oldMobileCode) {
        // The new number's code comes before the old number's code; both are strings, so swapping
        // them still compiles.
        return RetrofitUtil.getDemoApi().updateMobile(privateKey, sign, timeStamp, userId, mobile, mobileCode, oldMobileCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<PublicEntity> checkMobileCode(String privateKey, String sign, String timeStamp, String mobile, String mobileCode, String status) {
        // Checks a code for a number without sending any user id.
        return RetrofitUtil.getDemoApi().checkMobileCode(privateKey, sign, timeStamp, mobile, mobileCode, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<PublicEntity> bindingEmail(String privateKey, String sign, String timeStamp, String userId, String email, String emailCode, String oldEmailCode) {
        // Same shape as updateMobile: the new email, its code, then the old email's code.
        return RetrofitUtil.getDemoApi().bindingEmail(privateKey, sign, timeStamp, userId, email, emailCode, oldEmailCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<PublicEntity> checkEmailCode(String privateKey, String sign, String timeStamp, String email, String emailCode, String status) {
        return RetrofitUtil.getDemoApi().checkEmailCode(privateKey, sign, timeStamp, email, emailCode, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<PublicEntity> setPassword(String privateKey, String sign, String timeStamp, String sessionId, String oldPassword, String userPassword, String rsaSign) {
        // Identifies the user by sessionId rather than userId and passes rsaSign after the old and
        // new passwords.
        return RetrofitUtil.getDemoApi().setPassword(privateKey, sign, timeStamp, sessionId, oldPassword, userPassword, rsaSign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
