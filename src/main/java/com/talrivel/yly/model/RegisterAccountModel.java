/*
 * Sends a registration request with mobile number, mobile code, password and an rsaSign value,
 * running it on the IO scheduler and emitting on the Android main thread.
 */
package com.talrivel.yly.model;

import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RegisterAccountModel {

    /**
     * userPassword is forwarded exactly as it is passed in.
     */
    public Observable<PublicEntity> registerAccount(String privateKey, String sign, String timeStamp, String mobile, String mobileCode, String userPassword, String rsaSign) {
        return RetrofitUtil.getDemoApi().registerAccount(privateKey, sign, timeStamp, mobile, mobileCode, userPassword, rsaSign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
