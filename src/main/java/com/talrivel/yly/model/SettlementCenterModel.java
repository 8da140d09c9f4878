/*
 * Loads a page of settlements for an agent id, running the request on the IO scheduler and
 * delivering results on the Android main thread.
 */
package com.talrivel.yly.model;

import com.talrivel.yly.entity.SettlementListEntity;
import com.talrivel.yly.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SettlementCenterModel {

    /**
     * agentId and currentPage are strings passed straight through.
     */
    public Observable<SettlementListEntity> querySettlementList(String privateKey, String sign, String timeStamp, String agentId, String currentPage) {
        return RetrofitUtil.getDemoApi().querySettlementList(privateKey, sign, timeStamp, agentId, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
