/*
 * Fetches the paged list of hot classes and the user's paged topics, forwarding results to the
 * attached view. Both methods read the stored user id, rebuild the static ParameterUtils map, sign
 * it, and subscribe to the model call through addSubscription. The public isMore flag is set from
 * the hot-class response's page count and cleared by getMyTopic when a later page comes back
 * empty.
 */
package com.talrivel.yly.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.yly.base.BasePresenter;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.contract.ClassHotContract;
import com.talrivel.yly.model.ClassHotModel;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.ParameterUtils;
import com.talrivel.yly.util.PreferencesUtils;

import java.util.TreeMap;

public class ClassHotPresenter extends BasePresenter<ClassHotContract.View> implements ClassHotContract.Presenter {
    /**
     * Reflects the last page-count comparison; getMyTopic only ever clears it.
     */
    public boolean isMore;
    private Context mContext;
    private ClassHotModel model;

    public ClassHotPresenter(Context mContext) {
        this.mContext = mContext;
        model = new ClassHotModel();
    }

    @Override
    public void getHotClassList(String currentPage) {
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(model.getHotClassList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), currentPage, userId)
                .subscribe(
                        entity -> {
                            if (entity.getEntity() != null) {
                                // Example: currentPage "2" with 5 pages sets isMore true; "5" with
                                // 5 pages sets it false.
                                if (entity.getEntity().getPages() > Integer.valueOf(currentPage)) {
                                    isMore = true;
                                } else {
                                    isMore = false;
                                }
                                if (entity.isSuccess()) {
                                    mView.showDataSuccess(entity);
                                    // On success the stored user name is passed to the view
                                    // alongside the data.
                                    mView.setUserName(PreferencesUtils.getString(mContext, Constant.USER_NAME_KEY));
                                    mView.showContentView();
                                } else {
                                    mView.showDataError(entity.getMessage());
                                    mView.showContentView();
                                }
                            } else {
                                // A null entity skips the paging update and hands the whole
                                // response to onDataEmpty, whether or not it succeeded.
                                mView.showContentView();
                                mView.onDataEmpty(entity);
                            }
                        },
                        e -> {
                            // A thrown error switches to the retry view and ends the pending load.
                            mView.showRetryView();
                            mView.applyResult();
                            Log.e("zqerror", "获取我的话题异常" + e.getMessage());
                        }));
    }

    @Override
    public void getMyTopic(int which, int currentPage) {
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        // The which selector is sent as a string both in the signed map and to the model.
        ParameterUtils.putParams("which", String.valueOf(which));
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(model.getMyTopic(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId, String.valueOf(which), currentPage)
                .subscribe(
                        entity -> {
                            // Cases in order: a non-empty list is shown; a null or empty result on
                            // a later page ends the load and clears isMore; the same on page 1
                            // shows the empty view with a fixed message; any other case, such as a
                            // failed response, shows the retry view with the server message.
                            if (entity.isSuccess() && entity.getEntity() != null && entity.getEntity().getList().size() != 0) {
                                mView.showDataSuccess(entity);
                                mView.showContentView();
                                mView.applyResult();
                            } else if (entity.isSuccess() && (entity.getEntity() == null || entity.getEntity().getList().size() == 0) && currentPage != 1) {
                                mView.applyResult();
                                isMore = false;
                            } else if (entity.isSuccess() && (entity.getEntity() == null || entity.getEntity().getList().size() == 0) && currentPage == 1) {
                                mView.showContentView();
                                mView.showEmptyView("暂无参与的话题");
                                mView.applyResult();
                            } else {
                                mView.showRetryView();
                                mView.showDataError(entity.getMessage());
                                mView.applyResult();
                            }
                        },
                        e -> {
                            mView.showRetryView();
                            mView.applyResult();
                            Log.e("zqerror", "获取我的话题异常" + e.getMessage());
                        }));
    }
}
