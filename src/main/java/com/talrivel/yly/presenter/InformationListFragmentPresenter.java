/*
 * Loads one article's details by id and shows either the content or the server's message. The
 * loading view is shown before the signed request is built, and a thrown error chooses a
 * no-network or retry view from connectivity.
 */
package com.talrivel.yly.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.yly.base.BasePresenter;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.contract.InformationListFragmentContract;
import com.talrivel.yly.model.InformationListFragmentModel;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.NetWorkUtils;
import com.talrivel.yly.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 描述：资讯文章详情（含推荐文章）
 */
public class InformationListFragmentPresenter extends BasePresenter<InformationListFragmentContract.View> implements InformationListFragmentContract.Presenter {
    private Context mContext;
    private InformationListFragmentModel model = new InformationListFragmentModel();

    public InformationListFragmentPresenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void getInformationList(String articleId) {
        // Loading is shown before the parameters are built, so every later path replaces it with
        // content, empty, network error or retry.
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("articleId", articleId);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(model.getInformationList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP), articleId)
                .subscribe(entity -> {
                    // A successful reply with a null entity takes the failure path.
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        mView.showContentView();
                        mView.showDataSuccess(entity);
                    } else {
                        // On a failed reply the same server message is used for the empty view and
                        // for the error message.
                        mView.showEmptyView(entity.getMessage());
                        mView.showDataError(entity.getMessage());
                    }
                }, e -> {
                    Log.e("zqerror", "获取资讯详情异常:" + e.getMessage());
                    // Offline shows the network error view; otherwise the retry view lets the user
                    // request the article again.
                    if (!NetWorkUtils.isNetConnected(mContext)) {
                        mView.showNetErrorView();
                    } else {
                        mView.showRetryView();
                    }
                }));
    }
}
