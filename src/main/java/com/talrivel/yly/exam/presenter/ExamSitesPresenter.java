/*
 * Presenter for choosing exam subjects. It loads the subjects the user may take and saves the
 * user's two chosen subjects, each through ExamSitesModel with a request signed from the shared
 * ParameterUtils store. Both methods show loading first; a transport error shows a fixed message
 * and then the retry view.
 */
package com.talrivel.yly.exam.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.yly.base.BasePresenter;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.exam.contract.ExamSitesContract;
import com.talrivel.yly.exam.model.ExamSitesModel;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.ParameterUtils;
import com.talrivel.yly.util.PreferencesUtils;

import java.util.TreeMap;

public class ExamSitesPresenter extends BasePresenter<ExamSitesContract.View> implements ExamSitesContract.Presenter {

    private final ExamSitesModel examSitesModel;
    private final Context mContext;
    private final String userId;

    public ExamSitesPresenter(Context mContext) {
        this.mContext = mContext;
        examSitesModel = new ExamSitesModel();
        //得到用户ID
        userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY, Constant.USERDEFAULTID));
    }

    /**
     * 获取用户考试可以使用的专业数据列表
     */
    @Override
    public void getExamSubject() {
        // The request's only key is userId, so the signature covers just that key and whatever
        // timestamp the store supplies.
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examSitesModel.getExamSubject(
                Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId
        ).subscribe(subject -> {
            if (subject.isSuccess()) {
                mView.showDataSuccess(subject);
                mView.showContentView();
            } else {
                mView.showDataError(subject.getMessage());
                mView.showContentView();
            }
        }, throwable -> {
            // The user sees a fixed server-busy message, and the throwable's text goes only to the
            // log.
            mView.showDataError("服务器开小差了~~~");
            Log.e("zqerror", "获取用户考试可以使用的专业数据列表接口:" + throwable.getMessage());
            mView.showRetryView();
        }));
    }

    /**
     * 设置或修改用户所要考的专业
     */
    @Override
    public void setSubject(String firstSubjectId, String secondSubjectId) {
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        // The two ids are joined with a comma, for example "3" and "7" give "3,7"; the same string
        // is built again for the model call so the signed and sent values match.
        ParameterUtils.putParams("subjectIds", firstSubjectId + "," + secondSubjectId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examSitesModel.setSubject(
                Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId, firstSubjectId + "," + secondSubjectId
        ).subscribe(subject -> {
            // Here the content view is shown before the success callback, the reverse of the order
            // used in getExamSubject.
            if (subject.isSuccess()) {
                mView.showContentView();
                mView.showSetSubjectSuccess(subject);
            } else {
                mView.showDataError(subject.getMessage());
                mView.showContentView();
            }
        }, throwable -> {
            mView.showDataError("服务器开小差了~~~");
            Log.e("zqerror", "获取用户考试可以使用的专业数据列表接口:" + throwable.getMessage());
            mView.showRetryView();
        }));
    }

}
