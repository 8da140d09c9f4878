/*
 * Reads one settlement by id and the paged income entries inside it, each as an Observable that
 * subscribes on the IO scheduler and emits on the Android main thread.
 */
package com.talrivel.yly.model;

import com.talrivel.yly.entity.BaseBean;
import com.talrivel.yly.entity.InComeListBean;
import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SettlementIntervalModel {

    /**
     * settlementId comes before userId here, matching the API call.
     */
    public Observable<PublicEntity> findSettlementById(String privateKey, String sign, String timeStamp, String settlementId, String userId) {
        return RetrofitUtil.getDemoApi().findSettlementById(privateKey, sign, timeStamp, settlementId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * currentPage sits between settlementId and userId. All three are strings, so callers must
     * keep this order because a swap still compiles.
     */
    public Observable<BaseBean<InComeListBean>> settlementInfoList(String privateKey, String sign, String timeStamp, String settlementId, String currentPage, String userId) {
        return RetrofitUtil.getDemoApi().settlementInfoList(privateKey, sign, timeStamp, settlementId, currentPage, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
