/*
 * Fetches the banner data with only the signing values, calling on an IO thread and delivering on
 * the main thread once subscribed.
 */
package com.talrivel.yly.model;

import com.talrivel.yly.entity.ChooseBannerEntity;
import com.talrivel.yly.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ChooseLessonRecommendModel {

    public Observable<ChooseBannerEntity> getBanner(String privateKey, String sign, String timeStamp) {
        return RetrofitUtil.getDemoApi().getBanner(privateKey, sign, timeStamp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
