/*
 * Wraps three binding API calls: queryUserBundling, unBinding and loginBinding. Each runs on an IO
 * thread and reports on the main thread once subscribed. loginBinding returns the shared
 * PublicEntity instead of BindingEntity.
 */
package com.talrivel.yly.model;

import com.talrivel.yly.entity.BindingEntity;
import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BindingModel {

    public Observable<BindingEntity> queryUserBundling(String privateKey, String sign, String timeStamp, String userId) {
        return RetrofitUtil.getDemoApi().queryUserBundling(privateKey, sign, timeStamp, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BindingEntity> unBinding(String privateKey, String sign, String timeStamp, String appType, String passWord, String userId) {
        // unBinding passes the password beside appType and userId. Its order differs from
        // loginBinding, where appType is followed by appId, the name, the avatar and from.
        return RetrofitUtil.getDemoApi().unBinding(privateKey, sign, timeStamp, appType, passWord, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<PublicEntity> loginBinding(String privateKey, String sign, String timeStamp, String appType, String appId, String cusName, String avatar, String from) {
        return RetrofitUtil.getDemoApi().loginBinding(privateKey, sign, timeStamp, appType, appId, cusName, avatar, from)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
