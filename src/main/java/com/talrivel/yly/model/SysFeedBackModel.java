/*
 * Submits user feedback text and an email field, running the request on the IO scheduler and
 * emitting the result on the Android main thread.
 */
package com.talrivel.yly.model;

import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SysFeedBackModel {

    /**
     * No check on the email or the text is done here.
     */
    public Observable<PublicEntity> putSysFeedback(String privateKey, String sign, String timeStamp, String userId, String feedBackEmail, String context) {
        return RetrofitUtil.getDemoApi().putSysFeedback(privateKey, sign, timeStamp, userId, feedBackEmail, context)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
