/*
 * Loads the stored user's gift card list page by page and activates a card by number and password.
 * Each request builds a signed parameter set in the static ParameterUtils store and reads the
 * timestamp from the signed map. List replies lead to content, an empty view on the first page, an
 * end-of-list call on later pages, or an error. Activation only goes ahead when both the number
 * and the password are present.
 */
package com.talrivel.yly.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.yly.base.BasePresenter;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.contract.GiftCardContract;
import com.talrivel.yly.model.GiftCardModel;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.NetWorkUtils;
import com.talrivel.yly.util.ParameterUtils;
import com.talrivel.yly.util.PreferencesUtils;
import com.talrivel.yly.util.ToastUtil;

import java.util.TreeMap;

/**
 * 描述：我的礼品卡列表与激活。卡号和密码由服务端校验，激活成功后回调 showDataSuccess 让界面重新加载列表。
 */
public class GiftCardPresenter extends BasePresenter<GiftCardContract.View> implements GiftCardContract.Presenter {
    private Context mContext;
    private GiftCardModel model = new GiftCardModel();

    public GiftCardPresenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void getGiftCardList(String currentPage) {
        // Parsed before the request, so a non-numeric page throws and nothing is sent.
        final int page = Integer.parseInt(currentPage);
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("currentPage", currentPage);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(model.getGiftCardList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP), userId, currentPage)
                .subscribe(entity -> {
                    if (entity.isSuccess() && entity.getEntity() != null && entity.getEntity().getList() != null && !entity.getEntity().getList().isEmpty()) {
                        // The content view is shown only here and on the failure branch; an empty
                        // first page switches to the empty view instead.
                        mView.showContentView();
                        mView.showGiftCardData(entity);
                    } else if (entity.isSuccess() && page == 1) {
                        // Example: page 1 with an empty or null list shows "暂无礼品卡" and calls
                        // applyResult; page 4 with an empty list only calls applyResult.
                        mView.showEmptyView("暂无礼品卡");
                        mView.applyResult();
                    } else if (entity.isSuccess()) {
                        mView.applyResult();
                    } else {
                        // A failed reply restores the content view before showing its message, and
                        // does not call applyResult.
                        mView.showContentView();
                        mView.showDataError(entity.getMessage());
                    }
                }, e -> {
                    Log.e("zqerror", "获取礼品卡列表异常:" + e.getMessage());
                    // Offline shows the network error view; any other failure shows the retry
                    // view.
                    if (!NetWorkUtils.isNetConnected(mContext)) {
                        mView.showNetErrorView();
                    } else {
                        mView.showRetryView();
                    }
                }));
    }

    /**
     * @param id      列表中卡的 id，手动输入的卡为 "0"
     * @param code    卡号
     * @param codePwd 卡密码
     */
    @Override
    public void activationCard(String id, String code, String codePwd) {
        // If either field is empty the request is skipped and one shared message is shown.
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(codePwd)) {
            mView.showDataError("请输入卡号和密码");
            return;
        }
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        // id is signed and sent as given, with no check of its own.
        ParameterUtils.putParams("id", id);
        ParameterUtils.putParams("code", code);
        ParameterUtils.putParams("codePwd", codePwd);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(model.activationCard(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP), userId, id, code, codePwd)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        // The server message is shown as a toast before the view is notified.
                        ToastUtil.showShort(entity.getMessage());
                        mView.showDataSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, e -> {
                    mView.showDataError("激活异常:" + e.getMessage());
                    Log.e("zqerror", "激活礼品卡异常:" + e.getMessage());
                }));
    }
}
