/*
 * Loads two text documents, the protocol and the privacy text, each with a signed request that
 * carries no request-specific parameters. Both methods follow one pattern: show loading, sign an
 * empty parameter set, then restore content and either pass the entity to the view or show the
 * retry view.
 */
package com.talrivel.yly.presenter;

import com.talrivel.yly.base.BasePresenter;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.contract.ProtocolContract;
import com.talrivel.yly.model.ProtocolModel;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.ParameterUtils;

import java.util.TreeMap;

public class ProtocolPresenter extends BasePresenter<ProtocolContract.View> implements ProtocolContract.Presenter {
    private ProtocolModel model;

    public ProtocolPresenter() {
        this.model = new ProtocolModel();
    }

    /**
     * A thrown error goes straight to the retry view, without showContentView or an error message.
     */
    @Override
    public void getProtocol() {
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        String sign = ParameterUtils.getSign(map);
        String timeStamp = map.get(Constant.TIME_STAMP);
        addSubscription(model.getProtocol(Address.AUTHORIZATION_CODE, sign, timeStamp).subscribe(protocolEntity -> {
            // Content is restored before the success check, so a failed result reaches
            // showRetryView after showContentView.
            mView.showContentView();
            if (protocolEntity.isSuccess()) {
                mView.showDataSuccess(protocolEntity);
            }else{
                mView.showRetryView();
            }
        }, throwable -> mView.showRetryView()));
    }

    /**
     * Same flow as getProtocol, sent through the model's getPrivacy request.
     */
    @Override
    public void getPrivacy() {
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        String sign = ParameterUtils.getSign(map);
        String timeStamp = map.get(Constant.TIME_STAMP);
        addSubscription(model.getPrivacy(Address.AUTHORIZATION_CODE, sign, timeStamp).subscribe(protocolEntity -> {
            mView.showContentView();
            if (protocolEntity.isSuccess()) {
                mView.showDataSuccess(protocolEntity);
            }else{
                mView.showRetryView();
            }
        }, throwable -> mView.showRetryView()));
    }
}
