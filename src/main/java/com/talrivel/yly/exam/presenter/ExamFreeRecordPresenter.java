/*
 * Fetches a user's paper-assembly records and custom subjects and starts a custom paper, passing
 * each result to the contract view. Each method follows the same sequence: reset the static
 * ParameterUtils store, put the request keys, take the map, compute a sign over it, read the
 * timestamp back from that map, then subscribe to the model's call through addSubscription. The
 * user id is read once at construction, so a later change to the stored id is not seen by this
 * instance.
 */
package com.talrivel.yly.exam.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.yly.base.BasePresenter;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.exam.contract.ExamFreeRecordContract;
import com.talrivel.yly.exam.model.ExamFreeRecordModel;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.ParameterUtils;
import com.talrivel.yly.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 组卷规则记录
 */
public class ExamFreeRecordPresenter extends BasePresenter<ExamFreeRecordContract.View> implements ExamFreeRecordContract.Presenter {
    private final ExamFreeRecordModel examFreeRecordModel;
    private final Context mContext;
    private final String userId;
    public ExamFreeRecordPresenter(Context context){
        this.mContext=context;
        examFreeRecordModel=new ExamFreeRecordModel();
        // Falls back to Constant.USERDEFAULTID when no id is stored, and is kept as a string
        // because every parameter is signed and sent as text.
        userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY, Constant.USERDEFAULTID));

    }

    /**
     * 获取组卷规则记录
     */
    @Override
    public void getGroupExamRecord() {
        // Reset must come first because the parameter store is static and shared by all
        // presenters, so keys left from an earlier request would otherwise be signed too.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // The timestamp is read from the map even though this presenter never puts it, so the
        // helper adds it itself; the sign and the timestamp both come from this one map.
        addSubscription(examFreeRecordModel
                .getGroupExamRecord(Address.AUTHORIZATION_CODE,
                        ParameterUtils.getSign(paramsMap),
                        paramsMap.get(Constant.TIME_STAMP),
                        userId)
                .subscribe(GroupExamRecordEntity -> {
                    // Only a success flag forwards the entity; the error callback logs and returns
                    // the view to its content state.
                    if (GroupExamRecordEntity.isSuccess()) {
                        mView.showDataSuccess(GroupExamRecordEntity);
                    }
                }, throwable -> {
                    Log.e("zqerror","获取组卷规则记录异常: "+throwable.getMessage());
                    mView.showContentView();
                }));
    }

    /**
     * 获取组卷定制专业科目
     */
    @Override
    public void getExamFreeCustomSubject() {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examFreeRecordModel.getExamSubject(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap),
                (String) paramsMap.get(Constant.TIME_STAMP),
                userId).subscribe(ExamSelectSubject -> {
            if (ExamSelectSubject.isSuccess()) {
                mView.showUserCustomSubject(ExamSelectSubject);
            } else {
                mView.showDataError(ExamSelectSubject.getMessage());
            }
        }, throwable -> {
            Log.e("zqerror","获取组卷定制专业科目异常: "+throwable.getMessage());
            mView.showContentView();
        }));
    }

    /**
     * 开始组卷定制
     */
    @Override
    public void startExamFreeCustom(String custom) {
        // The loading view shown here is cleared by showContentView on every outcome below,
        // whether success, failure flag or thrown error, before any result or message is shown.
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("custom",custom);
        ParameterUtils.putParams("userId", userId);
        TreeMap paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examFreeRecordModel.startExamFreeCustom(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap),
                (String) paramsMap.get(Constant.TIME_STAMP),
                userId,custom).subscribe(CreateCustomExamEntity -> {
            if (CreateCustomExamEntity.isSuccess()) {
                mView.showContentView();
                mView.showExam(CreateCustomExamEntity);
            } else {
                mView.showContentView();
                mView.showDataError(CreateCustomExamEntity.getMessage());
            }
        }, throwable -> {
            mView.showContentView();
            mView.showDataError(throwable.getMessage());
        }));
    }
}
