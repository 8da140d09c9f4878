/*
 * Fetches the courses under an activation record and activates a chosen set of them. Each request
 * is signed from the static ParameterUtils map and handed to ActivationCourseModel. Both methods
 * read the user id from preferences, reset and fill the shared map, sign it, and take the
 * timestamp from that same map. The resulting subscription goes to addSubscription, and server
 * success, server-side failure and transport error each lead to different view calls.
 */
package com.talrivel.yly.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.yly.base.BasePresenter;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.contract.ActivationCourseContract;
import com.talrivel.yly.entity.ActivationEntity;
import com.talrivel.yly.model.ActivationCourseModel;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.ParameterUtils;
import com.talrivel.yly.util.PreferencesUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class ActivationCoursePresenter extends BasePresenter<ActivationCourseContract.View> implements ActivationCourseContract.Presenter{
    /**
     * Used only to read the stored user id from preferences.
     */
    private Context mContext;
    private ActivationCourseModel activationCourseModel;
    public ActivationCoursePresenter(Context context) {
        this.mContext=context;
        activationCourseModel=new ActivationCourseModel();
    }

    @Override
    public void getActivationList(String base_courseId, String parentId) {
        // The stored int becomes a decimal string, so 42 becomes "42" and can go into the string
        // parameter map.
        final String userId=String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
               mView.showLoadingView();
        // The parameter map is static state that both presenters here also use. It must be reset
        // before filling, and the sign and timestamp must be read from it before another request
        // resets it.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId",userId);
        ParameterUtils.putParams("recordId", parentId);
        // Only userId and recordId are signed, and parentId travels as the record id both in the
        // map and in the model call.
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        Observable<ActivationEntity> observable = activationCourseModel.getActivationList(Address.AUTHORIZATION_CODE
                ,   ParameterUtils.getSign(params)
                ,   params.get(Constant.TIME_STAMP), userId, parentId);
        addSubscription(observable.subscribe(new Consumer<ActivationEntity>() {
            @Override
            public void accept(ActivationEntity activationEntity) throws Exception {
                // View exceptions are caught here so they are only logged. Otherwise they would
                // reach the Throwable consumer and switch the screen to the retry view.
                if (activationEntity.isSuccess()) {
                    try {
                        mView.showDataSuccess(activationEntity);
                        mView.showContentView();
                    } catch (Exception e) {
                        Log.e("zqerror", "获取激活课程列表p层异常" + e.getMessage());
                        e.printStackTrace();
                    }
                }else {
                    // A server-side failure shows both the empty state and the server's own
                    // message.
                    mView.showEmptyView("暂无激活课程");
                    mView.showDataError(activationEntity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e("zqerror", "获取激活套餐下课程列表异常----"+throwable.getMessage());
                // A transport error replaces the loading view shown before the request with the
                // retry view.
                mView.showRetryView();
            }
        }));
    }

    @Override
    public void activationComb(String base_courseIds, String parentId) {
        // Unlike getActivationList, this method shows no loading view first, so its error path
        // only restores the content view.
        final  String userId=String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        // The course ids are signed as a single string value, exactly as the caller joined them.
        ParameterUtils.putParams("courseIds",base_courseIds);
        ParameterUtils.putParams("recordId", parentId);
        ParameterUtils.putParams("userId",userId);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        Observable<ActivationEntity> observable = activationCourseModel.activationComb(Address.AUTHORIZATION_CODE
                ,   ParameterUtils.getSign(params)
                ,   params.get(Constant.TIME_STAMP),base_courseIds,parentId,userId);
        addSubscription(observable.subscribe(new Consumer<ActivationEntity>() {
            @Override
            public void accept(ActivationEntity activationEntity) throws Exception {
                if (activationEntity.isSuccess()) {
                    try {
                        // The server's message is what the view reports as the activation result.
                        mView.onActivationSuccess(activationEntity.getMessage());
                    } catch (Exception e) {
                        Log.e("zqerror", "激活课程异常:" + e.getMessage());
                        e.printStackTrace();
                    }
                }else {
                    mView.showDataError(activationEntity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.showContentView();
                Log.e("zqerror", "激活课程异常:" +throwable.getMessage());
            }
        }));
    }


}
