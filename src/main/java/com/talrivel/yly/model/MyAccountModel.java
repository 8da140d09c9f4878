/*
 * Loads one page of a user's account list and pairs the response with its page number. It builds
 * and signs the request parameters itself instead of taking privateKey, sign and timeStamp from
 * the caller.
 */
package com.talrivel.yly.model;

import com.talrivel.yly.constant.Address;
import com.talrivel.yly.entity.MyAccountDataEntity;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.ParameterUtils;
import com.talrivel.yly.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

public class MyAccountModel {

    public Observable<MyAccountDataEntity> requestMyAccountData(String userId, final String pageIndex) {
        // The parameter store is static. The reset, the two puts and the map read run in this
        // order, so the map signed below holds this call's values, and the timestamp sent is read
        // from that same map.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("currentPage", pageIndex);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        return RetrofitUtil.getDemoApi().getMyAccountList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId, pageIndex)
                .map(listEntity -> {
                    MyAccountDataEntity data = new MyAccountDataEntity();
                    data.setMyAccountListEntity(listEntity);
                    // pageIndex "3" becomes currentPage 3. A non-numeric pageIndex makes parseInt
                    // throw, and RxJava delivers that as onError.
                    data.setCurrentPage(Integer.parseInt(pageIndex));
                    return data;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
