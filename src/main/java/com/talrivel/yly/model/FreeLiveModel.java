/*
 * Lists free live sessions for a chosen day and sends a reservation request through the remote
 * API. Both return Observables that subscribe on the IO scheduler and emit on the main thread.
 */
package com.talrivel.yly.model;

import com.talrivel.yly.entity.FreeLiveEntity;
import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FreeLiveModel {

    /**
     * The date arrives as three separate Strings (year, month and day) and is forwarded unchecked,
     * together with currentPage.
     */
    public Observable<FreeLiveEntity> getFreeLiveList(String privateKey, String sign, String timeStamp, String userId, String year, String month, String day, String currentPage) {
        return RetrofitUtil.getDemoApi().getFreeLiveList(privateKey, sign, timeStamp, userId, year, month, day, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * type is forwarded as given; the values it may take are decided outside this class.
     */
    public Observable<PublicEntity> reservation(String privateKey, String sign, String timeStamp, String userId, String liveId, String type) {
        return RetrofitUtil.getDemoApi().reservation(privateKey, sign, timeStamp, userId, liveId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
