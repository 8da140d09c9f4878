/*
 * Lists, marks and removes a user's messages through the remote API. All three calls emit
 * MsgEntity and forward their arguments unchanged, subscribing on the IO scheduler with results on
 * the Android main thread. The class keeps no copy of the list.
 */
package com.talrivel.yly.model;

import com.talrivel.yly.entity.MsgEntity;
import com.talrivel.yly.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MyMsgModel {

    public Observable<MsgEntity> getMsgList(String privateKey, String sign, String timeStamp, String userId, String currentPage) {
        return RetrofitUtil.getDemoApi().getMsgList(privateKey, sign, timeStamp, userId, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the message id and then userId, in that order.
     */
    public Observable<MsgEntity> changeMsgStatus(String privateKey, String sign, String timeStamp, String id, String userId) {
        return RetrofitUtil.getDemoApi().changeMsgStatus(privateKey, sign, timeStamp, id, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes only the message id, with no userId.
     */
    public Observable<MsgEntity> removeMsg(String privateKey, String sign, String timeStamp, String id) {
        return RetrofitUtil.getDemoApi().removeMsg(privateKey, sign, timeStamp, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
