/*
 * Supports asking a question: getQuestionDetailData loads classifications for a teacher, updateImg
 * uploads multipart image parts and putQuestion submits the question. Each returns an Observable
 * that runs on the IO scheduler and emits on the Android main thread. No state is shared between
 * the calls.
 */
package com.talrivel.yly.model;

import com.talrivel.yly.entity.ImgEntity;
import com.talrivel.yly.entity.PutQuestionEntity;
import com.talrivel.yly.entity.QuestionClassificationEntity;
import com.talrivel.yly.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MultipartBody;

import java.util.List;

public class PutQuestionModel {

    /**
     * This method calls the question-classification endpoint with teacherId, not a question-detail
     * endpoint.
     */
    public Observable<QuestionClassificationEntity> getQuestionDetailData(String privateKey, String sign, String timeStamp, String teacherId) {
        return RetrofitUtil.getDemoApi().getQuestionClassification(privateKey, sign, timeStamp, teacherId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * All twelve strings pass straight through in declared order. imageStr is a plain string, not
     * the parts that updateImg sends.
     */
    public Observable<PutQuestionEntity> putQuestion(String privateKey, String sign, String timeStamp, String privacy, String typeId, String teacherId, String context, String imageStr, String userId, String packageId, String courseId, String catalogId) {
        return RetrofitUtil.getDemoApi().putQuestion(privateKey, sign, timeStamp, privacy, typeId, teacherId, context, imageStr, userId, packageId, courseId, catalogId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ImgEntity> updateImg(List<MultipartBody.Part> parts) {
        return RetrofitUtil.getDemoApi().updateImg(parts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
