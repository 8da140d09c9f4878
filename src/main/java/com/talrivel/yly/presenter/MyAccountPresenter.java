/*
 * Loads one page of the user's balance-change records and works out whether more pages remain. The
 * public isLoad flag is rewritten after each successful response so the caller can read it before
 * asking for the next page. Unlike the other presenters shown, no sign or timestamp is built here:
 * the model gets only the user id and the page index.
 */
package com.talrivel.yly.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.yly.base.BasePresenter;
import com.talrivel.yly.contract.MyAccountContract;
import com.talrivel.yly.entity.MyAccountDataEntity;
import com.talrivel.yly.model.MyAccountModel;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

public class MyAccountPresenter extends BasePresenter<MyAccountContract.View> implements MyAccountContract.Presenter {

    private Context mContext;
    /**
     * True while the server reports more pages than the current one. It keeps its last value after
     * an unsuccessful response or an error.
     */
    public boolean isLoad;
    private MyAccountModel myAccountModel;

    public MyAccountPresenter(Context mContext) {
        this.mContext = mContext;
        myAccountModel = new MyAccountModel();
    }

    @Override
    public void requestMyAccountData(String pageIndex) {
        final String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        // The loading view shown here is replaced by showContentView at the start of both
        // callbacks.
        mView.showLoadingView();
        addSubscription(myAccountModel.requestMyAccountData(userId, pageIndex)
                .subscribe(new Consumer<MyAccountDataEntity>() {
                    @Override
                    public void accept(MyAccountDataEntity myAccountDataEntity) throws Exception {
                        mView.showContentView();
                        int currentSize = myAccountDataEntity.getMyAccountListEntity().getEntity().getList().size();
                        int currentPage = myAccountDataEntity.getCurrentPage();
                        if (myAccountDataEntity.getMyAccountListEntity().isSuccess()) {
                            // Example: 3 pages with current page 2 gives isLoad true; 2 pages with
                            // current page 2 gives false.
                            if (myAccountDataEntity.getMyAccountListEntity().getEntity().getPages() > currentPage) {
                                isLoad = true;
                            } else {
                                isLoad = false;
                            }
                            // Only an empty first page counts as having no records. An empty later
                            // page still goes to showDataSuccess.
                            if (currentPage == 1 && currentSize == 0) {
                                mView.applyResult();
                                mView.showEmptyView("暂无余额变动记录");
                            } else {
                                mView.showDataSuccess(myAccountDataEntity);
                            }
                        } else {
                            // An unsuccessful response shows the retry view and also calls
                            // applyResult, while a thrown error calls only the retry view.
                            mView.showRetryView();
                            mView.applyResult();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("zqerror", "获取我的账户异常:" + throwable.getMessage());
                        mView.showContentView();
                        mView.showRetryView();
                    }
                }));
    }
}
