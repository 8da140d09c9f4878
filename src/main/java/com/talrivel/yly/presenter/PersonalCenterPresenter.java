/*
 * Drives the personal-center screen: editing profile fields, uploading an avatar image, saving the
 * avatar value and loading the user's data, each as one signed network call whose outcome is
 * turned into view calls. Every method first rebuilds the static ParameterUtils parameter set,
 * signs the resulting TreeMap and reads the timestamp back out of that same map, so the sign and
 * timestamp sent together describe one parameter set. The user id is read from PreferencesUtils on
 * each call rather than kept in a field. Results arrive through Consumers registered with
 * addSubscription, which report success or failure to mView.
 */
package com.talrivel.yly.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.yly.base.BasePresenter;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.contract.PersonalCenterContract;
import com.talrivel.yly.entity.ImgEntity;
import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.model.ChangeUserInfoModel;
import com.talrivel.yly.model.PersonalCenterModel;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.ParameterUtils;
import com.talrivel.yly.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PersonalCenterPresenter extends BasePresenter<PersonalCenterContract.View> implements PersonalCenterContract.Presenter {
    /**
     * Used only to read the stored user id from preferences.
     */
    private final Context mContext;
    private final PersonalCenterModel personalCenterModel;
    /**
     * Serves only the profile edit; the other three requests go through personalCenterModel.
     */
    private final ChangeUserInfoModel changeUserInfoModel;

    public PersonalCenterPresenter(Context mContext) {
        this.personalCenterModel = new PersonalCenterModel();
        this.changeUserInfoModel = new ChangeUserInfoModel();
        this.mContext = mContext;
    }

    /**
     * Only non-empty fields are put into the signed map. For example, with birthday "" the sign
     * covers userId, nickname and gender, yet the model call still receives all three arguments as
     * given, with null in two other slots. The loading view shown first is replaced by
     * showContentView on every outcome.
     */
    @Override
    public void updateUserInfo(String nickname, String gender, String birthday) {

        mView.showLoadingView();
        // The parameter set is shared static state, so it is rebuilt before any key is added and
        // the sign reflects only this request's values.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY)));
        if(!TextUtils.isEmpty(birthday)){
            ParameterUtils.putParams("birthday", birthday);
        }
        if(!TextUtils.isEmpty(nickname)){
            ParameterUtils.putParams("nickname", nickname);
        }
        if(!TextUtils.isEmpty(gender)){
            ParameterUtils.putParams("gender", gender);
        }
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        String sign = ParameterUtils.getSign(map);
        // The timestamp is taken from the map the sign was computed over rather than made again,
        // so the request carries the same value the sign covers.
        String timeStamp = map.get(Constant.TIME_STAMP);
        addSubscription(changeUserInfoModel.updateUserInfo(Address.AUTHORIZATION_CODE, sign, timeStamp, String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY)), nickname, null, gender,birthday,null).subscribe(new Consumer<PublicEntity>() {
            @Override
            public void accept(PublicEntity changeUserInfoEntity) throws Exception {
                // On success the content view is restored before applyResult is called; on a
                // failed result the server's message is shown.
                if (changeUserInfoEntity.isSuccess()) {
                    mView.showContentView();
                    mView.applyResult();
                } else {
                    mView.showDataError(changeUserInfoEntity.getMessage());
                    mView.showContentView();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.showDataError("修改个人信息异常,请稍后重试");
                Log.e( "zqerror", "修改个人信息异常:"+throwable.getMessage());
                mView.showContentView();
            }
        }));
    }

    /**
     * Builds a multipart form and sends it as a list of parts. files must hold at least one entry,
     * because the second log line reads index 0 and would throw on an empty list. No loading view
     * is shown here.
     */
    @Override
    public void updateImg(ArrayList<File> files) {
        Log.i("wtf", "files:" + files.size());
        Log.i("wtf", "file path:" + files.get(0).getAbsolutePath());
        ParameterUtils.resetParams();
        // The signed map carries params and userId, the same values repeated as plain form fields
        // below next to the key, the sign and the timestamp.
        ParameterUtils.putParams("params", "avatar");
        ParameterUtils.putParams("userId",String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY)));
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        String sign = ParameterUtils.getSign(map);
        String timeStamp = map.get(Constant.TIME_STAMP);
        MultipartBody.Builder builder = new MultipartBody.Builder().
                setType(MultipartBody.FORM)
                .addFormDataPart("privateKey", Address.AUTHORIZATION_CODE)
                .addFormDataPart("sign", sign)
                .addFormDataPart("timestamps", timeStamp)
                .addFormDataPart("userId",String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY)))
                .addFormDataPart("params","avatar");
        // Each file becomes one "fileupload" part named after the file; with two files the body
        // holds 5 text parts plus 2 file parts, 7 in all.
        for (int i = 0; i < files.size(); i++) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), files.get(i));
            builder.addFormDataPart("fileupload", files.get(i).getName(), requestBody);
        }
        // The body is built only to take its parts list, which is what the model accepts.
        List<MultipartBody.Part> parts = builder.build().parts();
        addSubscription(personalCenterModel.updateImg(parts).subscribe(new Consumer<ImgEntity>() {
            @Override
            public void accept(ImgEntity imgEntity) throws Exception {
                // On a failed result only the message is shown; the content view is restored on
                // success and when the request throws.
                if (imgEntity.isSuccess()) {
                    mView.updateImg(imgEntity);
                    mView.showContentView();
                } else {
                    mView.showDataError(imgEntity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.showDataError("头像上传错误,请重试");
                Log.e( "zqerror", "头像上传异常:"+throwable.getMessage());
                mView.showContentView();
            }
        }));
    }

    /**
     * Saves the given avatar value for the stored user; the same value is both signed and sent,
     * and success passes the whole PublicEntity to showDataSuccess.
     */
    @Override
    public void updataUserAvatar(String avatar) {
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY)));
        ParameterUtils.putParams("avatar", avatar);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        String sign = ParameterUtils.getSign(map);
        String timeStamp = map.get(Constant.TIME_STAMP);
        addSubscription(personalCenterModel
                .updateUserAvatar(Address.AUTHORIZATION_CODE, sign, timeStamp, String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY)), avatar)
                .subscribe(new Consumer<PublicEntity>() {
                    @Override
                    public void accept(PublicEntity publicEntity) throws Exception {
                        if (publicEntity.isSuccess()) {
                            mView.showDataSuccess(publicEntity);
                            mView.showContentView();
                        } else {
                            mView.showDataError(publicEntity.getMessage());
                            mView.showContentView();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showDataError("头像修改失败,请稍后重试");
                        Log.e( "zqerror", "头像修改异常:"+throwable.getMessage());
                        mView.showContentView();
                    }
                }));
    }

    /**
     * Unlike the other methods, reads the user id once with Constant.USERDEFAULTID as fallback and
     * reuses that single value for the sign and the request, so the two always match.
     */
    @Override
    public void getUserInfo() {
        int userId = PreferencesUtils.getInt(mContext, Constant.USERIDKEY, Constant.USERDEFAULTID);
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        String sign = ParameterUtils.getSign(map);
        String timeStamp = map.get(Constant.TIME_STAMP);
        addSubscription(personalCenterModel.getPersonalData(Address.AUTHORIZATION_CODE, sign, timeStamp, String.valueOf(userId)).subscribe(new Consumer<PublicEntity>() {
            @Override
            public void accept(PublicEntity personalCenterEntity) throws Exception {
                // Success shows the data, restores the content view and then calls applyResult, in
                // that order.
                if (personalCenterEntity.isSuccess()) {
                    mView.showDataSuccess(personalCenterEntity);
                    mView.showContentView();
                    mView.applyResult();
                } else {
                    mView.showDataError(personalCenterEntity.getMessage());
                    mView.showContentView();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.showDataError("更新个人数据异常,请稍后重试");
                Log.e( "zqerror", "更新个人数据异常:"+throwable.getMessage());
                mView.showContentView();
            }
        }));
    }
}
