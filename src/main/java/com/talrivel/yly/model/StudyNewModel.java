/*
 * Gathers data for a study screen through five independent requests: live courses, majors, free
 * lives, the last play history and unread messages. None depends on another's result or on shared
 * state, so a caller may issue them in any order or together. Each subscribes on the IO scheduler
 * and emits on the Android main thread.
 */
package com.talrivel.yly.model;

import com.talrivel.yly.entity.LastPlayHistoryEntity;
import com.talrivel.yly.entity.StudyNewEntity;
import com.talrivel.yly.entity.StudyNewFreeLiveEntity;
import com.talrivel.yly.entity.StudyNewMajorEntity;
import com.talrivel.yly.entity.UserUnreadMsgEntity;
import com.talrivel.yly.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class StudyNewModel {

    /**
     * getLiveCourseLive and getMajorList take only signing values, while the other three also need
     * a userId.
     */
    public Observable<StudyNewEntity> getLiveCourseLive(String privateKey, String sign, String timeStamp) {
        return RetrofitUtil.getDemoApi().getLiveCourseLive(privateKey, sign, timeStamp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<StudyNewMajorEntity> getMajorList(String privateKey, String sign, String timeStamp) {
        return RetrofitUtil.getDemoApi().getMajorList(privateKey, sign, timeStamp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<StudyNewFreeLiveEntity> getFreeLive(String privateKey, String sign, String timeStamp, String userId) {
        return RetrofitUtil.getDemoApi().getFreeLive(privateKey, sign, timeStamp, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<LastPlayHistoryEntity> getLastHistory(String privateKey, String sign, String timeStamp, String userId) {
        return RetrofitUtil.getDemoApi().getLastHistory(privateKey, sign, timeStamp, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<UserUnreadMsgEntity> getUserUnreadMsg(String privateKey, String sign, String timeStamp, String userId) {
        return RetrofitUtil.getDemoApi().getUserUnreadMsg(privateKey, sign, timeStamp, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
