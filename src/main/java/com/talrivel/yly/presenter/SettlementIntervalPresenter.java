/*
 * Fetches one settlement period's data for the current user from SettlementIntervalModel:
 * settlementInfoList loads its paged entries and findSettlementById loads the period itself. Both
 * methods reset and fill the static ParameterUtils map with settlementId and the stored user id,
 * read the map back for the sign and timestamp, and then subscribe. A false success flag shows the
 * server message. A thrown error shows a prefixed message and then restores the content view.
 */
package com.talrivel.yly.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.yly.base.BasePresenter;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.contract.SettlementIntervalContract;
import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.model.SettlementIntervalModel;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.ParameterUtils;
import com.talrivel.yly.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class SettlementIntervalPresenter extends BasePresenter<SettlementIntervalContract.View> implements SettlementIntervalContract.Presenter {
    private final SettlementIntervalModel settlementIntervalModel;
    /**
     * Only used to read the stored user id from preferences.
     */
    private final Context mContext;
    public SettlementIntervalPresenter(Context context) {
        this.mContext = context;
        settlementIntervalModel = new SettlementIntervalModel();
    }

    /**
     * 获取结算周期下的列表
     * @param settlementId 单个结算记录的id
     * @param currentPage
     */
    @Override
    public void settlementInfoList(String settlementId, String currentPage) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("settlementId", settlementId);
        // The user id is read from preferences here for the signed map and read again for the
        // model call. Both reads are expected to give the same value, since the signature covers
        // the first and the request carries the second.
        ParameterUtils.putParams("userId", String.valueOf(PreferencesUtils.getInt(mContext,Constant.USERIDKEY)));
        ParameterUtils.putParams("currentPage", currentPage);
        // Parsed before the request so the handler can branch on page 1; a non-numeric value
        // throws NumberFormatException before anything is sent.
        final int page =   Integer.parseInt(currentPage);
        TreeMap<String, String> mParamsMap = ParameterUtils.getParamsMap();
        addSubscription(settlementIntervalModel.settlementInfoList(
                    Address.AUTHORIZATION_CODE,
                    ParameterUtils.getSign(mParamsMap),
                    mParamsMap.get(Constant.TIME_STAMP),
                    settlementId,
                    currentPage,
                    String.valueOf(PreferencesUtils.getInt(mContext,Constant.USERIDKEY))
            ).subscribe(bean -> {
                // Example: page 1 with an empty list shows the empty view, while page 2 with an
                // empty list only calls applyResult, so the entries already shown stay; the
                // content view is shown first in both cases.
                if (bean.isSuccess() && bean.getEntity() != null) {
                    mView.showContentView(); //显示内容
                    if(page == 1){//第一页
                        if (bean.getEntity().getList() != null && !bean.getEntity().getList().isEmpty()) {//1）如果有数据正常返回，
                            mView.showSettlementListData(bean);
                        }else {//2）如果没有返回数据，就是没有累计明细提示
                            mView.showEmptyView("没有累计结算的明细");
                        }
                    }else{//第n页
                        if (bean.getEntity().getList() != null && !bean.getEntity().getList().isEmpty()) {//1）如果有数据正常返回，
                            mView.showSettlementListData(bean);
                        }else {//2）如果没有返回数据，就是没有更多明细啦,组织上拉刷新
                            mView.applyResult();
                        }
                    }
                } else {
                    mView.showDataError(bean.getMessage());
                }
            }, throwable -> {
              // Failures show the prefixed message and then restore the content view; applyResult
              // is not called on this path.
              mView.showDataError("获取结算周期下列表异常:"+throwable.getMessage());
              Log.e("zqerror","获取结算周期下列表异常:"+throwable.getMessage());
              mView.showContentView();
         }));
    }
//配合累计查询当前结算周期的明细.
    @Override
    public void findSettlementById(String settlementId) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("settlementId", settlementId);
        // Same user id lookup as in settlementInfoList, repeated for the model call below.
        ParameterUtils.putParams("userId", String.valueOf(PreferencesUtils.getInt(mContext,Constant.USERIDKEY)));
        TreeMap<String, String> mParamsMap = ParameterUtils.getParamsMap();
        addSubscription(settlementIntervalModel.findSettlementById(
                Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(mParamsMap),
                mParamsMap.get(Constant.TIME_STAMP),
                settlementId,
                String.valueOf(PreferencesUtils.getInt(mContext,Constant.USERIDKEY))
        ).subscribe(new Consumer<PublicEntity>() {
            @Override
            public void accept(PublicEntity entity) throws Exception {
                // The whole PublicEntity goes to showDataSuccess once the success flag is set.
                if(entity.isSuccess()){
                    mView.showDataSuccess(entity);
                }
                else {
                    mView.showDataError(entity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.showDataError("结算周期:上部数据获取异常:"+throwable.getMessage());//显示网络问题
                Log.e("zqerror","结算周期:上部数据获取异常:"+throwable.getMessage());
                mView.showContentView();
            }
        }));
    }


}
