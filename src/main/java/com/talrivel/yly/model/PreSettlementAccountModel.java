/*
 * Queries the agent account for a user through the shared API object, running the request on the
 * IO scheduler and emitting on the Android main thread.
 */
package com.talrivel.yly.model;

import com.talrivel.yly.entity.CheckAgentAccountEntity;
import com.talrivel.yly.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PreSettlementAccountModel {

    /**
     * Arguments are forwarded unchanged.
     */
    public Observable<CheckAgentAccountEntity> queryAgentUserAccount(String privateKey, String sign, String timeStamp, String userId) {
        return RetrofitUtil.getDemoApi().queryAgentUserAccount(privateKey, sign, timeStamp, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
