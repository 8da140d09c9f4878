/*
 * Drives the course detail screen: loads the course, pages its comments, places free orders, and
 * lists and claims course coupons. Each request reads the user id from preferences where it needs
 * one, resets and fills the static ParameterUtils parameters, signs the resulting map and sends
 * its timestamp. Responses are then turned into view calls such as content, empty, retry, error or
 * loading-ended states, and subscriptions go through addSubscription from BasePresenter.
 */
package com.talrivel.yly.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.yly.base.BasePresenter;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.contract.CourseDetailContract;
import com.talrivel.yly.model.CourseDetailModel;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.ParameterUtils;
import com.talrivel.yly.util.PreferencesUtils;
import com.talrivel.yly.util.ToastUtil;

import java.util.TreeMap;

public class CourseDetailPresenter extends BasePresenter<CourseDetailContract.View> implements CourseDetailContract.Presenter {

    private CourseDetailModel courseDetailModel;
    /**
     * Kept to read the stored user id from preferences for the presenter's lifetime.
     */
    private Context mContext;

    public CourseDetailPresenter(Context mContext) {
        courseDetailModel = new CourseDetailModel();
        this.mContext = mContext;
    }

    @Override
    public void getCourseDetail(String courseId) {
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        // Loading is shown first; the content view follows only on success, while failures show an
        // error view and errors a retry view.
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(courseDetailModel.getCourseDetail(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP), userId, courseId)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.showCourseDetailData(entity);
                        mView.showContentView();
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, e -> {
                    Log.e("zqerror", "获取课程详情信息:" + e.getMessage());
                    mView.showRetryView();
                }));
    }


    @Override
    public void getCourseComment(String courseId, String catalogId, String currentPage) {
        // Parsed up front, so a non-numeric page throws before any request; the value only
        // separates page 1 from later pages.
        final int page = Integer.parseInt(currentPage);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        // catalogId is signed only when non-null, while it is still passed to the model as given.
        if (catalogId != null) {
            ParameterUtils.putParams("catalogId", catalogId);
        }
        ParameterUtils.putParams("currentPage", currentPage);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(courseDetailModel.getCourseComment(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP), courseId, catalogId, currentPage)
                .subscribe((entity) -> {
                    // Trace: page "1" with a null or empty list shows the comment empty view; page
                    // "3" with an empty list calls applyResult and restores the content view. An
                    // unsuccessful response matches no branch and leaves the view unchanged.
                    if (entity.isSuccess() && entity.getEntity().getList() != null && entity.getEntity().getList().size() != 0) {
                        mView.showContentView();
                        mView.showCourseFeedBackData(entity);
                    } else if (entity.isSuccess() && (entity.getEntity().getList() == null || entity.getEntity().getList().size() == 0) && page != 1) {
                        mView.applyResult();
                        mView.showContentView();
                    } else if (entity.isSuccess() && (entity.getEntity().getList() == null || entity.getEntity().getList().size() == 0) && page == 1) {
                        mView.showCommentEmptyView();
                    }
                }, e -> {
                    Log.e("zqerror", "获取课程反馈列表异常:" + e.getMessage());
                    mView.showRetryView();
                }));
    }

    @Override
    public void createFreeOrder(String payType, String shopData, String orderForm, boolean buyFee) {
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("payType", payType);
        ParameterUtils.putParams("shopData", shopData);
        ParameterUtils.putParams("orderForm", orderForm);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(courseDetailModel.createFreeOrder(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(params)
                , params.get(Constant.TIME_STAMP), userId, payType, shopData, orderForm)
                .subscribe((entity) -> {
                    if (entity.isSuccess()) {
                        mView.showBuyFeeResult(buyFee);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, e -> {
                    // The throwable's message is shown as the error text and may be null.
                    mView.showDataError(e.getMessage());
                }));
    }

    @Override
    public void getCourseCouponList(String courseId) {
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("courseId", courseId);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();

        addSubscription(courseDetailModel.getCourseCouponList(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP), userId, courseId)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        // A null or empty list is replaced by a new empty ArrayList, so
                        // setCourseCoupon always gets a non-null list on success, followed by
                        // applyResult and a fixed toast.
                        if (entity.getEntity() != null && !entity.getEntity().isEmpty()) {
                            mView.setCourseCoupon(entity.getEntity());
                        } else {
                            mView.setCourseCoupon(new java.util.ArrayList<>());
                            mView.applyResult();
                            ToastUtil.showShort("暂无优惠卷");
                        }
                    } else {
                        // Server failures and network errors both end loading and toast the
                        // message.
                        mView.applyResult();
                        ToastUtil.showShort(entity.getMessage());
                    }
                }, error -> {
                    mView.applyResult();
                    ToastUtil.showShort(error.getMessage());
                }));
    }

    @Override
    public void takeCourseCoupon(String couponIds) {
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        // Loading is shown first and showContentView runs on every outcome, including errors,
        // which show no toast.
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("couponIds", couponIds);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();

        addSubscription(courseDetailModel.takeCourseCoupon(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP), userId, couponIds)
                .subscribe(entity -> {
                    mView.showContentView();
                    if (entity.isSuccess()) {
                        // Here takeCouponSuccess takes no argument, unlike the coupon screen's
                        // version.
                        mView.takeCouponSuccess();
                        ToastUtil.showShort(entity.getMessage());
                    }else {
                        ToastUtil.showShort(entity.getMessage());
                    }
                }, error -> {
                    mView.showContentView();
                }));
    }

}
