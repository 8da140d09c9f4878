/*
 * Presenter for the Q&A earnings screen. It loads a paged earnings list and asks the server to
 * withdraw the earnings. Both requests reset and fill ParameterUtils with the stored user id, sign
 * the sorted map, and send the sign with its timestamp. Results go to mView or to short toasts,
 * and isLoadMore records whether more pages follow.
 */
package com.talrivel.yly.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.yly.base.BasePresenter;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.contract.QaGainsContract;
import com.talrivel.yly.model.QaGainsModel;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.ParameterUtils;
import com.talrivel.yly.util.PreferencesUtils;
import com.talrivel.yly.util.ToastUtil;

import java.util.TreeMap;

public class QaGainsPresenter extends BasePresenter<QaGainsContract.View> implements QaGainsContract.Presenter {

    private QaGainsModel qaGainsModel;
    private Context mContext;
    /**
     * Set on each successful list response, and read by callers to decide whether another page can
     * be requested.
     */
    public boolean isLoadMore;

    public QaGainsPresenter(Context context) {
        qaGainsModel = new QaGainsModel();
        mContext = context;
    }

    @Override
    public void getQaGainsList(int pageNum) {
        String userId = String.valueOf(PreferencesUtils.getInt(mContext,Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId",userId);
        ParameterUtils.putParams("currentPage",String.valueOf(pageNum));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();

        addSubscription(qaGainsModel.getQaGainsList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),paramsMap.get(Constant.TIME_STAMP),userId, pageNum)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        // True only when the server's page count exceeds the requested page. For
                        // example, pages 3 with pageNum 2 gives true, and pageNum 3 gives false.
                        isLoadMore=entity.getEntity().getPages()>pageNum?true:false;
                        // A null or empty list shows the empty view and calls applyResult. On
                        // success, getEntity() is dereferenced without a null check.
                        if (entity.getEntity().getList()!= null && !entity.getEntity().getList().isEmpty())
                            mView.setQaGainsList(entity.getEntity());
                        else {
                            mView.showEmptyView("目前还没有收益哦");
                            mView.applyResult();
                        }
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    // The error path shows the throwable's message but makes no content-view or
                    // applyResult call.
                    mView.showDataError(throwable.getMessage());
                    Log.i("wtf","throwable："+throwable.getMessage());
                }));
    }

    @Override
    public void getQaGains() {
        String userId = String.valueOf(PreferencesUtils.getInt(mContext,Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId",userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(qaGainsModel.getQaGains(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),paramsMap.get(Constant.TIME_STAMP), userId)
                .subscribe(cash -> {
                    if (cash.isSuccess()) {
                        // Only an exact match with this success message goes to setQaGains. Any
                        // other message in a successful response is just toasted, and applyResult
                        // is not called.
                        if (cash.getEntity().getMessage().equals("围观收益提取成功")) {
                            mView.setQaGains(cash.getEntity().getMessage());
                        }else {
                            ToastUtil.showShort(cash.getEntity().getMessage());
                        }
                    } else {
                        // Both a failed response and a thrown error call applyResult before
                        // toasting the message.
                        mView.applyResult();
                        ToastUtil.showShort(cash.getMessage());
                    }
                }, e -> {
                    mView.applyResult();
                    ToastUtil.showShort(e.getMessage());
                    Log.i("wtf","throwable："+e.getMessage());
                }));
    }
}
