/*
 * Groups three personal-center requests: loading the profile, uploading images as multipart parts,
 * and saving an avatar value. Each returns an Observable that subscribes on the IO scheduler and
 * emits on the Android main thread. The methods share no state, so this class enforces no order
 * between them.
 */
package com.talrivel.yly.model;

import com.talrivel.yly.entity.ImgEntity;
import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MultipartBody;

import java.util.List;

public class PersonalCenterModel {

    public Observable<PublicEntity> getPersonalData(String privateKey, String sign, String timeStamp, String userId) {
        return RetrofitUtil.getDemoApi().getPersonalData(privateKey, sign, timeStamp, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * updateImg takes prebuilt multipart parts and, unlike the other two methods, adds no signing
     * arguments.
     */
    public Observable<ImgEntity> updateImg(List<MultipartBody.Part> parts) {
        return RetrofitUtil.getDemoApi().updateImg(parts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * avatar is forwarded as a plain string, and nothing here ties it to an upload result.
     */
    public Observable<PublicEntity> updateUserAvatar(String privateKey, String sign, String timeStamp, String userId, String avatar) {
        return RetrofitUtil.getDemoApi().updateUserAvatar(privateKey, sign, timeStamp, userId, avatar)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
