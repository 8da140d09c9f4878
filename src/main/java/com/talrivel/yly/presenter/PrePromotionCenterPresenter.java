/*
 * Lets a user open the promotion feature and apply as an agent user, each through a signed request
 * to PrePromotionCenterModel whose result is passed to the view. Both methods rebuild the static
 * ParameterUtils set, sign it and take the timestamp from the signed map. Neither shows a loading
 * view, and showContentView is called only when a request throws.
 */
package com.talrivel.yly.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.yly.base.BasePresenter;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.contract.PrePromotionCenterContract;
import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.model.PrePromotionCenterModel;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.ParameterUtils;
import com.talrivel.yly.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class PrePromotionCenterPresenter extends BasePresenter<PrePromotionCenterContract.View> implements PrePromotionCenterContract.Presenter {
    private PrePromotionCenterModel prePromotionCenterModel;
    private Context mContext;

    public PrePromotionCenterPresenter(Context mContext) {
        this.mContext = mContext;
        this.prePromotionCenterModel = new PrePromotionCenterModel();
    }

    /**
     * Signs a map with no request-specific keys, resetParams followed by noParams, and sends no
     * user id. A successful result is handed whole to showDataSuccess; a failed one shows only its
     * message.
     */
    @Override
    public void openExtension() {
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        String sign = ParameterUtils.getSign(map);
        String timeStamp = map.get(Constant.TIME_STAMP);
        addSubscription(prePromotionCenterModel.openExtension(Address.AUTHORIZATION_CODE, sign, timeStamp)
                .subscribe(openAgentUserEntity -> {
                    if (openAgentUserEntity.isSuccess()) {
                        mView.showDataSuccess(openAgentUserEntity);
                    } else {
                        mView.showDataError(openAgentUserEntity.getMessage());
                    }
                }, throwable -> {
                    mView.showDataError("开通推广员异常,请稍后重试");
                    Log.e( "zqerror", "开通推广员异常:"+throwable.getMessage());
                    mView.showContentView();
                }));
    }

    @Override
    public void openAgentUser() {
        // The id is read once and the same string goes into the sign and the request, so the two
        // cannot differ.
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        String sign = ParameterUtils.getSign(map);
        String timeStamp = map.get(Constant.TIME_STAMP);
        addSubscription(prePromotionCenterModel.openAgentUser(Address.AUTHORIZATION_CODE, sign, timeStamp, userId)
                .subscribe(new Consumer<PublicEntity>() {
                    @Override
                    public void accept(PublicEntity entity) throws Exception {
                        // Success only calls applyResult; the entity itself is not passed to the
                        // view.
                        if (entity.isSuccess()) {
                            mView.applyResult();
                        } else {
                            mView.showDataError(entity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A thrown error gets a fixed message on screen; the throwable's own
                        // message goes only to the log.
                        mView.showDataError("申请成为推广员异常,请稍后重试");
                        Log.e( "zqerror", "申请成为推广员异常:"+throwable.getMessage());
                        mView.showContentView();
                    }
                }));
    }
}
