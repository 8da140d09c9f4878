/*
 * Fetches the information list for one articleId from the remote API as an Observable that
 * subscribes on the IO scheduler and delivers its result on the Android main thread.
 */
package com.talrivel.yly.model;

import com.talrivel.yly.entity.InformationListEntity;
import com.talrivel.yly.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class InformationListFragmentModel {

    public Observable<InformationListEntity> getInformationList(String privateKey, String sign, String timeStamp, String articleId) {
        return RetrofitUtil.getDemoApi().getInformationList(privateKey, sign, timeStamp, articleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
