/*
 * Presenter for the exam report screen. It loads a report, restarts an exam and pages through exam
 * questions, each time building a signed request from the stored user id and the caller's
 * arguments, sending it through ExamReportModel and passing the reply to the view. Every method
 * uses the shared static ParameterUtils store in one fixed order: reset, put each key, take the
 * map, sign it and read its timestamp. The keys put into the map must match the values passed to
 * the model, or the signature will not describe what is sent.
 */
package com.talrivel.yly.exam.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.yly.base.BasePresenter;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.exam.contract.ExamReportContract;
import com.talrivel.yly.exam.entity.SelfEvaluationEntity;
import com.talrivel.yly.exam.model.ExamReportModel;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.ParameterUtils;
import com.talrivel.yly.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class ExamReportPresenter extends BasePresenter<ExamReportContract.View> implements ExamReportContract.Presenter {
    private final ExamReportModel examReportModel;
    private final Context mContext;
    /**
     * Read once in the constructor from the stored int user id, or Constant.USERDEFAULTID when
     * none is stored, so a user change after construction is not seen by this instance.
     */
    private final String userId;

    public ExamReportPresenter(Context mContext) {
        this.mContext = mContext;
        examReportModel = new ExamReportModel();
        //得到用户ID
        userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY, Constant.USERDEFAULTID));
    }
    /**
     * 获取考试报告
     */
    @Override
    public void getExamReport(String examRecordId) {
        // The parameter store is static and shared by all presenters, so it is reset first; the
        // signature should then cover only this request's keys.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("examRecordId", examRecordId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // This model method takes examRecordId before userId, the reverse of the argument order in
        // startAgainExam.
        addSubscription(examReportModel.getExamReport(
                Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), examRecordId, userId).
                subscribe(new Consumer<SelfEvaluationEntity>() {
                    @Override
                    public void accept(SelfEvaluationEntity entity) throws Exception {
                        // The content view is shown on both branches, so a server-side failure
                        // still leaves the screen usable with its message.
                        if (entity.isSuccess()) {
                            mView.showDataSuccess(entity);
                            mView.showContentView();
                        } else {
                            mView.showDataError(entity.getMessage());
                            mView.showContentView();
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("zqerror", "获取练习报告异常" + throwable.getMessage());
                       // A transport or parsing error switches to the retry view instead of
                       // showing a message.
                       mView.showRetryView();

                    }
                })
        );
    }
    /**
     * 再次考试
     *
     */
    @Override
    public void startAgainExam(String examRecordId) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("examRecordId", examRecordId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // On success the view gets the new exam through showExam; errors only show a message and
        // leave the current view state as it is.
        addSubscription(examReportModel.startAgainExam(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP),
                userId,examRecordId).subscribe(entity -> {
            if (entity.isSuccess()) {
                mView.showExam(entity);
            } else {
                mView.showDataError(entity.getMessage());
            }
        },throwable -> {
            mView.showDataError(throwable.getMessage());
        }));
    }

    @Override
    public void startNumAgainExam(String recordId) {
        // Same flow as startAgainExam, but the request is keyed by "recordId" rather than
        // "examRecordId" and goes to a different model call.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("recordId", recordId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examReportModel.startNumAgainExam(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP),
                userId,recordId).subscribe(entity -> {
            if (entity.isSuccess()) {
                mView.showExam(entity);
            } else {
                mView.showDataError(entity.getMessage());
            }
        },throwable -> {
            mView.showDataError(throwable.getMessage());
        }));
    }

    /**
     * 获取考试试题
     */
    @Override
    public void getExamQuestion(int type, int currentId, int currentPage) {
        // Loading is shown before the request; every outcome below switches back to the content
        // view.
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("type", String.valueOf(type));
        // currentId is signed under the key "examRecordId". type and currentPage become Strings
        // here and again in the call, so the signed and sent values match, for example "2" and
        // "1".
        ParameterUtils.putParams("examRecordId", String.valueOf(currentId));
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examReportModel.getExamQuestion(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP),
                userId, String.valueOf(type), String.valueOf(currentId), String.valueOf(currentPage)).subscribe(entity -> {
            if (entity.isSuccess()) {
                mView.setExamQuestion(entity);
                mView.showContentView();
            } else {
                mView.showDataError(entity.getMessage());
                mView.showContentView();
            }
        }, throwable -> {
            // A failure only logs and restores the content view; the user gets no message.
            mView.showContentView();
            Log.i("zqerror", "获取考试试题异常" + throwable.getMessage());
        }));
    }

}
