/*
 * Sends a course comment with its ratings to the remote API and returns the result as an
 * Observable subscribed on the IO scheduler and observed on the main thread.
 */
package com.talrivel.yly.model;

import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FeedBackModel {

    /**
     * The rating and text fields go to the API as Strings, in the order quality, teach, comment,
     * feel.
     */
    public Observable<PublicEntity> commentCourse(String privateKey, String sign, String timeStamp, String courseId, String catalogId, String userId, String quality, String teach, String comment, String feel) {
        return RetrofitUtil.getDemoApi().commentCourse(privateKey, sign, timeStamp, courseId, catalogId, userId, quality, teach, comment, feel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
