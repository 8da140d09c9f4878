/*
 * Presenter for exam self-evaluation. It submits per-question self-scores, submits the finished
 * evaluation and loads the answer card with its analysis, each through ExamSelfEvalModel with a
 * request signed from the shared ParameterUtils store. Each method resets the store, puts its
 * keys, signs the map and reads its timestamp before calling the model. Only examMark and
 * getExamCard report to the view; score submission just logs its outcome.
 */
package com.talrivel.yly.exam.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.yly.base.BasePresenter;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.exam.contract.ExamSelfEvalContract;
import com.talrivel.yly.exam.model.ExamSelfEvalModel;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.ParameterUtils;
import com.talrivel.yly.util.PreferencesUtils;

import java.util.TreeMap;

public class ExamSelfEvalPresenter extends BasePresenter<ExamSelfEvalContract.View>
        implements ExamSelfEvalContract.Presenter {

    private final ExamSelfEvalModel examSelfEvalModel;
    private final Context mContext;
    /**
     * Taken once at construction from preferences, falling back to Constant.USERDEFAULTID.
     */
    private final String userId;

    public ExamSelfEvalPresenter(Context mContext) {
        this.mContext = mContext;
        examSelfEvalModel = new ExamSelfEvalModel();
        //得到用户ID
        userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY, Constant.USERDEFAULTID));
    }

    /**
     * 自评完成提交
     */
    @Override
    public void examMark(String examRecordId) {
        // Reset before putting keys, because the static store is shared with every other request
        // builder.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("examRecordId", examRecordId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examSelfEvalModel.examMark(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId, examRecordId).subscribe(entity -> {
            // Both branches end with showContentView, so the screen leaves any loading state
            // whether the server accepts the submission or not.
            if (entity.isSuccess()) {
                mView.showDataSuccess(entity);
                mView.showContentView();
            } else {
                mView.showDataError(entity.getMessage());
                mView.showContentView();
            }
        }, throwable -> {
            // Unlike the other methods, a thrown error here reaches the user as a message and also
            // restores the content view.
            Log.e("zqerror", "自评完成提交异常:" + throwable.getMessage());
            mView.showDataError(throwable.getMessage());
            mView.showContentView();
        }));
    }
    /**
     * 自评提交
     */
    @Override
    public void examMarkScore(String id,String type,String index,String score) {
        // All five keys go into the signed map in the same form as they are passed to the model,
        // so a change to one must be made in both places.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("id", id);
        ParameterUtils.putParams("type", type);
        ParameterUtils.putParams("index", index);
        ParameterUtils.putParams("score", score);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examSelfEvalModel.examMarkScore(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId, id,type,index,score).subscribe(entity -> {
            // The view is never notified for a single score submission; success and failure are
            // only logged.
            if (entity.isSuccess()) {
                Log.e("zqerror", "自评完成提交成功");
            } else {
                Log.e("zqerror", "自评完成提交失败:" + entity.getMessage());
            }
        }, throwable -> {
            Log.e("zqerror", "自评提交异常:" + throwable.getMessage());
        }));
    }
    /**
     * 解析答题卡
     */
    @Override
    public void getExamCard(int currentRecordId) {
        // Loading is shown first and cleared by showContentView on every outcome.
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("examRecordId", String.valueOf(currentRecordId));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examSelfEvalModel.getExamCard(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId, String.valueOf(currentRecordId)).subscribe(entity -> {
            if (entity.isSuccess()) {
                mView.setExamCard(entity);
                mView.showContentView();
            } else {
                mView.showDataError(entity.getMessage());
                mView.showContentView();
            }
        }, throwable -> {
            // A failure only restores the content view and logs; no message is shown.
            mView.showContentView();
            Log.i("zqerror", "获取解析答题卡异：" + throwable.getMessage());
        }));
    }
}
