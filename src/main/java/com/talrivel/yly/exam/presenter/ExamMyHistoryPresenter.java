/*
 * Loads the user's exam history page by page, fetches the report and the per-question analysis for
 * one record, and restarts a past exam. Every request follows one order: reset the static
 * ParameterUtils store, put the keys, sign the resulting map and read its timestamp, then
 * subscribe via addSubscription so the result reaches the contract view. The history and report
 * calls share one failure rule: with no network the view gets a connection message, otherwise a
 * retry view. The user id is read once in the constructor.
 */
package com.talrivel.yly.exam.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.yly.base.BasePresenter;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.exam.contract.ExamMyHistoryContract;
import com.talrivel.yly.exam.model.ExamMyHistoryModel;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.NetWorkUtils;
import com.talrivel.yly.util.ParameterUtils;
import com.talrivel.yly.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 历史试题列表
 */

public class ExamMyHistoryPresenter extends BasePresenter<ExamMyHistoryContract.View> implements ExamMyHistoryContract.Presenter {

    private final ExamMyHistoryModel examMyHistoryModel;
    private final Context mContext;
    private final String userId;

    public ExamMyHistoryPresenter(Context context) {
        this.mContext = context;
        examMyHistoryModel = new ExamMyHistoryModel();
        // Defaults to Constant.USERDEFAULTID when nothing is stored.
        userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY, Constant.USERDEFAULTID));

    }

    /**
     * 获取历史试题列表
     */
    @Override
    public void getExamHistory(String currentPage, int order, int type) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("currentPage", currentPage);
        // Parsed only to pick the page-1 branch below; a non-numeric currentPage throws
        // NumberFormatException here, before any request is subscribed. The raw string, not this
        // int, is what gets signed and sent.
        int page = Integer.parseInt(currentPage);
        // order and type go in as strings so the signed map matches the string values passed to
        // the model below.
        ParameterUtils.putParams("order", order + "");
        ParameterUtils.putParams("type", type + "");
        TreeMap paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examMyHistoryModel.getExamHistory(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap),
                (String) paramsMap.get(Constant.TIME_STAMP),
                userId,
                currentPage,
                order + "",
                type + "")
                .subscribe(ExamHistoryEntity -> {
                    if (ExamHistoryEntity.isSuccess()) {
                        // Page 1 with no entity or an empty list means the user has no history at
                        // all, so the empty view is shown; on a later page the same empty result
                        // only marks the end of the list. Example: currentPage "3" returning an
                        // empty list calls applyResult and keeps the content already shown.
                        if (page == 1) {
                            if (null == ExamHistoryEntity.getEntity()  || ExamHistoryEntity.getEntity().getList().isEmpty()) {
                                mView.showEmptyView("没有考试记录,先去做几套题吧!");
                            } else {
                                mView.showContentView();
                                mView.showDataSuccess(ExamHistoryEntity);
                            }
                        } else {
                            if (null == ExamHistoryEntity.getEntity()  || ExamHistoryEntity.getEntity().getList().isEmpty()) {
                                mView.applyResult();
                                mView.showContentView();
                            } else {
                                mView.showContentView();
                                mView.showDataSuccess(ExamHistoryEntity);
                            }
                        }
                    } else {
                        mView.showDataError(ExamHistoryEntity.getMessage());
                    }
                }, throwable -> {
                    Log.e("zqerror","获取历史考试记录列表异常:"+throwable.getMessage());
                    // A thrown error is split by current connectivity: offline gets a fixed
                    // message, online gets a retry view so the user can request again.
                    if (!NetWorkUtils.isNetConnected(mContext)) {
                        mView.showDataError("没有网络连接,请检查网络!");
                    } else {
                        mView.showRetryView();
                    }
                }));
    }


    /**
     * 获取考试记录查看报告
     */
    @Override
    public void getExamReport(String id) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("examRecordId", id);
        TreeMap paramsMap = ParameterUtils.getParamsMap();
        // Argument order differs between model methods: here the record id comes before userId,
        // while startAgainExam passes userId first.
        addSubscription(examMyHistoryModel.getExamReport(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap),
                (String) paramsMap.get(Constant.TIME_STAMP),
                id,
                userId)
                .subscribe(ExamAnalysisEntity -> {
                    if (ExamAnalysisEntity.isSuccess()) {
                        mView.showExamAnalysisData(ExamAnalysisEntity);
                    } else {
                        mView.showDataError(ExamAnalysisEntity.getMessage());
                    }
                }, throwable -> {
                    Log.e("zqerror","获取历史考试记录查看报告异常:"+throwable.getMessage());
                    if (!NetWorkUtils.isNetConnected(mContext)) {
                        mView.showDataError("没有网络连接,请检查网络!");
                    } else {
                        mView.showRetryView();
                    }
                }));
    }

    /**
     * 重新考试
     */
    @Override
    public void startAgainExam(String id) {

        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("examRecordId", id);
        TreeMap paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examMyHistoryModel.startAgainExam(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap),
                (String) paramsMap.get(Constant.TIME_STAMP),
                userId,
                id)
                .subscribe(CreateCustomExamEntity -> {
                    if (CreateCustomExamEntity.isSuccess()) {
                        mView.showExam(CreateCustomExamEntity);
                    } else {
                        mView.showDataError(CreateCustomExamEntity.getMessage());
                    }
                }, throwable -> {
                    // A thrown error passes its raw message straight to the view; no connectivity
                    // check is made for restarts.
                    mView.showDataError(throwable.getMessage());
                }));
    }

    /**
     * 获取历史考试记录试题解析
     */
    @Override
    public void getExamQuestion(int type, int examRecordId, int currentPage) {
        Log.i("wtf", "examRecordId:" + examRecordId);
        Log.i("wtf", "type:" + type);
        // Loading is shown first and every outcome calls showContentView, so the loading view is
        // cleared each time; on a thrown error only that happens and the view gets no message.
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("type", type + "");
        ParameterUtils.putParams("examRecordId", examRecordId + "");
        // All three ints are converted to strings both in the signed map and in the model call, so
        // the two must stay in step if a key changes.
        ParameterUtils.putParams("currentPage", currentPage + "");
        TreeMap paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examMyHistoryModel.getExamQuestion(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap),
                (String) paramsMap.get(Constant.TIME_STAMP),
                userId, type + "", examRecordId + "", currentPage + "")
                .subscribe(ExamQuestionEntity -> {
                    if (ExamQuestionEntity.isSuccess()) {
                        mView.setExamQuestion(ExamQuestionEntity);
                        mView.showContentView();
                    } else {
                        mView.showContentView();
                        mView.showDataError(ExamQuestionEntity.getMessage());
                    }
                }, throwable -> {
                    mView.showContentView();
                    Log.i("zqerror", "获取试题解析异常" + throwable.getMessage());
                }));

    }

}
