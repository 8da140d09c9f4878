/*
 * Fetches one page of child replies of a reply from the API on an IO thread, with results on the
 * main thread. It can also route that request through LocalCache under a key for that reply.
 */
package com.talrivel.yly.model;

import com.talrivel.yly.entity.AllReplyEntity;
import com.talrivel.yly.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AllReplyModel {

    public Observable<AllReplyEntity> getChildReplyListByReplyId(String privateKey, String sign, String timeStamp, String replyId, String currentPage) {
        return RetrofitUtil.getDemoApi().getChildReplyListByReplyId(privateKey, sign, timeStamp, replyId, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<AllReplyEntity> getLocalChildReplyListByReplyId(Observable<AllReplyEntity> remote, String replyId, String currentPage, String userId) {
        // The key joins reply, page and user, so reply "7", page "1" and user "42" give
        // "cache_reply_7_1_42", and each user and page gets its own entry.
        return LocalCache.cache(remote, "cache_reply_" + replyId + "_" + currentPage + "_" + userId, AllReplyEntity.class);
    }
}
