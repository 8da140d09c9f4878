/*
 * Drives the account-binding screen: it queries which third-party accounts the stored user has
 * bound, unbinds one with a password, and binds a new QQ or WEIXIN account. Binding starts a
 * ShareSDK authorization, and the listener turns each callback into a Message for a main-looper
 * Handler. handleMessage then reads the authorized platform's stored data and sends the bind
 * request through loginBinding. Each request resets, fills and signs the parameters through
 * ParameterUtils, then reports loading, content, error or retry states to mView.
 */
package com.talrivel.yly.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.talrivel.yly.base.BasePresenter;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.contract.BindingContract;
import com.talrivel.yly.entity.BindingEntity;
import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.model.BindingModel;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.ParameterUtils;
import com.talrivel.yly.util.PreferencesUtils;
import com.talrivel.yly.util.ToastUtil;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.TreeMap;

public class BindingPresenter extends BasePresenter<BindingContract.View> implements BindingContract.Presenter, Handler.Callback {
    private Context mContext;
    private BindingModel bindingModel;
    /**
     * These codes tell handleMessage which listener callback fired, and so how to cast msg.obj: a
     * Platform for complete and cancel, a Throwable for error.
     */
    private static final int MSG_CANCEL = 1;
    private static final int MSG_ERROR = 2;
    private static final int MSG_COMPLETE = 3;
    private Handler handler;
    /**
     * Set by bindingWith and read only when MSG_COMPLETE arrives, where it becomes the appType of
     * the bind request, so it holds the label of the most recently started authorization.
     */
    private String type;
    public BindingPresenter(Context context) {
        bindingModel = new BindingModel();
        this.mContext = context;
        // Bound to the main looper with this presenter as its callback, so handleMessage runs on
        // the main thread whatever thread sends the message.
        handler = new Handler(Looper.getMainLooper(), this);
    }

    @Override
    public void queryUserBundling() {
        // The stored int user id is turned into a string and used both inside the signed
        // parameters and as a request argument.
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        mView.showLoadingView();
        // Resetting first leaves only this request's values in the map that is signed, and the
        // timestamp is read back from that same map so the sent timestamp matches the signed one.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(bindingModel.queryUserBundling(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId)
                .subscribe(new Consumer<BindingEntity>() {
                    @Override
                    public void accept(BindingEntity bindingEntity) throws Exception {
                        // Success shows data, then content, then calls applyResult. A failed
                        // response only shows the server message.
                        if(bindingEntity.isSuccess()){
                            mView.showDataSuccess(bindingEntity);
                            mView.showContentView();
                            mView.applyResult();
                        }else{
                            mView.showDataError(bindingEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("zqerror", " 获取用户绑定信息异常:" + throwable.getMessage());
                        // A thrown error shows the retry view rather than a message.
                        mView.showRetryView();
                    }
                }));
    }

    @Override
    public void bindingWith(String tag) {
        // Only an exact "QQ" gives type "QQ", and TextUtils.equals also accepts null. Any other
        // tag becomes "WEIXIN" while the platform is still looked up by the original tag: for
        // example, tag "Wechat" gives type "WEIXIN" and platform "Wechat".
        if(TextUtils.equals(tag,"QQ")){
            type = "QQ";
        }else{
            type="WEIXIN";
        }
        Platform platform = ShareSDK.getPlatform(tag);
        platform.SSOSetting(false);
        //回调信息，可以在这里获取基本的授权返回的信息，但是注意如果做提示和UI操作要传到主线程handler里去执行
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Message msg = new Message();
                msg.what = MSG_COMPLETE;
                msg.arg2 = i;
                msg.obj = platform;
                handler.sendMessage(msg);

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Message msg = new Message();
                msg.what = MSG_ERROR;
                msg.arg2 = i;
                msg.obj = throwable;
                handler.sendMessage(msg);
                throwable.printStackTrace();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Message msg = new Message();
                msg.what = MSG_CANCEL;
                msg.arg2 = i;
                msg.obj = platform;
                handler.sendMessage(msg);
            }
        });
        // The listener must already be set here, because authorize starts the flow whose outcome
        // arrives only through those callbacks.
        platform.authorize();
    }

    @Override
    public void unBinding(final String appType, String mPassWord) {
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        mView.showLoadingView();
        ParameterUtils.resetParams();
        // The same three values go into the signed map and into the request arguments, so they
        // must stay identical or the signature will not cover what is sent.
        ParameterUtils.putParams("appType", appType);
        ParameterUtils.putParams("passWord", mPassWord);
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(bindingModel.unBinding(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), appType, mPassWord, userId)
                .subscribe(new Consumer<BindingEntity>() {
                    @Override
                    public void accept(BindingEntity publicEntity) throws Exception {
                        // Content is restored before the success check, so the loading view is
                        // cleared in both outcomes. On success, appType tells the view which
                        // binding was removed.
                        mView.showContentView();
                        if (publicEntity.isSuccess()) {
                            mView.onUnBindingSuccess(publicEntity, appType);
                        } else {
                            mView.showDataError(publicEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("zqerror", " 解绑信息异常:" + throwable.getMessage());
                        mView.showContentView();
                        mView.showDataError("解绑信息异常" + throwable.getMessage());
                    }
                }));
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_COMPLETE: {
                Platform platform = (Platform) msg.obj;
                Log.e("wtf","MSG_COMPLETE");
                Log.e("wtf", "getUserId---" + platform.getDb().getUserId());
                Log.e("wtf", "getUserName---" + platform.getDb().getUserName());
                Log.e("wtf", "getUserIcon---" + platform.getDb().getUserIcon());
                Log.e("wtf", "getUnionid---" + platform.getDb().get("unionid"));
                Log.e("wtf", "getOpenId---" + platform.getDb().get("openid"));
                // The cookie is passed empty, and the platform's unionid is sent as the account
                // id, along with its user name and icon.
                loginBinding("", type, platform.getDb().get("unionid"), platform.getDb().getUserName(), platform.getDb().getUserIcon());
                break;
            }
            case MSG_CANCEL: {
                ToastUtil.showShort("取消");
                break;
            }

            case MSG_ERROR: {
                Throwable throwable = (Throwable) msg.obj;
                ToastUtil.showShort("失败:" + throwable.getMessage());
                throwable.printStackTrace();
                break;
            }

        }

        // Returning false lets the Handler also run its own handleMessage after this callback.
        return false;
    }


    /**
     * 第三方绑定
     *
     * @param unionId
     * @param cusName
     * @param avatar
     */
    private void loginBinding(String cookie, String appType, final String unionId, String cusName, String avatar) {
        // Builds the bind request with appId set to the unionId and from fixed at "1", both in the
        // signed map and in the request arguments. On success it only restores the content view.
        // Failures show either the server message or the exception text.
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("appType", appType);
        ParameterUtils.putParams("appId", unionId);
        ParameterUtils.putParams("cusName", cusName);
        ParameterUtils.putParams("avatar", avatar);
        ParameterUtils.putParams("from", "1");
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(bindingModel.loginBinding(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), appType, unionId, cusName, avatar, "1").subscribe(new Consumer<PublicEntity>() {
            @Override
            public void accept(PublicEntity publicEntity) throws Exception {
                mView.showContentView();
                if (!publicEntity.isSuccess()) {
                    mView.showDataError(publicEntity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.showDataError("第三方绑定异常" + throwable.getMessage());
                Log.e("zqerror", " 第三方绑定异常:" + throwable.getMessage());
                mView.showContentView();
            }
        }));
    }
}
