/*
 * Asks the server, through VersionCheckModel, whether an app update exists, sending only the
 * authorization code, the signature and the timestamp. A successful reply goes to the view and a
 * failed reply shows the server message. A thrown error is logged and the content view is
 * restored, but no error text is shown.
 */
package com.talrivel.yly.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.yly.base.BasePresenter;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.contract.VersionCheckContract;
import com.talrivel.yly.entity.VersionCheckEntity;
import com.talrivel.yly.model.VersionCheckModel;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.ParameterUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class VersionCheckPresenter extends BasePresenter<VersionCheckContract.View> implements VersionCheckContract.Presenter {

    private final Context mContext;
    private final VersionCheckModel versionCheckModel;

    public VersionCheckPresenter(Context context) {
        this.mContext = context;
        this.versionCheckModel = new VersionCheckModel();
    }

    @Override
    public void checkVersion() {
        ParameterUtils.resetParams();
        // noParams is called instead of any putParams, so no request fields are staged. The
        // timestamp is still read from this map for the call below.
        ParameterUtils.noParams();
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(versionCheckModel.checkVersion(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(map),
                map.get(Constant.TIME_STAMP)).subscribe(new Consumer<VersionCheckEntity>() {
            @Override
            public void accept(VersionCheckEntity versionCheckEntity) throws Exception {
                // The whole entity is passed on success, leaving any comparison of versions to the
                // view.
                if (versionCheckEntity.isSuccess()) {
                    mView.showDataSuccess(versionCheckEntity);
                } else {
                    mView.showDataError(versionCheckEntity.getMessage());
                }
            }
        }, new Consumer<
                Throwable>() {

            @Override
            public void accept(Throwable throwable) throws Exception {
                // Unlike the other presenters here, this error consumer only logs the failure; the
                // view receives no error text.
                Log.e("zqerror", "检查版本更新异常:" + throwable.getMessage());
                mView.showContentView();
            }
        }));
    }
}
