/*
 * Requests an RsaEntity using only signing values on the IO scheduler, with results delivered on
 * the Android main thread.
 */
package com.talrivel.yly.model;

import com.talrivel.yly.entity.RsaEntity;
import com.talrivel.yly.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RsaModel {

    /**
     * The method getRsaSgin calls the API's getRsaSign.
     */
    public Observable<RsaEntity> getRsaSgin(String privateKey, String sign, String timeStamp) {
        return RetrofitUtil.getDemoApi().getRsaSign(privateKey, sign, timeStamp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
