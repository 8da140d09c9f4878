/*
 * Reads QaGains data as Observables: a paged list through getQaGainsList and a summary wrapped in
 * a BaseBean through getQaGains. Both run on the IO scheduler and emit on the Android main thread.
 */
package com.talrivel.yly.model;

import com.talrivel.yly.entity.BaseBean;
import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.entity.QaGainsEntity;
import com.talrivel.yly.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class QaGainsModel {

    /**
     * currentPage is an int here, unlike the string page numbers used by several other models.
     */
    public Observable<QaGainsEntity> getQaGainsList(String privateKey, String sign, String timeStamp, String userId, int currentPage) {
        return RetrofitUtil.getDemoApi().getQaGainsList(privateKey, sign, timeStamp, userId, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseBean<PublicEntity>> getQaGains(String privateKey, String sign, String timeStamp, String userId) {
        return RetrofitUtil.getDemoApi().getQaGains(privateKey, sign, timeStamp, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
