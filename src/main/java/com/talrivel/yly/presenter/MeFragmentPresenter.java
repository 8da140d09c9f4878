/*
 * Drives the personal page. It loads the user's profile, checks agent status, fetches the user's
 * course coupons and claims coupons. Every method follows the same sequence: reset the static
 * ParameterUtils map, put userId (plus couponIds when claiming), take the sign and timestamp from
 * that map, call MeFragmentModel, and subscribe through addSubscription. Results go to the
 * contract view, and claim results are also shown as short toasts. getUserInfo and checkAgentUser
 * read the user id from preferences, while getCouponList and takeCourseCoupon take it from the
 * caller.
 */
package com.talrivel.yly.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.yly.base.BasePresenter;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.contract.MeFragmentContract;
import com.talrivel.yly.entity.BaseBean;
import com.talrivel.yly.entity.CouponActivityEntity;
import com.talrivel.yly.entity.CourseCouponEntity;
import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.model.MeFragmentModel;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.ParameterUtils;
import com.talrivel.yly.util.PreferencesUtils;
import com.talrivel.yly.util.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class MeFragmentPresenter extends BasePresenter<MeFragmentContract.View> implements MeFragmentContract.Presenter {

    /**
     * Used only to read the stored user id from preferences.
     */
    private final Context mContext;
    private final MeFragmentModel meFragmentModel;

    public MeFragmentPresenter(Context mContext) {
        this.mContext = mContext;
        meFragmentModel = new MeFragmentModel();
    }

    @Override
    public void getUserInfo() {
        ParameterUtils.resetParams();
        // The id is read from preferences twice, once for the signed map and once for the call,
        // with the same key each time. This keeps the signed value and the sent value equal unless
        // preferences change in between.
        ParameterUtils.putParams("userId", String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY)));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        Observable<PublicEntity> observable = meFragmentModel.getPersonalData(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP),
                String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY)));
        addSubscription(observable.subscribe(new Consumer<PublicEntity>() {
            @Override
            public void accept(PublicEntity publicEntity) throws Exception {
                // Both branches call showContentView. On failure it comes before showDataError.
                if (publicEntity.isSuccess()) {
                    mView.showDataSuccess(publicEntity);
                    mView.showContentView();
                } else {
                    mView.showContentView();
                    mView.showDataError(publicEntity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A thrown error is only logged and the content view restored. No message reaches
                // the view, unlike checkAgentUser.
                Log.e("zqerror", "获取个人数据异常:" + throwable.getMessage());
                mView.showContentView();
            }
        }));
    }


    @Override
    public void checkAgentUser() {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY)));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        Observable<BaseBean> observable = meFragmentModel.checkAgentUser(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP),
                String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY)));
        addSubscription(observable.subscribe(baseBean -> {
            // Success calls only showCheckAgentSuccess; showContentView is called only in the
            // error path.
            if (baseBean.isSuccess()) {
                mView.showCheckAgentSuccess(baseBean);
            } else {
                mView.showDataError(baseBean.getMessage());
            }
        }, throwable -> {
            // The same text is logged and passed to showDataError, followed by showContentView.
            Log.e("zqerror", "校验推广员状态异常:" + throwable.getMessage());
            mView.showDataError("校验推广员状态异常:" + throwable.getMessage());
            mView.showContentView();
        }));
    }

    @Override
    public void getCouponList(String userId) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        Observable<CourseCouponEntity> observable = meFragmentModel.getUsersCouponList(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId);
        addSubscription(observable.subscribe(courseCouponEntity -> {
            if (courseCouponEntity.isSuccess()) {
                // Every outcome other than a non-empty entity list ends in applyResult: a null
                // list, an empty list, an unsuccessful response and a thrown error all take it.
                // Example: a successful response with an empty list calls applyResult, not
                // showCouponData.
                if (courseCouponEntity.getEntity() != null && !courseCouponEntity.getEntity().isEmpty()) {
                    mView.showCouponData(courseCouponEntity.getEntity());
                } else {
                    mView.applyResult();
                }
            } else {
                mView.applyResult();
            }
        }, throwable -> mView.applyResult()));
    }

    @Override
    public void takeCourseCoupon(String userId, String couponIds, boolean take) {
        // The loading view shown here is ended by showContentView, which every result and error
        // path calls first.
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        // couponIds is signed and sent as one string value, in whatever format the caller built
        // it.
        ParameterUtils.putParams("couponIds", couponIds);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        Observable<CouponActivityEntity> observable = meFragmentModel.takeCourseCoupon(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId, couponIds);
        addSubscription(observable.subscribe(couponActivityEntity -> {
            mView.showContentView();
            // The server message is toasted in both branches. Only success calls
            // takeCouponSuccess, which gets the take flag back unchanged because take is never
            // sent to the server.
            if (couponActivityEntity.isSuccess()) {
                mView.takeCouponSuccess(take);
                ToastUtil.showShort(couponActivityEntity.getMessage());
            } else {
                ToastUtil.showShort(couponActivityEntity.getMessage());
            }
        }, throwable -> {
            Log.e("zqerror", "领取优惠券异常:" + throwable.getMessage());
            mView.showContentView();
            // A thrown error gives a fixed toast instead of the server message.
            ToastUtil.showShort("领取优惠券失败");
        }));
    }
}
