/*
 * Loads the user's purchased courses page by page and, separately, a recommended course list.
 * getMyCourseList reports an empty first page through showDataError with Constant.REQ_RECOMMEND,
 * while getRecommendCourseList passes recommendations to recommendCourseEntity. Both methods build
 * signed parameters through the static ParameterUtils map, call MyCourseModel and register the
 * subscription with addSubscription. Thrown errors are split by connectivity: offline shows the
 * network error view.
 */
package com.talrivel.yly.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.yly.base.BasePresenter;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.contract.MyCourseContract;
import com.talrivel.yly.entity.MyCourseEntity;
import com.talrivel.yly.entity.RecommendEntity;
import com.talrivel.yly.model.MyCourseModel;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.NetWorkUtils;
import com.talrivel.yly.util.ParameterUtils;
import com.talrivel.yly.util.PreferencesUtils;

import io.reactivex.Observable;

import java.util.TreeMap;

public class MyCoursePresenter extends BasePresenter<MyCourseContract.View> implements MyCourseContract.Presenter {

    private final Context mContext;
    private final MyCourseModel myCourseModel;

    public MyCoursePresenter(Context mContext) {
        this.mContext = mContext;
        myCourseModel = new MyCourseModel();
    }

    @Override
    public void getMyCourseList(final String page) {
        final String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        // page must be a decimal integer string, or parseInt throws NumberFormatException before
        // any request is made. The parsed value only tells page 1 apart from later pages.
        final int currentP = Integer.parseInt(page);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        // The page string itself is sent unchanged as currentPage.
        ParameterUtils.putParams("currentPage", page);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        String sign = ParameterUtils.getSign(paramsMap);
        String timestamp = paramsMap.get(Constant.TIME_STAMP);
        Observable<MyCourseEntity> observable = myCourseModel.getMyCourseList(Address.AUTHORIZATION_CODE, sign,
                timestamp, userId, page);
        // currentP is captured by the lambda, so the page checked is the one requested, even if
        // the caller asks for another page meanwhile.
        addSubscription(observable.subscribe(myCourseEntity -> {
            // Branch order matters. First a non-empty list. Then a null entity or empty list past
            // page 1. Then a null or empty page 1, reported as Constant.REQ_RECOMMEND. An
            // unsuccessful response is logged and its message passed to showDataError.
            if (myCourseEntity.isSuccess() && myCourseEntity.getEntity() != null && myCourseEntity.getEntity().getList().size() != 0) {
                mView.showDataSuccess(myCourseEntity);
                mView.showContentView();
            } else if (myCourseEntity.isSuccess() && (myCourseEntity.getEntity() == null || myCourseEntity.getEntity().getList().size() == 0) && currentP != 1) {
                mView.applyResult();
                mView.showContentView();
            } else if (myCourseEntity.isSuccess() && (myCourseEntity.getEntity() == null || myCourseEntity.getEntity().getList().size() == 0) && currentP == 1) {
                mView.showDataError(Constant.REQ_RECOMMEND);
            } else {
                Log.e("zqerror", "我的课程异常:" + myCourseEntity.getMessage());
                mView.showDataError(myCourseEntity.getMessage());
            }
        }, throwable -> {
            Log.e("zqerror", "获取我的课程列表异常:" + throwable.getMessage());
            // Offline shows the network error view, and any other failure shows the retry view.
            if (!NetWorkUtils.isNetConnected(mContext)) {
                mView.showNetErrorView();
            } else {
                mView.showRetryView();
            }
        }));
    }

    @Override
    public void getRecommendCourseList() {
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        // a stored id of -1 is sent as 0
        if (userId.equals("-1")) {
            userId = "0";
        }
        // The adjusted id is used both in the signed map and in the call, so the two agree.
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        String sign = ParameterUtils.getSign(paramsMap);
        String timestamp = paramsMap.get(Constant.TIME_STAMP);
        Observable<RecommendEntity> observable = myCourseModel.getRecommendList(Address.AUTHORIZATION_CODE, sign, timestamp, userId);
        addSubscription(observable.subscribe(recommendEntity -> {
            if (recommendEntity.isSuccess() && recommendEntity.getEntity() != null) {
                // A custom list in courseMapList takes priority. Otherwise groomCourseList is
                // copied into courseMapList with isCustom false, so the view reads courseMapList
                // in both cases.
                if (recommendEntity.getEntity().getCourseMapList() != null) {
                    recommendEntity.getEntity().setIsCustom(true);
                    mView.recommendCourseEntity(recommendEntity);
                    mView.showContentView();
                } else if (recommendEntity.getEntity().getGroomCourseList() != null) {
                    recommendEntity.getEntity().setIsCustom(false);
                    recommendEntity.getEntity().setCourseMapList(recommendEntity.getEntity().getGroomCourseList());
                    mView.recommendCourseEntity(recommendEntity);
                    mView.showContentView();
                } else {
                    // Only a successful entity with neither list set reaches the empty view.
                    mView.showEmptyView("还没有购买任何课程,快去选购吧");
                }
            } else {
                // An unsuccessful or entity-less response is still passed to recommendCourseEntity
                // and the content view shown. No error message is raised.
                mView.recommendCourseEntity(recommendEntity);
                mView.showContentView();
            }
        }, throwable -> {
            Log.e("zqerror", "获取推荐课程列表异常:" + throwable.getMessage());
            if (!NetWorkUtils.isNetConnected(mContext)) {
                mView.showNetErrorView();
            } else {
                // With the network up, an error only restores the content view.
                mView.showContentView();
            }
        }));
    }
}
