/*
 * Reads membership data from the remote API: the user's current membership, the available
 * membership list, and the user's purchase records page by page. Each call forwards its arguments
 * unchanged and returns an Observable subscribed on the IO scheduler and observed on the Android
 * main thread.
 */
package com.talrivel.yly.model;

import com.talrivel.yly.entity.UserMemberBuyRecord;
import com.talrivel.yly.entity.UserMemberEntity;
import com.talrivel.yly.entity.UserMemberListEntity;
import com.talrivel.yly.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MyMemberModel {

    public Observable<UserMemberEntity> queryMyMember(String privateKey, String sign, String timeStamp, String userId) {
        return RetrofitUtil.getDemoApi().queryMyMember(privateKey, sign, timeStamp, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Needs no user id, only privateKey, sign and timeStamp.
     */
    public Observable<UserMemberListEntity> queryUserMemberList(String privateKey, String sign, String timeStamp) {
        return RetrofitUtil.getDemoApi().queryUserMemberList(privateKey, sign, timeStamp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * currentPage is a String passed through without parsing.
     */
    public Observable<UserMemberBuyRecord> userMemberBuyRecord(String privateKey, String sign, String timeStamp, String userId, String currentPage) {
        return RetrofitUtil.getDemoApi().userMemberBuyRecord(privateKey, sign, timeStamp, userId, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
