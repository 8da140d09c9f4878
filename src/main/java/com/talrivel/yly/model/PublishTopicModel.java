/*
 * Supports publishing a topic: loading topic types for a class, uploading images as multipart
 * parts and sending the topic itself. Each method returns an Observable subscribed on the IO
 * scheduler and observed on the Android main thread. The methods keep no state, so any link
 * between an upload result and topicImages is made by the caller.
 */
package com.talrivel.yly.model;

import com.talrivel.yly.entity.ImgEntity;
import com.talrivel.yly.entity.PublishTopicEntity;
import com.talrivel.yly.entity.TopicTypeEntity;
import com.talrivel.yly.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MultipartBody;

import java.util.List;

public class PublishTopicModel {

    public Observable<TopicTypeEntity> getClassesTopicType(String privateKey, String sign, String timeStamp, String classesId) {
        return RetrofitUtil.getDemoApi().getClassesTopicType(privateKey, sign, timeStamp, classesId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * All eleven string arguments are forwarded in declared order, so swapping two of them still
     * compiles but sends values under the wrong fields.
     */
    public Observable<PublishTopicEntity> publishTopic(String privateKey, String sign, String timeStamp, String userId, String content, String title, String classesId, String classify, String replyPermission, String topicImages, String lookPermission) {
        return RetrofitUtil.getDemoApi().publishTopic(privateKey, sign, timeStamp, userId, content, title, classesId, classify, replyPermission, topicImages, lookPermission)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ImgEntity> updateImg(List<MultipartBody.Part> parts) {
        return RetrofitUtil.getDemoApi().updateImg(parts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
