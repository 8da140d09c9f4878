/*
 * Loads the question types available for building a custom exam, then starts an exam from the
 * user's chosen composition. getExamQuestionType sends only the user id, while startExamFreeCustom
 * also sends the composition string as the custom field. Both sign the shared ParameterUtils map
 * and report through the view. Both show the loading view first and restore the content view on
 * every outcome.
 */
package com.talrivel.yly.exam.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.yly.base.BasePresenter;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.exam.contract.ExamFreeNextContract;
import com.talrivel.yly.exam.entity.QuestionType;
import com.talrivel.yly.exam.model.ExamFreeNextModel;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.ParameterUtils;
import com.talrivel.yly.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class ExamFreeNextPresenter extends BasePresenter<ExamFreeNextContract.View> implements ExamFreeNextContract.Presenter {

    private final ExamFreeNextModel examFreeNextModel;
    private final Context mContext;
    private final String userId;

    public ExamFreeNextPresenter(Context context) {
        this.mContext = context;
        examFreeNextModel = new ExamFreeNextModel();
        userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY, Constant.USERDEFAULTID));
    }

    /**
     * 获取试卷中题型
     */
    @Override
    public void getExamQuestionType() {
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examFreeNextModel.getExamQuestionType(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP),
                userId).subscribe(new Consumer<QuestionType>() {
            @Override
            public void accept(QuestionType questionType) throws Exception {
                // Success hands the QuestionType to showDataSuccess and a server failure shows its
                // message; either way the content view returns.
                if (questionType.isSuccess()) {
                    mView.showDataSuccess(questionType);
                    mView.showContentView();
                } else {
                    mView.showDataError(questionType.getMessage());
                    mView.showContentView();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

                // A thrown error restores the content view without any message and only logs the
                // throwable text.
                mView.showContentView();
                Log.e("zqerror", "获取组卷题型异常:" + throwable.getMessage());
            }
        }));

    }

    /**
     * @param custom 组卷的数据
     */
    @Override
    public void startExamFreeCustom(String custom) {
        // The custom string is signed and sent as given; this method does not check or parse it.
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("custom",custom);
        ParameterUtils.putParams("userId",userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examFreeNextModel.startExamFreeCustom(Address.AUTHORIZATION_CODE,ParameterUtils.getSign(paramsMap),paramsMap.get(Constant.TIME_STAMP),userId,custom)
                .subscribe(createCustomExamEntity -> {
                    // The content view is restored before showExam or the message, the reverse of
                    // the order used in getExamQuestionType.
                    if (createCustomExamEntity.isSuccess()){
                        mView.showContentView();
                        mView.showExam(createCustomExamEntity);
                    }else{
                        mView.showContentView();
                        mView.showDataError(createCustomExamEntity.getMessage());
                    }
                }, throwable -> {
                        mView.showContentView();
                        // A thrown error shows its raw message, which getMessage may return as
                        // null.
                        mView.showDataError(throwable.getMessage());
                }));

    }
}
