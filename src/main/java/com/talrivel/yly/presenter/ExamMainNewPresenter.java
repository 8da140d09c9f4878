/*
 * Fetches data for the exam home screen through two independent signed requests, each carrying
 * only the stored user id. getMajorTv passes a successful reply to the view and only logs anything
 * else, while getExamData also shows failures and network errors in the view.
 */
package com.talrivel.yly.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.yly.base.BasePresenter;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.contract.ExamMainNewContract;
import com.talrivel.yly.entity.ExamMajorTvEntity;
import com.talrivel.yly.exam.model.ExamMainModel;
import com.talrivel.yly.model.ExamMainNewModel;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.ParameterUtils;
import com.talrivel.yly.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

/**
 * 考试
 */
public class ExamMainNewPresenter extends BasePresenter<ExamMainNewContract.View> implements ExamMainNewContract.Presenter {

    /**
     * Two separate models: one serves the major request and the other the exam summary.
     */
    private ExamMainNewModel examSitesModel;
    private ExamMainModel examMainModel;
    private Context context;

    public ExamMainNewPresenter(Context context) {
        this.context = context;
        examSitesModel = new ExamMainNewModel();
        examMainModel = new ExamMainModel();
    }

    @Override
    public void getMajorTv() {
        ParameterUtils.resetParams();
        // The user id is read from preferences twice, once for the signed map and once as the
        // request argument, and both reads must give the same value for the sign to fit.
        ParameterUtils.putParams("userId", String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY)));
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(examSitesModel.getMajorTv(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(treeMap), treeMap.get(Constant.TIME_STAMP), String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY)))
                .subscribe(new Consumer<ExamMajorTvEntity>() {
                    @Override
                    public void accept(ExamMajorTvEntity majorTvEntity) throws Exception {
                        // An unsuccessful reply is ignored without any call to the view.
                        if (majorTvEntity.isSuccess())
                            mView.onMajorTvSuccess(majorTvEntity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are only logged here; the view is not told.
                        Log.e("zqerror", "登录异常:" + throwable.getMessage());
                    }
                }));
    }

    @Override
    public void getExamData() {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY)));
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(examMainModel.getExamData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(treeMap), treeMap.get(Constant.TIME_STAMP), String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY)))
                .subscribe(myExamCountEntity -> {
                    if (myExamCountEntity.isSuccess()) {
                        mView.onExamDataSuccess(myExamCountEntity);
                    } else {
                        Log.i("wtf", "获取考试首页数据失败");
                        // The server's message is shown to the user.
                        mView.showDataError(myExamCountEntity.getMessage());
                    }
                }, throwable -> {
                    Log.e("zqerror", "获取考试首页数据异常:" + throwable.getMessage());
                    // Any error, whatever its cause, is shown as a network-connection message.
                    mView.showDataError("没有网络连接,请检查网络!");
                }));
    }
}
