/*
 * Loads the signed-in user's messages one page at a time, changes a message's status, and deletes
 * messages, sending each result to the view. Every method fills the static ParameterUtils map and
 * signs it. It then passes the signature and that map's timestamp to a MyMsgModel call, and
 * registers the returned subscription with addSubscription from BasePresenter. The list and delete
 * calls read the user id from PreferencesUtils, while changeMsgStatus takes it as an argument.
 * Some success paths also send marker strings such as "no_msg" and "update_list" through
 * showDataError.
 */
package com.talrivel.yly.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.yly.base.BasePresenter;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.contract.MyMsgContract;
import com.talrivel.yly.entity.MsgEntity;
import com.talrivel.yly.model.MyMsgModel;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.NetWorkUtils;
import com.talrivel.yly.util.ParameterUtils;
import com.talrivel.yly.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class MyMsgPresenter extends BasePresenter<MyMsgContract.View> implements MyMsgContract.Presenter {
    /**
     * The context is used for two things: reading the stored user id and checking connectivity
     * inside the error callbacks.
     */
    private final Context mContext;
    private final MyMsgModel myMsgModel;

    public MyMsgPresenter(Context context) {
        this.mContext = context;
        this.myMsgModel = new MyMsgModel();
    }

    @Override
    public void getMsgList(String currentPage) {
        // The id is stored as an int and sent as its decimal string, for example 42 becomes "42".
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        // A non-numeric currentPage throws here, before any parameter is set or any request is
        // made. The parsed value is final so the callback can compare it with 1.
        final int page = Integer.parseInt(currentPage);
        // The order matters: reset, then put, then getParamsMap. The signature is computed over
        // exactly that map.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("currentPage", currentPage);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // The signature and the timestamp both come from the same paramsMap, so they describe one
        // parameter set. userId and currentPage are also passed to the model as separate
        // arguments.
        addSubscription(myMsgModel.getMsgList(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId, currentPage).subscribe(new Consumer<MsgEntity>() {
            @Override
            public void accept(MsgEntity msgEntity) throws Exception {
                // Page 1 with no entity or an empty list shows the empty view. A later page with a
                // null entity or an empty list ends paging through applyResult. A failed response
                // goes to showDataError with the server message.
                if (msgEntity.isSuccess() && msgEntity.getEntity() != null && msgEntity.getEntity().getList().size() != 0) {
                    mView.showContentView();
                    mView.showDataSuccess(msgEntity);
                } else if (msgEntity.isSuccess() && (msgEntity.getEntity() == null || msgEntity.getEntity().getList().size() == 0) && page != 1) {
                    mView.applyResult();
                } else if (msgEntity.isSuccess() && ((msgEntity.getEntity() == null || msgEntity.getEntity().getList().size() == 0) && page == 1)) {
                    // On an empty first page the view gets two calls in this order: the empty-view
                    // text first, then the "no_msg" marker.
                    mView.showEmptyView("系统没有给您发过任何消息哦~~~");
                    mView.showDataError("no_msg");
                } else {
                    mView.showDataError(msgEntity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e("zqerror", "获取我的消息列表异常:" + throwable.getMessage());
                // Connectivity is checked when the error arrives. If the device is offline the
                // view shows the network error view; any other failure shows the retry view.
                if (!NetWorkUtils.isNetConnected(mContext)) {
                    mView.showNetErrorView();
                } else {
                    mView.showRetryView();
                }
            }
        }));
    }

    @Override
    public void changeMsgStatus(String msgId, String userId) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("id", msgId);
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(myMsgModel.changeMsgStatus(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), msgId, userId).subscribe(new Consumer<MsgEntity>() {
            @Override
            public void accept(MsgEntity msgEntity) throws Exception {
                if (msgEntity.isSuccess()) {
                    // An exception thrown by these view calls is caught and logged here. It does
                    // not propagate out of accept into the Throwable consumer.
                    try {
                        //更改消息状态成功
                        mView.showDataError("update_list");
                        mView.showContentView();
                    } catch (Exception e) {
                        Log.i("yeyeye", e.getMessage());
                        e.printStackTrace();
                    }
                } else {
                    mView.showDataError(msgEntity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e("zqerror", "改变消息状态异常:" + throwable.getMessage());
                // When offline the view gets a message. Any other failure only restores the
                // content view and shows no message.
                if (!NetWorkUtils.isNetConnected(mContext)) {
                    mView.showDataError("没有网络连接,请检查网络!");
                } else {
                    mView.showContentView();
                }
            }
        }));
    }

    @Override
    public void removeMsg(String msgId) {
        // TextUtils.isEmpty treats both null and "" as empty. Either case returns before the
        // parameter map is touched or any request is made.
        if (TextUtils.isEmpty(msgId)) {
            mView.showDataError("您还没有选择任何消息!");
            return;
        }
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        // Only the message id is put into the map, so only "id" is covered by the signature.
        ParameterUtils.putParams("id", msgId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(myMsgModel.removeMsg(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), msgId).subscribe(new Consumer<MsgEntity>() {
            @Override
            public void accept(MsgEntity msgEntity) throws Exception {
                if (msgEntity.isSuccess()) {
                    try {
                        //删除消息成功
                        mView.applyResult();
                        mView.showContentView();
                    } catch (Exception e) {
                        Log.i("yeyeye", e.getMessage());
                        e.printStackTrace();
                    }
                } else {
                    mView.showDataError(msgEntity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e("zqerror", "获取我的消息列表异常:" + throwable.getMessage());
                // An offline failure gets the no-network message. Every other failure gets a
                // generic retry prompt.
                if (!NetWorkUtils.isNetConnected(mContext)) {
                    mView.showDataError("没有网络连接,请检查网络!");
                } else {
                    mView.showDataError("删除失败,请重试");
                }
            }
        }));
    }
}
