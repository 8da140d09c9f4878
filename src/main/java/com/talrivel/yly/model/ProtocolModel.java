/*
 * Fetches two text documents, one through getProtocol and one through getPrivacy, each as a
 * BaseBean wrapping a String. Both take only signing values, run on the IO scheduler and emit on
 * the Android main thread.
 */
package com.talrivel.yly.model;

import com.talrivel.yly.entity.BaseBean;
import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ProtocolModel {

    public Observable<BaseBean<String>> getProtocol(String privateKey, String sign, String timeStamp) {
        return RetrofitUtil.getDemoApi().getProtocol(privateKey, sign, timeStamp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseBean<String>> getPrivacy(String privateKey, String sign, String timeStamp) {
        return RetrofitUtil.getDemoApi().getPrivacy(privateKey, sign, timeStamp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
