/*
 * Loads the knowledge points under a set of subject ids and starts an exam on one point, showing a
 * loading view first in both calls. The point list request is signed over subjectIds alone, with
 * no user id; starting an exam reads the user id from preferences on each call, so it always uses
 * the currently stored id. Results and errors go to the contract view.
 */
package com.talrivel.yly.exam.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.yly.base.BasePresenter;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.exam.contract.ExamPracticeContract;
import com.talrivel.yly.exam.model.ExamPracticeModel;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.ParameterUtils;
import com.talrivel.yly.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 专业科目下的知识点接口
 */
public class ExamPracticePresenter extends BasePresenter<ExamPracticeContract.View> implements ExamPracticeContract.Presenter {
    private final ExamPracticeModel examPracticeModel;
    private final Context mContext;
    /**
     * Not final: it is filled only in startPointExam, so it stays null until that method runs.
     */
    private String userId;

    public ExamPracticePresenter(Context context) {
        this.mContext = context;
        examPracticeModel = new ExamPracticeModel();
    }

    /**
     * 专业科目下的知识点
     */
    @Override
    public void getExamPractice(String id) {
        // On success or a failure flag the content view replaces loading; a thrown error shows the
        // retry view instead.
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("subjectIds",id);
        TreeMap paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examPracticeModel.getExamSites(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap),
                (String) paramsMap.get(Constant.TIME_STAMP),
                id)
                .subscribe(ExamSitesEntity -> {
                    if (ExamSitesEntity.isSuccess()) {
                        mView.showContentView();
                        mView.showDataSuccess(ExamSitesEntity);
                    } else {
                        mView.showDataError(ExamSitesEntity.getMessage());
                        mView.showContentView();
                    }
                }, throwable -> {
                    mView.showRetryView();
                    Log.e("qqqqqq","获取科目专业下的知识点错误"+throwable.getMessage());
                }));
    }

    /**
     * 开始知识点考试
     */
    @Override
    public void startPointExam(String id,String subjectsIds) {
        // Falls back to Constant.USERDEFAULTID when no id is stored, so the request still goes out
        // with that default.
        userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY, Constant.USERDEFAULTID));
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("pointId", id);
        ParameterUtils.putParams("userId", userId);
        // All three keys must be put before getParamsMap so the sign covers pointId, userId and
        // subjectIds, the same values passed to the model call below.
        ParameterUtils.putParams("subjectIds", subjectsIds);

        TreeMap paramsMap = ParameterUtils.getParamsMap();
        Log.i("wtf","subjectIds:"+subjectsIds);
        addSubscription(examPracticeModel.startPointExam(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap),
                (String) paramsMap.get(Constant.TIME_STAMP),
                userId,
                id,
                subjectsIds)
                .subscribe(CreateCustomExamEntity -> {
                    if (CreateCustomExamEntity.isSuccess()) {
                        mView.showContentView();
                        mView.showPointExam(CreateCustomExamEntity);
                    } else {
                        mView.showContentView();
                        mView.showDataError(CreateCustomExamEntity.getMessage());
                    }
                }, throwable -> {
                    // A thrown error clears loading and forwards its raw message.
                    mView.showContentView();
                    mView.showDataError(throwable.getMessage());
                }));

    }
}
