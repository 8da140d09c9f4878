/*
 * Loads the vocation list from the remote API. It can also wrap that load with LocalCache, so that
 * a failed load returns the last stored list.
 */
package com.talrivel.yly.model;

import com.talrivel.yly.entity.VocationNewEntity;
import com.talrivel.yly.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MajorSelectModel {

    /**
     * Calls the same getVocationData API method as LiveListNewActModel.getVocationData.
     */
    public Observable<VocationNewEntity> getVocationDataNew(String privateKey, String sign, String timeStamp) {
        return RetrofitUtil.getDemoApi().getVocationData(privateKey, sign, timeStamp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * When remote is the result of getVocationDataNew, the cache write and the fallback read run
     * after its switch to the main thread.
     */
    public Observable<VocationNewEntity> getLocalVocationDataNew(Observable<VocationNewEntity> remote, String dynamicKey, String userId) {
        return LocalCache.cache(remote, "cache_" + dynamicKey + "_" + userId, VocationNewEntity.class);
    }
}
