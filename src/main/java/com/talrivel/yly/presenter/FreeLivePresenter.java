/*
 * Loads one day's free live list for the stored user, page by page, and books a live session. Both
 * requests build a signed parameter set in the static ParameterUtils store and read the timestamp
 * from the signed map. List replies decide between content, an empty first page, end of list and
 * error. Thrown errors choose a no-network or retry view.
 */
package com.talrivel.yly.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.yly.base.BasePresenter;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.contract.FreeLiveContract;
import com.talrivel.yly.model.FreeLiveModel;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.NetWorkUtils;
import com.talrivel.yly.util.ParameterUtils;
import com.talrivel.yly.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 描述：某一天的免费直播列表和直播预约
 */
public class FreeLivePresenter extends BasePresenter<FreeLiveContract.View> implements FreeLiveContract.Presenter {
    private Context mContext;
    private FreeLiveModel model = new FreeLiveModel();

    public FreeLivePresenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void getFreeLiveList(String year, String month, String day, String currentPage) {
        // Parsed before any request, so a non-numeric page throws here; the number is used only to
        // spot the first page.
        final int page = Integer.parseInt(currentPage);
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("year", year);
        ParameterUtils.putParams("month", month);
        ParameterUtils.putParams("day", day);
        ParameterUtils.putParams("currentPage", currentPage);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(model.getFreeLiveList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP),
                userId, year, month, day, currentPage)
                .subscribe(entity -> {
                    // The content view is shown first on every reply, including empty and failed
                    // ones.
                    mView.showContentView();
                    if (entity.isSuccess() && entity.getEntity() != null && entity.getEntity().getList() != null && !entity.getEntity().getList().isEmpty()) {
                        mView.showDataSuccess(entity);
                    } else if (entity.isSuccess() && page == 1) {
                        //当天没有直播
                        mView.showEmptyView(Constant.FREE_EMPTY);
                        mView.showDataError(Constant.FREE_EMPTY);
                        mView.applyResult();
                    } else if (entity.isSuccess()) {
                        mView.applyResult();
                    } else {
                        // A failed reply shows only its message; applyResult is not called on this
                        // path.
                        mView.showDataError(entity.getMessage());
                    }
                }, e -> {
                    Log.e("zqerror", "获取免费直播列表异常:" + e.getMessage());
                    // Connectivity is checked when the error arrives: offline shows the network
                    // error view, otherwise the retry view.
                    if (!NetWorkUtils.isNetConnected(mContext)) {
                        mView.showNetErrorView();
                    } else {
                        mView.showRetryView();
                    }
                }));
    }

    //预约直播
    @Override
    public void reservation(String liveId, String type) {
        // The user id comes from preferences, and type is taken from the caller; both are signed
        // and sent unchanged.
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("liveId", liveId);
        ParameterUtils.putParams("type", type);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(model.reservation(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP), userId, liveId, type)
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
