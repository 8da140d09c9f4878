/*
 * Fetches the report for one exam record and shows it in the view. The user id from preferences
 * and the record id are put into ParameterUtils and signed, the model is called, and the
 * Disposable is registered with addSubscription; request errors switch to the retry view.
 */
package com.talrivel.yly.presenter;

import android.content.Context;

import com.talrivel.yly.base.BasePresenter;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.contract.CourseExamReportContract;
import com.talrivel.yly.model.CourseExamReportModel;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.ParameterUtils;
import com.talrivel.yly.util.PreferencesUtils;

import io.reactivex.disposables.Disposable;

import java.util.TreeMap;

public class CourseExamReportPresenter extends BasePresenter<CourseExamReportContract.View> implements CourseExamReportContract.Presenter{

    private CourseExamReportModel courseExamReportModel = new CourseExamReportModel();

    private Context mContext;

    public CourseExamReportPresenter(Context context){
        mContext = context;
    }

    /**
     * 获取试卷报告
     * @param examRecordId
     */
    @Override
    public void getExamReport(final String examRecordId) {
        String userId = String.valueOf(PreferencesUtils.getInt(mContext,Constant.USERIDKEY));
        //以下为传参和数字签名校验
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("examRecordId", examRecordId);
        // The sign covers userId and examRecordId; the timestamp sent is read from the same map.
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        Disposable subscription = courseExamReportModel.getExamReport(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), examRecordId, userId)
                .subscribe(baseEntity -> {
                        // Both outcomes end by restoring the content view; a failed response shows
                        // the server message instead of the report.
                        if (baseEntity.isSuccess()) {
                            mView.showDataSuccess(baseEntity);
                            mView.showContentView();
                        }else {
                            mView.showDataError(baseEntity.getMessage());
                            mView.showContentView();
                        }
                }, throwable -> mView.showRetryView());
        addSubscription(subscription);
    }
}
