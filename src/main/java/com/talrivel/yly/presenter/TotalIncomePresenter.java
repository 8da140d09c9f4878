/*
 * Backs an income screen with three requests to TotalIncomeModel: an income summary for the stored
 * user, a paged list of income entries for a given agent user id, and a settlement figure for a
 * chosen source. Each request stages its parameters in ParameterUtils, signs the resulting map and
 * subscribes to the model call. The summary and list requests fall back to the retry view on
 * failure, while the settlement request shows the error and restores the content view.
 */
package com.talrivel.yly.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.yly.base.BasePresenter;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.contract.TotalIncomeContract;
import com.talrivel.yly.entity.SettlementIncomeEntity;
import com.talrivel.yly.model.TotalIncomeModel;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.ParameterUtils;
import com.talrivel.yly.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

/**
 * function:总收益
 */

public class TotalIncomePresenter extends BasePresenter<TotalIncomeContract.View> implements TotalIncomeContract.Presenter {
    private Context mContext;
    private TotalIncomeModel totalIncomeModel;


    public TotalIncomePresenter(Context context) {
        this.mContext = context;
        this.totalIncomeModel = new TotalIncomeModel();
    }

    /**
     * 查询收益
     */
    @Override
    public void queryAgentIncome() {
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        // The summary is the only request here that shows the loading view before sending.
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(totalIncomeModel.queryAgentIncome(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map),
                map.get(Constant.TIME_STAMP), userId).subscribe(bean -> {
            // A failed reply shows the server message and switches to the retry view, which is the
            // same handling as a thrown error.
            if (bean.isSuccess()) {
                mView.showDataSuccess(bean);
            } else {
                mView.showDataError(bean.getMessage());
                mView.showRetryView();
            }
        }, throwable -> {
            mView.showDataError("收益中心:异常:" + throwable.getMessage());
            mView.showRetryView();
        }));
    }

    /***
     *
     * @param agentUserId 用户id
     * @param currentPage 当前第几页
     */
    @Override
    public void queryIncomeInfoList(int agentUserId, int currentPage) {
        // The agent id comes from the argument, not from preferences. Both values are sent as
        // decimal strings, in the signed map and to the model.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("agentUserId", String.valueOf(agentUserId));
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(totalIncomeModel.queryIncomeInfoList(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(map),
                map.get(Constant.TIME_STAMP),
                String.valueOf(agentUserId),
                String.valueOf(currentPage)
        ).subscribe(bean -> {
            // A failed reply is checked first, so the page-number branches below see only
            // successful replies.
            if (!bean.isSuccess()) {
                mView.showDataError(bean.getMessage());
                mView.showRetryView();
            } else if (currentPage == 1) {
                // On page 1, a null or empty list shows the empty view with a message.
                if (bean.getEntity().getList() == null || bean.getEntity().getList().isEmpty()) {
                    mView.showEmptyView("暂时没有有效的收益明细");
                } else {
                    mView.showContentView();
                    mView.showIncomeList(bean);
                }
            } else {
                // On a later page, empty data only calls applyResult and shows nothing new. For
                // example, currentPage 2 returning an empty list changes no view state apart from
                // applyResult.
                if (bean.getEntity().getList() == null || bean.getEntity().getList().isEmpty()) {
                    mView.applyResult();
                } else {
                    // Non-empty data is handled the same way on every page: the content view is
                    // shown, then the whole bean goes to showIncomeList.
                    mView.showContentView();
                    mView.showIncomeList(bean);
                }
            }
        }, throwable -> {
            mView.showDataError("收益中心:异常:" + throwable.getMessage());
            mView.showRetryView();
        }));
    }


    @Override
    public void settlementIncomeInfo(int settlementFrom) {
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        // settlementFrom is turned into its decimal string for signing, while the model receives
        // the int itself.
        ParameterUtils.putParams("settlementFrom", settlementFrom + "");
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(totalIncomeModel.settlementIncomeInfo(Address.AUTHORIZATION_CODE,
               ParameterUtils.getSign(map),
               map.get(Constant.TIME_STAMP),userId,settlementFrom
                ).subscribe(new Consumer<SettlementIncomeEntity>() {
            @Override
            public void accept(SettlementIncomeEntity settlementIncomeEntity) throws Exception {
                // Success hands the whole entity to showSettlementDataSuccess. Unlike the other
                // two requests, no retry view is used on failure.
                if(settlementIncomeEntity.isSuccess()){
                    mView.showSettlementDataSuccess(settlementIncomeEntity);
                }else {
                  mView.showDataError(settlementIncomeEntity.getMessage());
                }
            }
        }, new Consumer<
                Throwable>() {

            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.showDataError("结算账户,计算价格异常::" + throwable.getMessage());
                Log.e("zqerror", "结算账户,计算价格异常::" + throwable.getMessage());
                mView.showContentView();
            }
        }));

    }
}
