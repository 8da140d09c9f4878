/*
 * Fetches one page of the user's play history and records in the public isLoad flag whether more
 * pages remain. A successful response sets isLoad before the view callbacks run, so the flag is
 * already current when showDataSuccess runs. A failed response shows the server message as
 * empty-view text, and a request error is reported through showDataError.
 */
package com.talrivel.yly.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.yly.base.BasePresenter;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.contract.MyPlayHistoryContract;
import com.talrivel.yly.entity.MyPlayHistoryEntity;
import com.talrivel.yly.model.MyPlayHistoryModel;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.NetWorkUtils;
import com.talrivel.yly.util.ParameterUtils;
import com.talrivel.yly.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class MyPlayHistoryPresenter extends BasePresenter<MyPlayHistoryContract.View> implements MyPlayHistoryContract.Presenter {

    private MyPlayHistoryModel changeUserInfoModel = new MyPlayHistoryModel();
    private Context mContext;
    /**
     * isLoad is true when the server's page count is greater than the requested page. Responses
     * that fail or error leave it at its previous value.
     */
    public boolean isLoad;

    public MyPlayHistoryPresenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void getDataList(String currentPage) {
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("currentPage", currentPage);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(changeUserInfoModel.getDataList(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId, currentPage).subscribe(new Consumer<MyPlayHistoryEntity>() {
            @Override
            public void accept(MyPlayHistoryEntity myPlayHistoryEntity) throws Exception {
                if (myPlayHistoryEntity.isSuccess()) {
                    // currentPage is parsed only here, inside the callback. Example: with 5 pages,
                    // currentPage "3" sets isLoad to true, and "5" sets it to false.
                    if (myPlayHistoryEntity.getEntity().getPages() > Integer.parseInt(currentPage)) {
                        isLoad = true;
                    } else {
                        isLoad = false;
                    }
                    mView.showContentView();
                    mView.showDataSuccess(myPlayHistoryEntity);
                } else {
                    // A non-success response is shown as an empty view carrying the server
                    // message, not as an error.
                    mView.showEmptyView(myPlayHistoryEntity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // When offline only the no-network message is shown. Otherwise the view gets the
                // message, then the content view, and the error is logged.
                if (!NetWorkUtils.isNetConnected(mContext)) {
                    mView.showDataError("没有网络连接,请检查网络!");
                } else {
                    mView.showDataError("学习记录异常:" + throwable.getMessage());
                    mView.showContentView();
                    Log.e("zqerror", "学习记录异常:" + throwable.getMessage());
                }
            }
        }));
    }
}
