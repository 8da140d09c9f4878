/*
 * Requests settlement figures for the current user from SettlementAccountModel and routes each
 * reply to the view. Both methods follow the same order: read the stored user id, reset and fill
 * the static ParameterUtils map, read it back for the sign and timestamp, then subscribe. A reply
 * with a false success flag shows the server message. A thrown error shows a prefixed message and
 * then restores the content view.
 */
package com.talrivel.yly.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.yly.base.BasePresenter;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.contract.SettlementAccountContract;
import com.talrivel.yly.entity.SettlementIncomeEntity;
import com.talrivel.yly.model.SettlementAccountModel;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.ParameterUtils;
import com.talrivel.yly.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class SettlementAccountPresenter extends BasePresenter<SettlementAccountContract.View> implements SettlementAccountContract.Presenter {
    private  SettlementAccountModel settlementAccountModel;
    /**
     * Only used to read the stored user id from preferences.
     */
    private Context mContext;

    public SettlementAccountPresenter(Context mContext) {
        this.mContext = mContext;
        settlementAccountModel = new SettlementAccountModel();
    }

    @Override
    public void countAvailableIncome(String settlementType) {
        // The user id is read on every call rather than cached, so a change in the stored id is
        // picked up by the next request.
        final String userId = String.valueOf(PreferencesUtils.getInt(mContext,Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("settlementType", settlementType);
        TreeMap<String, String> mParamsMap = ParameterUtils.getParamsMap();
        addSubscription(settlementAccountModel.countAvailableIncome(
                   Address.AUTHORIZATION_CODE,
                   ParameterUtils.getSign(mParamsMap),
                   mParamsMap.get(Constant.TIME_STAMP),
                   userId, settlementType)
                    .subscribe(bean -> {
                        if(bean.isSuccess()){
                            mView.showDataSuccess(bean);
                        }else {
                            mView.showDataError(bean.getMessage());
                        }
                    }, throwable -> {
                        // The error text is shown first and showContentView is called after it, so
                        // the view returns to its content state once the failure is reported; the
                        // settlementIncomeInfo handler uses the same text.
                        mView.showDataError("结算账户,计算价格异常::"+throwable.getMessage());//显示网络问题
                        Log.e("zqerror","结算账户,计算价格异常::"+throwable.getMessage());
                        mView.showContentView();
                    }));
    }

    @Override
    public void settlementIncomeInfo(int settlementFrom) {
        final String userId = String.valueOf(PreferencesUtils.getInt(mContext,Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        // The int is turned into text only for the signed map; the model receives the original
        // int.
        ParameterUtils.putParams("settlementFrom", settlementFrom+"");
        TreeMap<String, String> mParamsMap = ParameterUtils.getParamsMap();
        addSubscription(settlementAccountModel.settlementIncomeInfo(
                    Address.AUTHORIZATION_CODE,
                    ParameterUtils.getSign(mParamsMap),
                    mParamsMap.get(Constant.TIME_STAMP),
                    userId,
                    settlementFrom)
                    .subscribe(new Consumer<SettlementIncomeEntity>() {
               @Override
               public void accept(SettlementIncomeEntity entity) throws Exception {
                   if (entity.isSuccess()) {
                       mView.showSettlementDataSuccess(entity);
                   } else {
                       mView.showDataError(entity.getMessage());
                   }
               }
           }, new Consumer<Throwable>() {
               @Override
               public void accept(Throwable throwable) throws Exception {
                   mView.showDataError("结算账户,计算价格异常::"+throwable.getMessage());//显示网络问题
                   Log.e("zqerror","结算账户,计算价格异常::"+throwable.getMessage());
                   mView.showContentView();
               }
           }));
    }
}
