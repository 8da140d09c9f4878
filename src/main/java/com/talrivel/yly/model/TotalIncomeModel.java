/*
 * Reads an agent's income: a summary, a paged income list and settlement income details. Each
 * method returns an Observable that runs on the IO scheduler with results on the Android main
 * thread, and none depends on another.
 */
package com.talrivel.yly.model;

import com.talrivel.yly.entity.BaseBean;
import com.talrivel.yly.entity.InComeListBean;
import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.entity.SettlementIncomeEntity;
import com.talrivel.yly.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TotalIncomeModel {

    public Observable<PublicEntity> queryAgentIncome(String privateKey, String sign, String timeStamp, String userId) {
        return RetrofitUtil.getDemoApi().queryAgentIncome(privateKey, sign, timeStamp, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * agentUserId and currentPage are both strings, so their order must match the call.
     */
    public Observable<BaseBean<InComeListBean>> queryIncomeInfoList(String privateKey, String sign, String timeStamp, String agentUserId, String currentPage) {
        return RetrofitUtil.getDemoApi().queryIncomeInfoList(privateKey, sign, timeStamp, agentUserId, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Makes the same request as SettlementAccountModel.settlementIncomeInfo, with settlementFrom
     * as an int.
     */
    public Observable<SettlementIncomeEntity> settlementIncomeInfo(String privateKey, String sign, String timeStamp, String userId, int settlementFrom) {
        return RetrofitUtil.getDemoApi().settlementIncomeInfo(privateKey, sign, timeStamp, userId, settlementFrom)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
