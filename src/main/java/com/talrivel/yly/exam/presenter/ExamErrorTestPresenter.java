/*
 * Creates an exam from the user's wrong questions for the given subjects and mode, through one
 * signed request to ExamErrorTestModel whose result goes to the view. The stored user id is read
 * once in the constructor, falling back to Constant.USERDEFAULTID.
 */
package com.talrivel.yly.exam.presenter;

import android.content.Context;

import com.talrivel.yly.base.BasePresenter;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.exam.contract.ExamErrorTestContract;
import com.talrivel.yly.exam.model.ExamErrorTestModel;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.ParameterUtils;
import com.talrivel.yly.util.PreferencesUtils;

import java.util.TreeMap;

public class ExamErrorTestPresenter extends BasePresenter<ExamErrorTestContract.View> implements ExamErrorTestContract.Presenter {
    private final Context mContext;
    private final ExamErrorTestModel examErrorTestModel;
    private final String userId;

    public ExamErrorTestPresenter(Context context) {
        this.mContext = context;
        examErrorTestModel = new ExamErrorTestModel();
        userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY, Constant.USERDEFAULTID));
    }

    @Override
    public void startErrorExam(String subjectIds,String mode) {
        // No loading or content view is switched here; the view only receives showErrorExam or a
        // message.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId",userId);
        ParameterUtils.putParams("subjectIds",subjectIds);
        ParameterUtils.putParams("mode",mode);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // The model takes mode before subjectIds; the TreeMap orders its keys itself, so the put
        // order above does not change the signed map.
        addSubscription(examErrorTestModel.startErrorExam(Address.AUTHORIZATION_CODE,ParameterUtils.getSign(paramsMap),paramsMap.get(Constant.TIME_STAMP),userId,mode,subjectIds)
                .subscribe(createCustomExamEntity -> {
                    if (createCustomExamEntity.isSuccess()){
                        mView.showErrorExam(createCustomExamEntity);
                    }else{
                        mView.showDataError(createCustomExamEntity.getMessage());
                    }
                }, throwable -> {
                         // A thrown error shows its own message text directly, which getMessage
                         // may return as null.
                         mView.showDataError(throwable.getMessage());
                }));
    }
}
