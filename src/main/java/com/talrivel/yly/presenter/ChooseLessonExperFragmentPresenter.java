/*
 * Loads one page of the teacher list and chooses the view state from the reply: content, an empty
 * view on the first page, an end-of-list signal on later pages, or an error. A thrown error picks
 * the no-network or retry view based on connectivity at that moment.
 */
package com.talrivel.yly.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.yly.base.BasePresenter;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.contract.ChooseLessonExperFragmentContract;
import com.talrivel.yly.model.ChooseLessonExperFragmentModel;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.NetWorkUtils;
import com.talrivel.yly.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 描述：名师列表，按页获取
 */
public class ChooseLessonExperFragmentPresenter extends BasePresenter<ChooseLessonExperFragmentContract.View> implements ChooseLessonExperFragmentContract.Presenter {
    private Context mContext;
    private ChooseLessonExperFragmentModel model = new ChooseLessonExperFragmentModel();

    public ChooseLessonExperFragmentPresenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void getExperListData(String currentPage) {
        // Parsed before the request, so a non-numeric page throws here and nothing is sent; later
        // the number is only compared with 1.
        final int page = Integer.parseInt(currentPage);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("currentPage", currentPage);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(model.getExperListData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP), currentPage)
                .subscribe(entity -> {
                    // A successful reply with a null entity falls to the else branch and shows its
                    // message as an error.
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        mView.showContentView();
                        if (entity.getEntity().getList() != null && !entity.getEntity().getList().isEmpty()) {
                            mView.showDataSuccess(entity);
                        } else if (page == 1) {
                            mView.showEmptyView("暂无名师");
                        } else {
                            //已经全部加载
                            mView.applyResult();
                        }
                    } else {
                        mView.showDataError(entity.getMessage());
                        // applyResult follows a failed reply as well, not only the end of the
                        // list.
                        mView.applyResult();
                    }
                }, e -> {
                    Log.e("zqerror", "获取名师列表异常:" + e.getMessage());
                    if (!NetWorkUtils.isNetConnected(mContext)) {
                        mView.showNetErrorView();
                    } else {
                        mView.showRetryView();
                    }
                }));
    }
}
