/*
 * Loads the user's orders one page at a time and cancels single orders, each through MyOrderModel
 * with a request signed over the static ParameterUtils map. The list call maps a page with data,
 * an empty later page and an empty first page to separate view calls. On a request error it shows
 * the error text and then the content view. Cancelling shows the server message as a toast whether
 * or not it succeeded, and reports success to the view with the caller's list position.
 */
package com.talrivel.yly.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.yly.base.BasePresenter;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.contract.MyOrderContract;
import com.talrivel.yly.entity.MyOrderEntity;
import com.talrivel.yly.model.MyOrderModel;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.ParameterUtils;
import com.talrivel.yly.util.PreferencesUtils;
import com.talrivel.yly.util.ToastUtil;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class MyOrderPresenter extends BasePresenter<MyOrderContract.View> implements MyOrderContract.Presenter {
    private Context mContext;
    private MyOrderModel myOrderModel;


    public MyOrderPresenter(Context mContext) {
        this.mContext = mContext;
        myOrderModel = new MyOrderModel();
    }

    @Override
    public void getMyOrderList(String currentPage) {
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        // parseInt throws on a non-numeric page before any request goes out. The parsed value is
        // used only for the page-1 checks in the callback.
        final int page = Integer.parseInt(currentPage);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("currentPage", currentPage);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(myOrderModel.getMyOrderList(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId, currentPage).subscribe(new Consumer<MyOrderEntity>() {
            @Override
            public void accept(MyOrderEntity myOrderEntity) throws Exception {
                // Page 1 with no entity or an empty list shows the empty view. A later page with a
                // null entity or a null or empty list ends paging through applyResult. Any other
                // outcome is only logged, and the view stays as it was.
                if (myOrderEntity.isSuccess() && myOrderEntity.getEntity() != null && myOrderEntity.getEntity().getList() != null && myOrderEntity.getEntity().getList().size() != 0) {
                    mView.showContentView();
                    mView.showDataSuccess(myOrderEntity);
                } else if (myOrderEntity.isSuccess() && (myOrderEntity.getEntity() == null || myOrderEntity.getEntity().getList() == null || myOrderEntity.getEntity().getList().size() == 0) && page != 1) {
                    mView.applyResult();
                } else if (myOrderEntity.isSuccess() && ((myOrderEntity.getEntity() == null || myOrderEntity.getEntity().getList() == null || myOrderEntity.getEntity().getList().size() == 0) && page == 1)) {

                    mView.showEmptyView("您还没有任何订单数据呢,快去选课吧!");
                } else {
                    Log.i("zq", "我的订单异常:" + myOrderEntity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e("zqerror", "获取我的订单列表异常" + throwable.getMessage());
                // The error text includes the throwable's message. The content view is shown after
                // it.
                mView.showDataError("获取我的订单列表异常" + throwable.getMessage());
                mView.showContentView();
            }
        }));
    }

    @Override
    public void cancelOrder(int orderId, int position) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("orderId", String.valueOf(orderId));
        // The map is a raw TreeMap, so the timestamp read from it must be cast to String.
        TreeMap paramsMap = ParameterUtils.getParamsMap();

        addSubscription(myOrderModel
                .cancelOrder(Address.AUTHORIZATION_CODE,
                        ParameterUtils.getSign(paramsMap),
                        (String) paramsMap.get(Constant.TIME_STAMP),
                        String.valueOf(orderId))
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                       // cancelOrderSuccess runs only when isSuccess is true. A failed cancel
                       // changes nothing in the view except the toast.
                       mView.cancelOrderSuccess(position);
                    }
                    // The server message is shown as a toast after both successful and failed
                    // cancels.
                    ToastUtil.showShort(entity.getMessage());
                }, e -> {
                    // A request error is logged and toasted with the same prefix followed by the
                    // throwable message.
                    Log.i("wtf", "取消订单：" + e.getMessage());
                    ToastUtil.showShort("取消订单：" + e.getMessage());
                }));
    }
}
