/*
 * Fetches topic pages, either the hot class list or getMyTopic's list for a user, through the API
 * on an IO thread with results on the main thread.
 */
package com.talrivel.yly.model;

import com.talrivel.yly.entity.TopicEntity;
import com.talrivel.yly.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ClassHotModel {

    public Observable<TopicEntity> getHotClassList(String privateKey, String sign, String timeStamp, String currentPage, String userId) {
        // The page comes before userId here and is a string.
        return RetrofitUtil.getDemoApi().getHotClassList(privateKey, sign, timeStamp, currentPage, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<TopicEntity> getMyTopic(String privateKey, String sign, String timeStamp, String userId, String which, int currentPage) {
        // userId comes first, then the which argument unchanged, then the page as an int.
        return RetrofitUtil.getDemoApi().getMyTopic(privateKey, sign, timeStamp, userId, which, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
