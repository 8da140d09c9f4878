/*
 * Fetches a user's subject list from the remote API. It can also wrap that request with
 * LocalCache, so that a failed request falls back to the last stored result.
 */
package com.talrivel.yly.model;

import com.talrivel.yly.entity.AllSubjectEntity;
import com.talrivel.yly.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LearningModel {

    public Observable<AllSubjectEntity> querySubjectList(String privateKey, String sign, String timeStamp, String userId) {
        return RetrofitUtil.getDemoApi().querySubjectList(privateKey, sign, timeStamp, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The key joins dynamicKey and userId; for example, "subject" and "42" give
     * "cache_subject_42", so each user gets a separate entry. No schedulers are added here.
     */
    public Observable<AllSubjectEntity> queryLocalSubjectList(Observable<AllSubjectEntity> remote, String dynamicKey, String userId) {
        return LocalCache.cache(remote, "cache_" + dynamicKey + "_" + userId, AllSubjectEntity.class);
    }
}
