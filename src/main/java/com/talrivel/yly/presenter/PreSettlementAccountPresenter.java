/*
 * Asks the server for the current agent user's settlement account status and hands the
 * CheckAgentAccountEntity to the view on success, or its message on failure. The request is signed
 * over a map holding only userId, with the timestamp read back from that map.
 */
package com.talrivel.yly.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.yly.base.BasePresenter;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.contract.PreSettlementAccountContract;
import com.talrivel.yly.entity.CheckAgentAccountEntity;
import com.talrivel.yly.model.PreSettlementAccountModel;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.ParameterUtils;
import com.talrivel.yly.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class PreSettlementAccountPresenter extends BasePresenter<PreSettlementAccountContract.View> implements PreSettlementAccountContract.Presenter {
    private final PreSettlementAccountModel preSettlementAccountModel;
    private final Context mContext;

    public PreSettlementAccountPresenter(Context mContext) {
        this.mContext = mContext;
        this.preSettlementAccountModel = new PreSettlementAccountModel();
    }

    /**
     * No loading view is shown; showContentView is called only when the request throws.
     */
    @Override
    public void queryAgentUserAccount() {
        ParameterUtils.resetParams();
        // The user id is read from preferences here and again for the request; both reads use the
        // same key, so they give the same value unless the stored id changes between them.
        ParameterUtils.putParams("userId", String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY)));
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        String sign = ParameterUtils.getSign(map);
        String timeStamp = map.get(Constant.TIME_STAMP);
        addSubscription(preSettlementAccountModel
                .queryAgentUserAccount(Address.AUTHORIZATION_CODE, sign, timeStamp, String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY)))
                .subscribe(new Consumer<CheckAgentAccountEntity>() {
                    @Override
                    public void accept(CheckAgentAccountEntity checkAgentAccountEntity) throws Exception {
                        // The whole entity goes to showDataSuccess; nothing beyond isSuccess is
                        // checked here.
                        if (checkAgentAccountEntity.isSuccess()) {
                            mView.showDataSuccess(checkAgentAccountEntity);
                        } else {
                            mView.showDataError(checkAgentAccountEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showDataError("推广员查询结算状态异常,请稍后重试");
                        Log.e( "zqerror", "推广员查询结算状态异常:"+throwable.getMessage());
                        mView.showContentView();
                    }
                }));
    }
}
