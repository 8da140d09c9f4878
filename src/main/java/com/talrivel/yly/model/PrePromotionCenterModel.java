/*
 * Wraps two promotion-center requests as Observables that subscribe on the IO scheduler and are
 * observed on the Android main thread. The two calls share no state, so they can be issued in any
 * order.
 */
package com.talrivel.yly.model;

import com.talrivel.yly.entity.BaseBean;
import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PrePromotionCenterModel {

    public Observable<PublicEntity> openAgentUser(String privateKey, String sign, String timeStamp, String userId) {
        return RetrofitUtil.getDemoApi().openAgentUser(privateKey, sign, timeStamp, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes no user id and yields a BaseBean wrapping an Integer whose value comes from the server
     * response.
     */
    public Observable<BaseBean<Integer>> openExtension(String privateKey, String sign, String timeStamp) {
        return RetrofitUtil.getDemoApi().openExtension(privateKey, sign, timeStamp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
