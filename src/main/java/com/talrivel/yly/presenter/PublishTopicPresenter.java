/*
 * Presenter for a topic-publishing screen. It sends the topic form, uploads topic images as a
 * multipart request, and loads the topic types of a class, passing each result to the attached
 * view. Each request is built the same way: read the stored user id, reset and fill the
 * ParameterUtils parameters, read back the sorted map, and compute a sign over it. That sign is
 * sent with the map's timestamp and Address.AUTHORIZATION_CODE. Callbacks use mView and
 * subscriptions go through addSubscription, so a view must be attached before any method is
 * called.
 */
package com.talrivel.yly.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.yly.base.BasePresenter;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.contract.PublishTopicContract;
import com.talrivel.yly.entity.ImgEntity;
import com.talrivel.yly.entity.PublishTopicEntity;
import com.talrivel.yly.model.PublishTopicModel;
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

/**
 *
 * Description: 发表话题实现类
 */
public class PublishTopicPresenter extends BasePresenter<PublishTopicContract.View> implements PublishTopicContract.Presenter {

    /**
     * Used only to read the stored user id through PreferencesUtils.
     */
    private Context mContext;
    private PublishTopicModel model;

    public PublishTopicPresenter(Context context){
        mContext = context;
        model = new PublishTopicModel();
    }

    @Override
    public void publishTopic(String title, String content, String classesId, String classify, String replyPermission,
                             String topicImages, String lookPermission) {
        // The stored id is an int turned into text, so whatever getInt returns when no id is
        // stored is sent unchanged.
        String userId = String.valueOf(PreferencesUtils.getInt(mContext,Constant.USERIDKEY));
        // Parameters are reset before filling, and the sign is computed only after the last
        // putParams, so every key put below is part of what is signed.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("content", title);
        ParameterUtils.putParams("title", content);
        ParameterUtils.putParams("classesId", classesId);
        ParameterUtils.putParams("classify", classify);
        ParameterUtils.putParams("replyPermission", replyPermission);
        // topicImages joins the signed map only when non-empty, yet it is always passed to the
        // model, so an empty value is sent without being covered by the sign.
        if (!TextUtils.isEmpty(topicImages))
            ParameterUtils.putParams("topicImages", topicImages);
        ParameterUtils.putParams("lookPermission", lookPermission);
        // The TreeMap keeps keys sorted, and both the sign and the timestamp come from this same
        // map.
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(model.publishTopic(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),paramsMap.get(Constant.TIME_STAMP), userId, title, content, classesId, classify, replyPermission, topicImages, lookPermission)
                .subscribe(new Consumer<PublishTopicEntity>() {
                    @Override
                    public void accept(PublishTopicEntity entity) throws Exception {
                        // A response the server marks unsuccessful is shown with the server's own
                        // message rather than being treated as a thrown error.
                        if (entity.isSuccess()){
                            mView.showDataSuccess(entity);
                        }else{
                            mView.showDataError(entity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Transport or parsing failures append the throwable's message to the
                        // user-facing text, then restore the content view.
                        mView.showDataError("发表话题异常,请稍后重试"+throwable.getMessage());
                        Log.e("zqerror", "发表话题异常:" + throwable.getMessage());
                        mView.showContentView();
                    }
                }));
    }

    @Override
    public void updateImg(ArrayList<File> files) {
        String userId = String.valueOf(PreferencesUtils.getInt(mContext,Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("params", "topicImg");
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // The form repeats the signed text fields, but the sign covers only params, userId and
        // whatever getParamsMap adds, never the file contents.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("privateKey", Address.AUTHORIZATION_CODE)
                .addFormDataPart("sign", ParameterUtils.getSign(paramsMap))
                .addFormDataPart("timestamps", paramsMap.get(Constant.TIME_STAMP))
                .addFormDataPart("userId",userId)
                .addFormDataPart("params", "topicImg");
        // Each file becomes its own "fileupload" part named after the file. An empty list still
        // sends the text fields with no file parts.
        for (int i = 0; i < files.size(); i++) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), files.get(i));
            builder.addFormDataPart("fileupload",files.get(i).getName(),requestBody);
        }
        // Only the parts go to the model; the body built here just collects them.
        List<MultipartBody.Part> parts = builder.build().parts();
        addSubscription(model.updateImg(parts).subscribe(new Consumer<ImgEntity>() {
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
                mView.showDataError("发表话题上传图片异常,请稍后重试"+throwable.getMessage());
                Log.e("zqerror", "发表话题上传图片异常:" + throwable.getMessage());
                mView.showContentView();
            }
        }));
    }

    @Override
    public void getClassesTopicType(String classesId) {
        // The loading view shown here is cleared on both the success and the error path.
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("classesId", classesId);
        TreeMap paramsMap = ParameterUtils.getParamsMap();
        addSubscription(model.getClassesTopicType(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),(String)paramsMap.get(Constant.TIME_STAMP),classesId)
                .subscribe(entity->{
                    mView.showContentView();
                    // Types reach the view only for a successful, non-null, non-empty list. Any
                    // other response just leaves the loading state with no message.
                    if ( entity.isSuccess() && entity.getEntity()!= null && !entity.getEntity().isEmpty()) {
                        mView.setClassesTopicType(entity.getEntity());
                    }
                }, throwable -> {
                    // Errors are only logged here, with no message shown to the user.
                    Log.i("wtf","getClassesTopicType Throwable:"+throwable.getMessage());
                    mView.showContentView();
                }));
    }
}
