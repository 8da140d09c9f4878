/*
 * Wraps two calls of the API returned by RetrofitUtil.getDemoApi(). One sends a question's error
 * report, and the other uploads image parts. Each subscribes on Schedulers.io() and delivers on
 * the Android main thread, so subscribers may update views directly.
 */
package com.talrivel.yly.exam.model;

import com.talrivel.yly.entity.ImgEntity;
import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MultipartBody;

import java.util.List;

public class ErrorCorrectionModel {

    /**
     * Every argument is forwarded unchanged and in order. The images are passed as a single
     * String.
     */
    public Observable<PublicEntity> errorCurrection(String privateKey, String sign, String timeStamp, String userId, String questionId, String content, String images) {
        return RetrofitUtil.getDemoApi().errorCurrection(privateKey, sign, timeStamp, userId, questionId, content, images)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ImgEntity> updateImg(List<MultipartBody.Part> parts) {
        return RetrofitUtil.getDemoApi().updateImg(parts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
