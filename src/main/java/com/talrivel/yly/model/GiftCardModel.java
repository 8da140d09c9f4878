/*
 * Lists a user's gift cards page by page and activates a card through the remote API. Each call
 * returns an Observable subscribed on the IO scheduler and observed on the main thread.
 */
package com.talrivel.yly.model;

import com.talrivel.yly.entity.GiftCardEntity;
import com.talrivel.yly.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GiftCardModel {

    public Observable<GiftCardEntity> getGiftCardList(String privateKey, String sign, String timeStamp, String userId, String currentPage) {
        return RetrofitUtil.getDemoApi().getGiftCardList(privateKey, sign, timeStamp, userId, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Activation also emits a GiftCardEntity, the same type as the list call; id, code and codePwd
     * are forwarded unchanged.
     */
    public Observable<GiftCardEntity> activationCard(String privateKey, String sign, String timeStamp, String userId, String id, String code, String codePwd) {
        return RetrofitUtil.getDemoApi().activationCard(privateKey, sign, timeStamp, userId, id, code, codePwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
