/*
 * Wraps the two account-binding API calls, sending a mobile message and saving or updating an
 * account, so each request runs on the IO scheduler and its result is delivered on the Android
 * main thread.
 */
package com.talrivel.yly.model;

import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WeChatBindingModel {

    public Observable<PublicEntity> sendBindingMsg(String privateKey, String sign, String timeStamp, String mobile) {
        return RetrofitUtil.getDemoApi().sendBindingMsg(privateKey, sign, timeStamp, mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * No checks are made here: every argument, null or empty, goes to the API method unchanged and
     * in the same order.
     */
    public Observable<PublicEntity> saveOrUpdateAccount(String privateKey, String sign, String timeStamp, String userId, String account, String accountType, String realName) {
        return RetrofitUtil.getDemoApi().saveOrUpdateAccount(privateKey, sign, timeStamp, userId, account, accountType, realName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
