/*
 * Fetches one page of the experience list as an Observable that runs on an IO thread and is
 * observed on the main thread.
 */
package com.talrivel.yly.model;

import com.talrivel.yly.entity.ExperListEntity;
import com.talrivel.yly.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ChooseLessonExperFragmentModel {

    public Observable<ExperListEntity> getExperListData(String privateKey, String sign, String timeStamp, String currentPage) {
        // The page number travels as a string here.
        return RetrofitUtil.getDemoApi().getExperListData(privateKey, sign, timeStamp, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
