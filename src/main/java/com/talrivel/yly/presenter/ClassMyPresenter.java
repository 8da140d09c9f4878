/*
 * Loads the current user's classes one page at a time and routes the outcome to the attached view.
 * The request is built through the static ParameterUtils sequence of reset, put, map and sign,
 * then subscribed through addSubscription. The page-count check updates the public isLoadMore flag
 * before the view callbacks run, and errors are reported with a message chosen by current network
 * connectivity.
 */
package com.talrivel.yly.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.yly.base.BasePresenter;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.contract.ClassMyContract;
import com.talrivel.yly.model.ClassMyModel;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.NetWorkUtils;
import com.talrivel.yly.util.ParameterUtils;
import com.talrivel.yly.util.PreferencesUtils;

import java.util.TreeMap;

public class ClassMyPresenter extends BasePresenter<ClassMyContract.View> implements ClassMyContract.Presenter {
    /**
     * True when the server reports more pages than currentPage; left unchanged when the response
     * has no entity.
     */
    public boolean isLoadMore;
    private ClassMyModel model;
    private Context mContext;

    public ClassMyPresenter(Context mContext) {
        this.mContext = mContext;
        model = new ClassMyModel();
    }

    @Override
    public void getMyClassList(int currentPage) {
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(model.getMyClassList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId, currentPage)
                .subscribe(
                        entity -> {
                            // With a null entity the paging flag is left unchanged and the whole
                            // response goes to onDataNoEmpty.
                            if (entity.getEntity() != null) {
                                if (entity.getEntity().getPages() > currentPage) {
                                    isLoadMore = true;
                                } else {
                                    isLoadMore = false;
                                }
                                // A null list is treated like an empty one: on a later page only
                                // the load is ended, on page 1 the empty state is shown.
                                if (entity.isSuccess() && entity.getEntity().getList() != null && entity.getEntity().getList().size() != 0) {
                                    mView.showDataSuccess(entity);
                                    mView.showContentView();
                                } else if (entity.isSuccess() && (entity.getEntity().getList() == null || entity.getEntity().getList().size() == 0) && currentPage != 1) {
                                    mView.applyResult();
                                } else if (entity.isSuccess() && (entity.getEntity().getList() == null || entity.getEntity().getList().size() == 0) && currentPage == 1) {
                                    mView.showContentView();
                                    // The empty message uses the stored user name unless the
                                    // stored id equals Constant.USERDEFAULTID, in which case a
                                    // fixed generic name is passed.
                                    if (PreferencesUtils.getInt(mContext, Constant.USERIDKEY) != Constant.USERDEFAULTID) {
                                        mView.onDataEmpty(PreferencesUtils.getString(mContext, Constant.USER_NAME_KEY));
                                    } else {
                                        mView.onDataEmpty("用户");
                                    }
                                } else {
                                    // A failed response shows the server message without switching
                                    // views.
                                    mView.showDataError(entity.getMessage());
                                }
                            } else {
                                mView.showContentView();
                                mView.onDataNoEmpty(entity);
                            }
                        },
                        throwable -> {
                            // Connectivity is checked at error time to pick between an offline
                            // message and a generic one; only the second case is logged.
                            if (!NetWorkUtils.isNetConnected(mContext)) {
                                mView.showDataError("当前无网络!请检查连接!");
                            } else {
                                mView.showDataError("网络数据异常!请稍后重试");
                                Log.e("zqerror", "获取我的班级异常:" + throwable.getMessage());
                            }
                        }));
    }
}
