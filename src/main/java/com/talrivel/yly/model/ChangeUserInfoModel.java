/*
 * Sends a profile update through the API on an IO thread and delivers the PublicEntity result on
 * the main thread.
 */
package com.talrivel.yly.model;

import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ChangeUserInfoModel {

    public Observable<PublicEntity> updateUserInfo(String privateKey, String sign, String timeStamp, String userId, String nickname, String realName, String gender, String birthday, String userInfo) {
        // All six profile values, gender and birthday included, travel as strings in this fixed
        // order after userId.
        return RetrofitUtil.getDemoApi().updateUserInfo(privateKey, sign, timeStamp, userId, nickname, realName, gender, birthday, userInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
