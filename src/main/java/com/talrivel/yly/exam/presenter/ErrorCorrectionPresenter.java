/*
 * Reports an error in a question and uploads images for such a report, each through a signed
 * request whose result is pushed to the attached view. Each method calls resetParams, then its own
 * putParams calls, then signs the resulting map and reads its time stamp entry. It then subscribes
 * to an ErrorCorrectionModel call registered through addSubscription from BasePresenter. The two
 * methods do not call each other; each builds and signs its own parameters.
 */
package com.talrivel.yly.exam.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.yly.base.BasePresenter;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.entity.ImgEntity;
import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.exam.contract.ErrorCorrectionContract;
import com.talrivel.yly.exam.model.ErrorCorrectionModel;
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

/**
 * @description 题目纠错Presenter
 */
public class ErrorCorrectionPresenter extends BasePresenter<ErrorCorrectionContract.View> implements ErrorCorrectionContract.Presenter {

    private final ErrorCorrectionModel errorCorrectionModel;
    private final Context mContext ;
    /**
     * Read once at construction and kept final, so a later change of the stored id is not seen by
     * this presenter.
     */
    private final String userId;

    public ErrorCorrectionPresenter(Context context) {
        this.mContext = context;
        errorCorrectionModel = new ErrorCorrectionModel();
        // getInt is called here without a default value; the int is kept as its decimal string,
        // e.g. 1024 becomes "1024".
        userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
    }

    @Override
    public void errorCurrection(String questionId, String errorCorrContent, String imgStr) {
        // userId and questionId are always signed; content and images join the signed map only
        // when they are not null.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId",userId);
        ParameterUtils.putParams("questionId",questionId);
        if (errorCorrContent!=null){
            // Content measured above 200 by StringUtils.signTextLength is rejected before any
            // request: a length of 201 shows the message and restores the content view, while 200
            // is accepted. An empty string is not null, so it still passes this check and is put
            // into the map.
            if (StringUtils.signTextLength(errorCorrContent)>200){
                mView.showDataError("纠错内容不能超过200字!");
                mView.showContentView();
                return;
            }
            ParameterUtils.putParams("content",errorCorrContent);
        }

        if(imgStr!=null){
            ParameterUtils.putParams("images",imgStr);
        }

        // The timestamp sent is read from the same map the sign is computed over, so the two come
        // from one set of parameters.
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // The raw content and image string are passed to the model even when null, while in that
        // case the signed map holds no entry for them.
        addSubscription(errorCorrectionModel.errorCurrection(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP),
                userId,questionId,errorCorrContent,imgStr)
                .subscribe(new Consumer<PublicEntity>() {
                    @Override
                    public void accept(PublicEntity publicEntity) throws Exception {
                        // Both outcomes end with showContentView; on success applyResult runs
                        // first, on failure the server message is shown.
                        if (publicEntity.isSuccess()){
                            mView.applyResult();
                            mView.showContentView();
                        }else{
                            mView.showDataError(publicEntity.getMessage());
                            mView.showContentView();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A thrown error shows a fixed message instead of the throwable text,
                        // which goes only to the log.
                        mView.showDataError("题目纠错异常!");
                        Log.e("zqerror","题目纠错异常"+throwable.getMessage());
                        mView.showContentView();

                    }
                }));


    }

    @Override
    public void updateImg(ArrayList<File> files) {
        // The loading view is shown before the upload, but this method calls showContentView only
        // on the failure paths; success passes the entity to the view's updateImg.
        mView.showLoadingView();
        ParameterUtils.resetParams();
        // Only params and userId are signed; the multipart form repeats them as text parts and
        // adds privateKey, sign and timestamps.
        ParameterUtils.putParams("params","imageStr");
        ParameterUtils.putParams("userId",userId);
        TreeMap<String,String> paramsMap = ParameterUtils.getParamsMap();
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("privateKey", Address.AUTHORIZATION_CODE)
                .addFormDataPart("sign", ParameterUtils.getSign(paramsMap))
                .addFormDataPart("timestamps", paramsMap.get(Constant.TIME_STAMP))
                .addFormDataPart("userId", userId)
                .addFormDataPart("params", "imageStr");

        // Each file becomes its own part under the same field name fileupload, named by the file's
        // name. An empty list sends only the text fields, and a null list throws
        // NullPointerException at size().
        for (int i = 0; i < files.size(); i++) {//遍历要上传的文件
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), files.get(i));
            builder.addFormDataPart("fileupload",files.get(i).getName(), body);
        }
        // The builder is built only to take its parts list, which the model receives instead of a
        // whole request body.
        List<MultipartBody.Part> part = builder.build().parts();
        addSubscription(errorCorrectionModel.updateImg(part)
                .subscribe(new Consumer<ImgEntity>() {
                    @Override
                    public void accept(ImgEntity imgEntity) throws Exception {
                        if (imgEntity.isSuccess()){
                            mView.updateImg(imgEntity);
                        }else{
                            mView.showDataError(imgEntity.getMessage());
                            mView.showContentView();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showDataError("图片上传错误,请重试");
                        mView.showContentView();
                        Log.e("zqerror","考试题目上传图片异常:"+throwable.getMessage());
                    }
                }));
    }
}
