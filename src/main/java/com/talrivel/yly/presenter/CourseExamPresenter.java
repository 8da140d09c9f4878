/*
 * Loads the in-class exercise questions for one catalog entry and submits the finished exercise,
 * reporting each result to the view. Both methods reset ParameterUtils, fill it with courseId,
 * catalogId and the stored userId, take the sign and timestamp from the resulting map, call the
 * model, and register the Disposable with addSubscription.
 */
package com.talrivel.yly.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.yly.base.BasePresenter;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.contract.CourseExamContract;
import com.talrivel.yly.model.CourseExamModel;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.ParameterUtils;
import com.talrivel.yly.util.PreferencesUtils;

import io.reactivex.disposables.Disposable;

import java.util.TreeMap;

public class CourseExamPresenter extends BasePresenter<CourseExamContract.View> implements CourseExamContract.Presenter{

    /**
     * Created once in the constructor and used by both requests.
     */
    private CourseExamModel courseExamModel;
    private Context mContext;

    public CourseExamPresenter(Context context){
        mContext = context;
        courseExamModel = new CourseExamModel();
    }

    //获取试题
    @Override
    public void getCourseExam(String courseId, String webType, String catalogId) {
        String userId = String.valueOf(PreferencesUtils.getInt(mContext,Constant.USERIDKEY));
        //以下为传参和数字签名校验
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("catalogId", catalogId);
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();

        Disposable subscription = courseExamModel.getCourseExam(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), courseId, catalogId, userId)
                .subscribe(baseEntity -> {
                        if (baseEntity.isSuccess()) {
                            // A successful response without an entity shows the empty view instead
                            // of the questions.
                            if (baseEntity.getEntity() != null) {
                                mView.showDataSuccess(baseEntity);
                                mView.showContentView();
                            } else {
                                mView.showCommentEmptyView();
                            }
                        } else {
                            mView.showDataError(baseEntity.getMessage());
                            mView.showContentView();
                        }
                }, throwable -> {
                        // Request errors switch to the network error view rather than showing a
                        // message.
                        Log.e("zqerror","获取课程随堂目录异常:"+throwable.getMessage());
                        mView.showNetErrorView();
                });
        addSubscription(subscription);
    }


    //随堂交卷
    @Override
    public void saveCourseExam(String courseId, String catalogId, String extraInfo) {
        String userId = String.valueOf(PreferencesUtils.getInt(mContext,Constant.USERIDKEY));
        //以下为传参和数字签名校验
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("catalogId", catalogId);
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();

        // extraInfo is passed to the model but not put into the parameter map, so the sign covers
        // only courseId, catalogId and userId.
        Disposable subscription = courseExamModel.saveCourseExam(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), courseId, catalogId, userId, extraInfo)
                .subscribe(baseEntity -> {
                        if (baseEntity.isSuccess()) {
                            // On success only the finish data is shown; the content view is not
                            // restored on this path.
                            mView.showExamFinishData(baseEntity);
                        }else {
                            mView.showDataError(baseEntity.getMessage());
                            mView.showContentView();
                        }
                }, throwable -> {
                        Log.e("zqerror","随堂练习交卷异常:"+throwable.getMessage());
                        mView.showDataError("随堂练习交卷异常:"+throwable.getMessage());
                        mView.showContentView();
                });
        addSubscription(subscription);
    }

}
