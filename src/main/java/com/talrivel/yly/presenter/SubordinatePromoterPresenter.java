/*
 * Loads the paged list of subordinate promoters for one agent. The request signs agentId and
 * currentPage through the shared ParameterUtils store, then branches on the response. It shows a
 * non-empty page, signals the end of paging when a later page comes back empty, shows an
 * empty-state message when the first page is empty, and reports any other failure. A transport
 * error shows only the retry view.
 */
package com.talrivel.yly.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.yly.base.BasePresenter;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.contract.SubordinatePromoterContract;
import com.talrivel.yly.model.SubordinatePromoterModel;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.ParameterUtils;

import java.util.TreeMap;

public class SubordinatePromoterPresenter extends BasePresenter<SubordinatePromoterContract.View> implements SubordinatePromoterContract.Presenter {
    private final Context mContext;
    private final SubordinatePromoterModel subordinatePromoterModel;

    public SubordinatePromoterPresenter(Context context) {
        mContext = context;
        subordinatePromoterModel = new SubordinatePromoterModel();
    }

    @Override
    public void queryChildAgentUserList(String agentId, final String currentPage) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("agentId", agentId);
        ParameterUtils.putParams("currentPage", currentPage);
        // The page number is parsed before the request is sent; a non-numeric currentPage throws
        // NumberFormatException here, after the parameters have already been reset and filled.
        final int currentPageInt = Integer.parseInt(currentPage);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(subordinatePromoterModel.queryChildAgentUserList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(params),
                params.get(Constant.TIME_STAMP), agentId, currentPage)
                .subscribe(queryChildAgentUserEntity -> {
                    // A null list and an empty list are treated alike, and a successful response
                    // is assumed to carry a non-null entity.
                    if (queryChildAgentUserEntity.isSuccess() && queryChildAgentUserEntity.getEntity().getList() != null
                            && queryChildAgentUserEntity.getEntity().getList().size() != 0) {
                        mView.showContentView();
                        mView.showDataSuccess(queryChildAgentUserEntity);
                    } else if (queryChildAgentUserEntity.isSuccess()
                            && (queryChildAgentUserEntity.getEntity().getList() == null || queryChildAgentUserEntity.getEntity().getList().size() == 0)
                            && currentPageInt != 1) {
                        // no further pages
                        mView.applyResult();
                    } else if (queryChildAgentUserEntity.isSuccess()
                            && (queryChildAgentUserEntity.getEntity().getList() == null || queryChildAgentUserEntity.getEntity().getList().size() == 0)
                            && currentPageInt == 1) {
                        // An empty first page (page 1) means the agent has no subordinates at all,
                        // so an empty state is shown rather than ending a page sequence.
                        mView.showEmptyView("您还没有下级推广员呢,快去推广课程吧");
                    } else {
                        // Reached only when isSuccess is false, since the three branches above
                        // cover every successful case.
                        mView.showDataError(queryChildAgentUserEntity.getMessage());
                    }
                }, throwable -> {
                    Log.e("zqerror", "下级推广员列表数据获取异常:" + throwable.getMessage());
                    // No message is shown on transport errors; the retry view is left to the view
                    // to re-issue the same page request.
                    mView.showRetryView();
                }));
    }


}
