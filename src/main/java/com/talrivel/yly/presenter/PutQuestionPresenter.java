/*
 * Presenter for asking a teacher a question. It loads the teacher's question classifications,
 * uploads question images as a multipart request, and submits the question. Every request resets
 * and fills ParameterUtils, signs the sorted map, and sends the sign with the map's timestamp and
 * Address.AUTHORIZATION_CODE. putQuestion checks the description length before anything is sent.
 * Results and errors go to mView, so a view must be attached first.
 */
package com.talrivel.yly.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.yly.base.BasePresenter;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.contract.PutQuestionContract;
import com.talrivel.yly.entity.ImgEntity;
import com.talrivel.yly.entity.PutQuestionEntity;
import com.talrivel.yly.model.PutQuestionModel;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.ParameterUtils;
import com.talrivel.yly.util.PreferencesUtils;
import com.talrivel.yly.util.StringUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PutQuestionPresenter extends BasePresenter<PutQuestionContract.View> implements PutQuestionContract.Presenter {

    private PutQuestionModel putQuestionModel;
    /**
     * Used only to read the stored user id through PreferencesUtils.
     */
    private Context mContext;

    public PutQuestionPresenter(Context context) {
        mContext = context;
        putQuestionModel = new PutQuestionModel();
    }

    @Override
    public void getQuestionClassification(String teacherId) {
        // Every path of this request, whether success, server failure or thrown error, ends with
        // showContentView, which clears this loading view.
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("teacherId", teacherId);
        TreeMap paramsMap = ParameterUtils.getParamsMap();
        // getQuestionDetailData serves the classification request here. teacherId is the only
        // parameter this method adds to the signed map.
        addSubscription(putQuestionModel.getQuestionDetailData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),(String) paramsMap.get(Constant.TIME_STAMP), teacherId)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.showDataSuccess(entity);
                        mView.showContentView();
                    } else {
                        mView.showDataError(entity.getMessage());
                        mView.showContentView();
                    }
                }, throwable -> {
                    mView.showDataError("获取提问分类异常"+throwable.getMessage());
                    Log.e("zqerror", "获取提问分类异常"+throwable.getMessage());
                    mView.showContentView();
                }));
    }

    @Override
    public void updateImg(ArrayList<File> imgLists) {
        String userId = String.valueOf(PreferencesUtils.getInt(mContext,Constant.USERIDKEY));
        // Of the callbacks below, only the throwable one calls showContentView. A response is
        // handed to the view's updateImg or showDataError.
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("params", "imageStr");
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // The text fields are repeated as form parts. The sign covers params, userId and whatever
        // getParamsMap adds, but not the files.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("privateKey", Address.AUTHORIZATION_CODE)
                .addFormDataPart("sign", ParameterUtils.getSign(paramsMap))
                .addFormDataPart("timestamps", paramsMap.get(Constant.TIME_STAMP))
                .addFormDataPart("userId",userId)
                .addFormDataPart("params", "imageStr");
        // One "fileupload" part is added per image, named after its file. An empty list still
        // sends the text fields.
        for (int i = 0; i < imgLists.size(); i++) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), imgLists.get(i));
            builder.addFormDataPart("fileupload",imgLists.get(i).getName(),requestBody);
        }
        // Only the parts reach the model; the built body is used just to collect them.
        List<MultipartBody.Part> parts = builder.build().parts();
        addSubscription(putQuestionModel.updateImg(parts).subscribe(new Consumer<ImgEntity>() {
            @Override
            public void accept(ImgEntity entity) throws Exception {
                if (entity.isSuccess()){
                    mView.updateImg(entity);
                }else{
                    mView.showDataError(entity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.showDataError("提问图片上传异常:" + throwable.getMessage());
                Log.e("zqerror", "提问图片上传异常:" + throwable.getMessage());
                mView.showContentView();
            }
        }));
    }

    @Override
    public void putQuestion(String privacy, String typeId, String teacherId, String context, String imageStr,String packageId, String courseId,
                            String catalogId) {
        String userId = String.valueOf(PreferencesUtils.getInt(mContext,Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("privacy",privacy);
        ParameterUtils.putParams("typeId",typeId);
        ParameterUtils.putParams("teacherId",teacherId);
        // A null description is left out of the signed map. A non-null one is measured with
        // StringUtils.signTextLength: 201 shows the error, restores the content view and returns
        // before any request is made, while exactly 200 passes.
        if (context != null){
            if (StringUtils.signTextLength(context)>200){
                mView.showDataError("问题描述不能超过200字");
                mView.showContentView();
                return;
            }else {
                ParameterUtils.putParams("context",context);
            }
        }
        // imageStr is checked only against null, so an empty string is still put and signed. The
        // three ids below are skipped when null or empty.
        if (imageStr != null){
            ParameterUtils.putParams("imageStr",imageStr);
        }
        // An empty id is left out of the signed map but is still passed as-is to the model call
        // below.
        if (!TextUtils.isEmpty(packageId))
            ParameterUtils.putParams("packageId",packageId);
        if (!TextUtils.isEmpty(courseId))
            ParameterUtils.putParams("courseId",courseId);
        if (!TextUtils.isEmpty(catalogId))
            ParameterUtils.putParams("catalogId",catalogId);
        // Put order does not matter because the TreeMap sorts keys before the sign is computed.
        ParameterUtils.putParams("userId",userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(putQuestionModel.putQuestion(Address.AUTHORIZATION_CODE,ParameterUtils.getSign(paramsMap),paramsMap.get(Constant.TIME_STAMP),
                privacy,typeId,teacherId,context,imageStr, userId,packageId,courseId,catalogId).subscribe(new Consumer<PutQuestionEntity>() {
            @Override
            public void accept(PutQuestionEntity entity) throws Exception {
                // Success goes to showPutQuestionSuccess, separate from the showDataSuccess used
                // for classifications.
                if (entity.isSuccess()){
                    mView.showPutQuestionSuccess(entity);
                }else{
                    mView.showDataError(entity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.showDataError("提问异常:" + throwable.getMessage());
                Log.e("zqerror", "提问异常:" + throwable.getMessage());
                mView.showContentView();
            }
        }));
    }
}
