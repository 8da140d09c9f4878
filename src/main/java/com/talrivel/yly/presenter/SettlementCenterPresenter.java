/*
 * Loads pages of settlement records for an agent from SettlementCenterModel and maps each reply
 * onto the view's content, empty, end-of-list and error states. The page number is parsed up front
 * so the reply handler can tell the first page from later ones.
 */
package com.talrivel.yly.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.yly.base.BasePresenter;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.contract.SettlementCenterContract;
import com.talrivel.yly.entity.SettlementListEntity;
import com.talrivel.yly.model.SettlementCenterModel;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.ParameterUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

//结算中心,查询当前用户已结算的结算账户
public class SettlementCenterPresenter  extends BasePresenter<SettlementCenterContract.View> implements SettlementCenterContract.Presenter{
    private final Context mContext;
    private final SettlementCenterModel settlementCenterModel;

    public SettlementCenterPresenter(Context context) {
        this.mContext = context;
        settlementCenterModel = new SettlementCenterModel();
    }
    /**
     * 查询结算账户列表
     * @param agentId
     * @param currentPage
     */
    @Override
    public void querySettlementList(String agentId, String currentPage) {
        // The reset comes before the puts, so the sign below covers only agentId, currentPage and
        // the timestamp that is read back from the map.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("agentId", agentId);
        ParameterUtils.putParams("currentPage", currentPage);
        // A non-numeric currentPage throws NumberFormatException here, before the request is
        // built.
        final int page =   Integer.parseInt(currentPage);
        TreeMap<String, String> mParamsMap = ParameterUtils.getParamsMap();
        addSubscription(settlementCenterModel.querySettlementList(
                    Address.AUTHORIZATION_CODE,
                    ParameterUtils.getSign(mParamsMap),
                    mParamsMap.get(Constant.TIME_STAMP),
                    agentId,
                    currentPage)
                    .subscribe(new Consumer<SettlementListEntity>() {
            @Override
            public void accept(SettlementListEntity entity) throws Exception {
                // Example: page 1 with an empty list shows the empty view, page 4 with an empty
                // list only calls applyResult, and a false success flag shows the server message.
                if (entity.isSuccess() && entity.getEntity().getSettlementList() != null && entity.getEntity().getSettlementList().size() != 0) {
                    mView.showContentView(); //显示内容
                    mView.showDataSuccess(entity);
                } else if (entity.isSuccess() && (entity.getEntity().getSettlementList() == null || entity.getEntity().getSettlementList().size() == 0) && page != 1) {//第n页没有数据啦
                    mView.applyResult();//不再提示,结束刷新
                } else if (entity.isSuccess() && (entity.getEntity().getSettlementList() == null || entity.getEntity().getSettlementList().size() == 0) && page == 1) {//第一页没有结算明细
                    mView.showEmptyView("没有累计结算的明细");
                } else {
                    mView.showDataError(entity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A failure is reported and then the content view is restored; applyResult is not
                // called on this path.
                mView.showDataError("查询累计结算周期列表异常:"+throwable.getMessage());
                Log.e("zqerror","查询累计结算周期列表异常:"+throwable.getMessage());
                mView.showContentView();
            }
        }));
    }
}
