/*
 * Validates input for linking a payout account, then sends signed requests through the model and
 * reports the results to the view. Both actions follow the same pattern. They check the arguments
 * and stop with a view error on the first failure, reset the shared request parameters and add the
 * action's fields. They then derive a signature, read the timestamp from the same map and
 * subscribe to the model call. An unsuccessful response is shown with its own message, and a
 * transport failure shows an error with the exception text and restores the content view.
 */
package com.talrivel.yly.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.yly.base.BasePresenter;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.contract.WeChatBindingContract;
import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.model.WeChatBindingModel;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.ParameterUtils;
import com.talrivel.yly.util.PhoneUtil;
import com.talrivel.yly.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class WeChatBindingPresenter extends BasePresenter<WeChatBindingContract.View> implements WeChatBindingContract.Presenter {

    /** 公共参数Map */
    public static final TreeMap<String, String> PARAMS_MAP = ParameterUtils.getParamsMap();
    private final Context mContext;
    private final WeChatBindingModel weChatBindingModel;

    /**
     * The context is used only to read the stored user id when saving an account.
     */
    public WeChatBindingPresenter(Context context) {
        this.mContext = context;
        weChatBindingModel = new WeChatBindingModel();
    }

    @Override
    public void sendBindingMsg(String tel) {
        // TextUtils.isEmpty treats both null and an empty string as empty, so a null number stops
        // here before the format check.
        if (TextUtils.isEmpty(tel)) {
            mView.showDataError("手机号不能为空!");
            return;
        }
        if (!PhoneUtil.isMobile(tel)) {
            mView.showDataError("手机号码不正确!");
            return;
        }
        // Order matters here: reset, put the fields, then read the map, so the signature is
        // computed over this request's fields and the timestamp sent is the one in that same map.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("mobile", tel);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        String sign = ParameterUtils.getSign(map);
        String time = map.get(Constant.TIME_STAMP);
        addSubscription(weChatBindingModel.sendBindingMsg(Address.AUTHORIZATION_CODE, sign, time, tel)
            .subscribe(new Consumer<PublicEntity>() {
                @Override
                public void accept(PublicEntity publicEntity) throws Exception {
                    // On success the whole entity goes to the view; otherwise the server's own
                    // message is shown.
                    if (publicEntity.isSuccess()) {
                        mView.showDataSuccess(publicEntity);
                    } else {
                        mView.showDataError(publicEntity.getMessage());
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    mView.showDataError("绑定结算账号发送验证码异常:" + throwable.getMessage());
                    Log.e("zqerror", "绑定结算账号发送验证码异常:" + throwable.getMessage());
                    mView.showContentView();
                }
            }));
    }

    @Override
    public void saveOrUpdateAccount(String realName, String accountType, String account) {
        if (TextUtils.isEmpty(realName)) {
            mView.showDataError("账户真实姓名不能为空");
            return;
        }
        if (TextUtils.isEmpty(account)) {
            // accountType must parse as an integer here; "1" selects the WeChat message and any
            // other number selects the other account message.
            String accountTip = Integer.parseInt(accountType) == 1 ? "微信账号不能为空!" : "支付宝账号不能为空!";
            mView.showDataError(accountTip);
            return;
        }
        // The user id is read from preferences as an int, falling back to the default id when none
        // is stored, and is sent as a string.
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY, Constant.USERDEFAULTID));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("accountType", accountType);
        ParameterUtils.putParams("account", account);
        ParameterUtils.putParams("realName", realName);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        String sign = ParameterUtils.getSign(map);
        String time = map.get(Constant.TIME_STAMP);
        addSubscription(weChatBindingModel.saveOrUpdateAccount(Address.AUTHORIZATION_CODE, sign, time, userId, account, accountType, realName)
            .subscribe(new Consumer<PublicEntity>() {
                @Override
                public void accept(PublicEntity publicEntity) throws Exception {
                    if (publicEntity.isSuccess()) {
                        // Unlike sending the code, success here only signals the view through
                        // applyResult, with no entity passed.
                        mView.applyResult();
                    } else {
                        mView.showDataError(publicEntity.getMessage());
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    mView.showDataError("绑定结算账号异常:" + throwable.getMessage());
                    Log.e("zqerror", "绑定结算账号异常:" + throwable.getMessage());
                    mView.showContentView();
                }
            }));
    }
}
