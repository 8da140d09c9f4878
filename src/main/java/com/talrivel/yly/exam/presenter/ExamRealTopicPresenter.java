/*
 * Serves the past-paper screen: it loads vocation categories through a classification model, pages
 * through past papers filtered by optional fields, starts an exam from a paper and places a free
 * order to enrol. Each call resets the static ParameterUtils store, puts its keys, signs the map
 * and reads the timestamp back from it, then subscribes via addSubscription so results reach the
 * contract view. Two models are held side by side, and the user id is read once in the
 * constructor.
 */
package com.talrivel.yly.exam.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.yly.base.BasePresenter;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.exam.contract.ExamRealTopicContract;
import com.talrivel.yly.exam.model.ExamRealTopicModel;
import com.talrivel.yly.model.CLClassificationFragmentModel;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.NetWorkUtils;
import com.talrivel.yly.util.ParameterUtils;
import com.talrivel.yly.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 真题列表
 */

public class ExamRealTopicPresenter extends BasePresenter<ExamRealTopicContract.View> implements ExamRealTopicContract.Presenter {

    private final ExamRealTopicModel examRealTopicModel;
    private final Context mContext;
    private final CLClassificationFragmentModel clClassificationFragmentModel;
    private final String userId;

    public ExamRealTopicPresenter(Context context) {
        this.mContext = context;
        examRealTopicModel = new ExamRealTopicModel();
        clClassificationFragmentModel = new CLClassificationFragmentModel();
        userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY, Constant.USERDEFAULTID));

    }

    /**
     * 获取分类数据
     */
    @Override
    public void getVocationData() {
        ParameterUtils.resetParams();
        // No business keys are put here; the timestamp read from the map below is never put by
        // this presenter, so the sign covers only what the helper adds itself.
        ParameterUtils.noParams();
        TreeMap paramsMap = ParameterUtils.getParamsMap();
        addSubscription(clClassificationFragmentModel.getVocationData(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap),
                (String) paramsMap.get(Constant.TIME_STAMP))
                .subscribe(VocationNewEntity -> {
                    if (VocationNewEntity.getSuccess()) {
                        mView.showVocationData(VocationNewEntity);
                    } else {
                        mView.showDataError(VocationNewEntity.getMessage());
                    }
                }, throwable -> {
                    Log.e("zqerror","获取真题列表---分类数据异常:"+throwable.getMessage());
                    // Offline errors get a connection message; online errors just restore the
                    // content view with no message.
                    if (!NetWorkUtils.isNetConnected(mContext)) {
                        mView.showDataError("没有网络连接,请检查网络!");
                    } else {
                        mView.showContentView();
                    }
                }));
    }

    /**
     * 获取真题列表数据
     */
    @Override
    public void getExamListData(String currentpage, String vocationType, String subjectId, String year) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("currentPage", currentpage);
        // Parsed only to choose between the end-of-list and empty-view branches; a non-numeric
        // page throws NumberFormatException here, before any request is made.
        int page = Integer.parseInt(currentpage);
        // Null filters are left out of the signed map, while the same null values are still passed
        // to the model call; each non-null filter must be put so the sign covers it. vocationType
        // is sent under the key order.
        if (vocationType != null) {
            ParameterUtils.putParams("order", vocationType);
        }
        if (subjectId != null) {
            ParameterUtils.putParams("subjectIds", subjectId);
        }
        if (year != null) {
            ParameterUtils.putParams("year", year);
        }
        ParameterUtils.putParams("userId", userId);
        TreeMap paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examRealTopicModel.getExamListData(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap),
                (String) paramsMap.get(Constant.TIME_STAMP),
                currentpage,
                vocationType,
                subjectId,
                year,
                userId)
                .subscribe(ExamListEntity -> {
                    // Four outcomes: a non-empty list shows content and data; an empty or missing
                    // list on page 2 or later calls applyResult to mark the end; the same on page
                    // 1 shows the empty view; a failure flag shows its message. Example: page "1"
                    // with an empty list reaches the third branch and shows the not-yet-uploaded
                    // notice.
                    if (ExamListEntity.isSuccess() && ExamListEntity.getEntity() != null && ExamListEntity.getEntity().getList().size() != 0) {
                        mView.showContentView();
                        mView.showDataSuccess(ExamListEntity);
                    } else if (ExamListEntity.isSuccess() && (ExamListEntity.getEntity() == null || ExamListEntity.getEntity().getList().size() == 0) && page != 1) {
                        mView.applyResult();
                        mView.showContentView();
                    } else if (ExamListEntity.isSuccess() && (ExamListEntity.getEntity() == null || ExamListEntity.getEntity().getList().size() == 0) && page == 1) {
                        mView.showEmptyView("真题尚未上传,请稍后");
                    } else {
                        mView.showDataError(ExamListEntity.getMessage());
                    }
                }, throwable -> {
                    Log.e("zqerror","获取真题列表异常:"+throwable.getMessage());
                    // Unlike the category call, an offline error here shows the network error view
                    // instead of a message.
                    if (!NetWorkUtils.isNetConnected(mContext)) {
                        mView.showNetErrorView();
                    } else {
                        mView.showContentView();
                    }
                }));
    }

    /**
     * 开始真题考试
     */
    @Override
    public void startTrueExam(String id) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        // The paper id is signed under examId, while the model receives userId first and then the
        // id.
        ParameterUtils.putParams("examId", id);
        TreeMap paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examRealTopicModel.startTrueExam(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap),
                (String) paramsMap.get(Constant.TIME_STAMP),
                userId,
                id)
                .subscribe(CreateCustomExamEntity -> {
                    if (CreateCustomExamEntity.isSuccess()) {
                        mView.showTrueExam(CreateCustomExamEntity);
                    } else {
                        mView.showDataError(CreateCustomExamEntity.getMessage());
                    }
                }, throwable -> {
                    mView.showDataError(throwable.getMessage());
                }));
    }

    /***
     *生成免费订单的接口
     */
    @Override
    public void createFreeOrder(String shopId, String payWay, String shopData, String orderForm) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        // payWay is signed under the key payType, so the key name and the model argument must stay
        // paired.
        ParameterUtils.putParams("payType", payWay);
        ParameterUtils.putParams("shopData", shopData);
        ParameterUtils.putParams("orderForm", orderForm);
        TreeMap paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examRealTopicModel.createFreeOrder(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap),
                (String) paramsMap.get(Constant.TIME_STAMP),
                userId,
                payWay,
                shopData,
                orderForm)
                .subscribe(PublicEntity -> {
                    if (PublicEntity.isSuccess()) {
                        // A success flag shows a fixed enrolment message rather than any text from
                        // the response.
                        mView.freeJoinSuccess("报名成功！");
                    } else {
                        mView.showDataError(PublicEntity.getMessage());
                    }
                }, throwable -> {
                    mView.showDataError(throwable.getMessage());
                }));

    }

}
