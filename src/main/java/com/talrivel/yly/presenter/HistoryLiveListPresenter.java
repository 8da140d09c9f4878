/*
 * Queries the live list for a date chosen on the calendar, through the same model call the free
 * live screen uses, and books a live session with a fixed type. Each request builds a signed
 * parameter set in the static ParameterUtils store and reads the timestamp from the signed map. An
 * empty first page is reported as an error message, not an empty view, and later empty pages only
 * call applyResult.
 */
package com.talrivel.yly.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.yly.base.BasePresenter;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.contract.HistoryLiveListContract;
import com.talrivel.yly.model.FreeLiveModel;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.NetWorkUtils;
import com.talrivel.yly.util.ParameterUtils;
import com.talrivel.yly.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 描述：按日历所选日期查直播列表（与免费直播同一接口），以及预约
 */
public class HistoryLiveListPresenter extends BasePresenter<HistoryLiveListContract.View> implements HistoryLiveListContract.Presenter {
    private Context mContext;
    private FreeLiveModel model = new FreeLiveModel();

    public HistoryLiveListPresenter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 参数顺序是 年、日、月、页码，与界面的调用一致
     */
    @Override
    public void getHistoryList(String year, String day, String month, String currentPage) {
        // Parsed first, so a non-numeric page throws before any request; only page 1 changes the
        // empty handling.
        final int page = Integer.parseInt(currentPage);
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        // Fields are put by name, so the swapped argument order does not matter here, and the
        // model receives year, month, day in its own order.
        ParameterUtils.putParams("year", year);
        ParameterUtils.putParams("month", month);
        ParameterUtils.putParams("day", day);
        ParameterUtils.putParams("currentPage", currentPage);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(model.getFreeLiveList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP),
                userId, year, month, day, currentPage)
                .subscribe(entity -> {
                    // The content view is shown on every reply before the branch is chosen.
                    mView.showContentView();
                    if (entity.isSuccess() && entity.getEntity() != null && entity.getEntity().getList() != null && !entity.getEntity().getList().isEmpty()) {
                        mView.showDataSuccess(entity);
                    } else if (entity.isSuccess()) {
                        // Example: page 1 with no lives shows "当天没有直播" then applyResult; page 2
                        // with no lives only calls applyResult.
                        if (page == 1) {
                            mView.showDataError("当天没有直播");
                        }
                        mView.applyResult();
                    } else {
                        // A failed reply shows its message without calling applyResult.
                        mView.showDataError(entity.getMessage());
                    }
                }, e -> {
                    Log.e("zqerror", "获取直播列表异常:" + e.getMessage());
                    if (!NetWorkUtils.isNetConnected(mContext)) {
                        mView.showNetErrorView();
                    } else {
                        mView.showRetryView();
                    }
                }));
    }

    //预约直播
    @Override
    public void reservation(String liveId) {
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("liveId", liveId);
        // The type is fixed to "1" and must be the same in the signed set and in the call below,
        // or the signature covers a different value.
        ParameterUtils.putParams("type", "1");
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(model.reservation(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP), userId, liveId, "1")
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.showReservationSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, e -> {
                    mView.showDataError("预约异常:" + e.getMessage());
                    Log.e("zqerror", "预约异常:" + e.getMessage());
                }));
    }
}
