/*
 * Fetches one page of the user's questions filtered by a status that is sent as queryType. It sets
 * the public isLoad flag from the server's page count and maps the response to a content,
 * end-of-paging, empty or error view call. Any Throwable from the request only logs and shows the
 * retry view.
 */
package com.talrivel.yly.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.yly.base.BasePresenter;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.contract.MyQuestionContract;
import com.talrivel.yly.entity.MyQuestionEntity;
import com.talrivel.yly.model.MyQuestionModel;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.ParameterUtils;
import com.talrivel.yly.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class MyQuestionPresenter extends BasePresenter<MyQuestionContract.View>implements MyQuestionContract.Presenter {
    private Context mContext;
    private MyQuestionModel myQuestionModel;
    /**
     * isLoad is true when the reported page count is greater than the requested page, for example
     * 4 pages with indexNum "2" gives true.
     */
    public boolean isLoad;
    public MyQuestionPresenter(Context mContext){
        this.mContext = mContext;
        myQuestionModel = new MyQuestionModel();
    }
    @Override
    public void getMyQuestionData(String indexNum, String status) {
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        // Parsing here throws on a non-numeric indexNum before the request is built. The callback
        // reuses page for the page-1 checks.
        final int page = Integer.parseInt(indexNum);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("currentPage", indexNum);
        // status is signed under "queryType" and is also passed to the model as its own argument.
        ParameterUtils.putParams("queryType", status);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(myQuestionModel.getMyQuestionList(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId, indexNum,status).subscribe(new Consumer<MyQuestionEntity>() {

            @Override
            public void accept(MyQuestionEntity myQuestionEntity) throws Exception {
                // This runs before the success check, so isLoad is updated for every response that
                // reaches this callback.
                if (myQuestionEntity.getEntity().getPages() > Integer.parseInt(indexNum)) {
                    isLoad = true;
                } else {
                    isLoad = false;
                }
                // Page 1 with a null or empty list shows the empty view. A later page with a null
                // or empty list ends paging through applyResult. A failed response goes to
                // showDataError.
                if (myQuestionEntity.isSuccess() && myQuestionEntity.getEntity().getList() != null && myQuestionEntity.getEntity().getList().size() != 0) {
                    mView.showContentView();
                    mView.showDataSuccess(myQuestionEntity);
                } else if (myQuestionEntity.isSuccess() && (myQuestionEntity.getEntity().getList() == null || myQuestionEntity.getEntity().getList().size() == 0) && page != 1) {
                    mView.applyResult();
                } else if (myQuestionEntity.isSuccess() && ((myQuestionEntity.getEntity().getList() == null || myQuestionEntity.getEntity().getList().size() == 0) && page == 1)) {
                    mView.showEmptyView("没有相应的问答数据");
                } else {
                    mView.showDataError(myQuestionEntity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e("zqerror", "获取我的问答数据异常:" + throwable.getMessage());
                // Unlike the other list presenters, this path does no connectivity check and
                // always shows the retry view.
                mView.showRetryView();
            }
        }));
    }
}
