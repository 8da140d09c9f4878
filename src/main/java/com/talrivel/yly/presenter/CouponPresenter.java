/*
 * Loads pages of coupons for the user id stored in preferences and loads shop data for one coupon,
 * mapping each response onto a view state. The stored int id is turned into a string, and each
 * request resets and fills the static ParameterUtils parameters before signing them and sending
 * the map's timestamp.
 */
package com.talrivel.yly.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.yly.base.BasePresenter;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.contract.CouponContract;
import com.talrivel.yly.entity.CouponEntity;
import com.talrivel.yly.model.CouponModel;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.ParameterUtils;
import com.talrivel.yly.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class CouponPresenter extends BasePresenter<CouponContract.View> implements CouponContract.Presenter {

    private CouponModel couponModel;
    /**
     * Used only to read the stored user id from preferences.
     */
    private Context mContext;

    public CouponPresenter(Context context) {
        this.mContext = context;
        couponModel = new CouponModel();
    }

    @Override
    public void getCouponList(String currentPage) {
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        // Parsed before any request, so a non-numeric page throws NumberFormatException here and
        // nothing is sent; the int is used only to tell page 1 from later pages.
        final int page = Integer.parseInt(currentPage);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("currentPage", currentPage);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(couponModel.getCouponDatas(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(params)
                , params.get(Constant.TIME_STAMP), userId, currentPage).subscribe(new Consumer<CouponEntity>() {
            @Override
            public void accept(CouponEntity entity) throws Exception {
                // Branch order matters. Page 1 with a null entity or empty list shows the empty
                // state. A later page with a null entity or empty list only tells the view loading
                // ended, which stops paging.
                if (entity.isSuccess() && entity.getEntity() != null && entity.getEntity().getList().size() != 0) {
                    mView.showContentView();
                    mView.showCouponData(entity);
                } else if (entity.isSuccess() && (entity.getEntity() == null || entity.getEntity().getList().size() == 0) && page != 1) {
                    mView.applyResult();
                } else if (entity.isSuccess() && (entity.getEntity() == null || entity.getEntity().getList().size() == 0) && page == 1) {
                    mView.showEmptyView("暂时没有可用的优惠券");
                } else {
                    // Any unsuccessful response lands here with the server message, whatever the
                    // page.
                    mView.showDataError(entity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                Log.e("zqerror", "获取优惠券列表异常:" + e.getMessage());
                // Network errors skip the data checks and offer a retry.
                mView.showRetryView();
            }
        }));
    }

    @Override
    public void getCouponShopData(String couponId, int position) {
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("couponId", couponId);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(couponModel.getCouponShopData(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP), couponId)
                .subscribe(entity -> {
                    mView.showContentView();
                    // A failed or empty response only restores the content view and leaves the
                    // shop data untouched.
                    if (entity.isSuccess() && entity.getEntity() != null && !entity.getEntity().isEmpty()) {
                        mView.setCouponShopData(entity.getEntity(), position);
                    }
                }, e -> {
                    mView.showContentView();
                    // Errors are only logged; the user sees no message.
                    Log.i("wtf", "Throwable:" + e.getMessage());
                }));
    }
}
