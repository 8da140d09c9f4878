/*
 * Wraps two settlement-account requests, the available-income count and the settlement income
 * details, as Observables run on the IO scheduler and observed on the Android main thread.
 */
package com.talrivel.yly.model;

import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.entity.SettlementIncomeEntity;
import com.talrivel.yly.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SettlementAccountModel {

    /**
     * settlementType is a string forwarded unchanged.
     */
    public Observable<PublicEntity> countAvailableIncome(String privateKey, String sign, String timeStamp, String userId, String settlementType) {
        return RetrofitUtil.getDemoApi().countAvailableIncome(privateKey, sign, timeStamp, userId, settlementType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * settlementFrom is an int passed through. TotalIncomeModel makes the same API call.
     */
    public Observable<SettlementIncomeEntity> settlementIncomeInfo(String privateKey, String sign, String timeStamp, String userId, int settlementFrom) {
        return RetrofitUtil.getDemoApi().settlementIncomeInfo(privateKey, sign, timeStamp, userId, settlementFrom)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
