/*
 * Checks a feedback text and a contact string, then sends them with the stored user id through
 * SysFeedBackModel. Content is checked before contact, and the first check that fails shows a
 * message on the view and returns before any request is made. When both checks pass, the staged
 * parameters are signed and the reply, or its thrown error, is reported back to the view.
 */
package com.talrivel.yly.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.yly.base.BasePresenter;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.contract.SysFeedBackContract;
import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.model.SysFeedBackModel;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.ParameterUtils;
import com.talrivel.yly.util.PreferencesUtils;
import com.talrivel.yly.util.StringUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

/**
 * function:系统反馈意见
 */

public class SysFeedBackPresenter extends BasePresenter<SysFeedBackContract.View> implements SysFeedBackContract.Presenter {
    private Context mContext;
    private SysFeedBackModel sysFeedBackModel;


    public SysFeedBackPresenter(Context context) {
        this.mContext = context;
        this.sysFeedBackModel = new SysFeedBackModel();
    }


    @Override
    public void putSysFeedback(String feedBackEmail, String feedBackContent) {
        final String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        // TextUtils.isEmpty treats null and "" alike, so both lead to the empty-content message.
        // Length is measured by StringUtils.signTextLength, not String.length, against a limit of
        // 150.
        if (!TextUtils.isEmpty(feedBackContent)) {
            if (StringUtils.signTextLength(feedBackContent) > 150) {
                mView.showDataError("反馈内容不能超过150字");
                return;
            } else {
                ParameterUtils.putParams("context", feedBackContent);
            }
        } else {
            mView.showDataError("反馈内容不能为空!");
            return;
        }
        // Contact is required too and is limited to 30 by the same length measure. For example, a
        // value that measures 31 is rejected with the over-length message and nothing is sent.
        if (!TextUtils.isEmpty(feedBackEmail)) {
            if (StringUtils.signTextLength(feedBackEmail) > 30) {
                mView.showDataError("联系方式超过规定长度!");
                return;
            } else {
                ParameterUtils.putParams("feedBackEmail", feedBackEmail);
            }
        } else {
            mView.showDataError("联系方式不能为空!");
            return;
        }
        // This point is reached only after both checks pass, so the map holds userId, context and
        // feedBackEmail, alongside the timestamp entry read below.
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(sysFeedBackModel.putSysFeedback(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map),
                map.get(Constant.TIME_STAMP), userId, feedBackEmail, feedBackContent).subscribe(new Consumer<PublicEntity>() {

            @Override
            public void accept(PublicEntity response) throws Exception {
                if (response.isSuccess()) {
                    mView.showDataSuccess(response);
                } else {
                    mView.showDataError(response.getMessage());
                }
            }
        }, new Consumer<
                Throwable>() {

            @Override
            public void accept(Throwable throwable) throws Exception {
                // The error text carries a prefix for the user and is also logged under the
                // zqerror tag before the content view is restored.
                mView.showDataError("系统反馈异常:" + throwable.getMessage());
                Log.e("zqerror", "系统反馈异常:" + throwable.getMessage());
                mView.showContentView();
            }
        }));
    }
}
