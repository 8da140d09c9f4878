/*
 * Polls the server in the background to check whether the saved login session is still valid for
 * the user, and asks the current screen to show a logout dialog when it is not. start queues a
 * job, and the job replaces any earlier schedule with a single-thread executor. After 5 seconds,
 * and then every 10 seconds, that executor reads the stored user id and login token and sends a
 * signed check if both are set. Responses are handled on the main thread, and each subscription is
 * kept in a composite so onDestroy can dispose those still active.
 */
package com.talrivel.yly.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.JobIntentService;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.talrivel.yly.app.DemoApplication;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.ParameterUtils;
import com.talrivel.yly.util.PreferencesUtils;
import com.talrivel.yly.util.RetrofitUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * @功能：检验登录异地限制服务
 */
public class CheckLoginLimitService extends JobIntentService {

    /**
     * CompositeDisposable 相比传统的 disposable 中的在解绑 ，取消订阅时方面. CompositeDisposable 可以统一管理。避免使用相应展示通讯发生内存泄露
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * 创建线程池 5s 后开始执行 每10秒 去拿一次数据 查询当前 用户 在异地登录
     */
    private static ScheduledExecutorService service;

    /**
     * Entry point for callers; it wraps an intent for this service and queues it under the fixed
     * job id.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CheckLoginLimitService.class);
        CheckLoginLimitService.enqueueWork(context, intent);
    }

    public static void enqueueWork(Context context, Intent work) {
        // JobIntentService expects the same job id for every enqueue of a given service class, so
        // 1 is used here.
        CheckLoginLimitService.enqueueWork(context, CheckLoginLimitService.class, 1, work);
    }

    /**
     * 此方法必须实现，方法会在后台线程调用
     */
    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        // service is static, so a later job shuts down the schedule started by an earlier one
        // instead of running a second poller beside it.
        if (service != null) {
            service.shutdown();
        }
        service = Executors.newSingleThreadScheduledExecutor();
        service.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                // Exceptions are caught inside the task because scheduleAtFixedRate suppresses all
                // later runs once a run throws.
                try {
                    int userId = PreferencesUtils.getInt(DemoApplication.getAppContext(), Constant.USERIDKEY);
                    String checkLoginToken = PreferencesUtils.getString(DemoApplication.getAppContext(), Constant.USER_LOGIN_TOKEN);
                    // Polling is skipped while no user is logged in, that is while the id equals
                    // the default id or the token is empty.
                    if (userId != Constant.USERDEFAULTID && !TextUtils.isEmpty(checkLoginToken)) {
                        checkLoginLimit(String.valueOf(userId), checkLoginToken);
                    }
                } catch (Exception e) {
                    Logger.i(e.getMessage());
                }
            }
        }, 5, 10, TimeUnit.SECONDS);
    }

    /***
     * @param disposable 加入统一管理的订阅
     */
    protected void addSubscribe(Disposable disposable) {
        // The composite is created lazily on first use, so unSubscribe and the subscriber
        // callbacks check it for null.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    /***
     * 判断登录唯一标识
     */
    private void checkLoginLimit(String userId, String checkLoginSid) {
        // Reset, add userId and sid, then read the map, so the signature and timestamp match the
        // fields actually sent.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("sid", checkLoginSid);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        String sign = ParameterUtils.getSign(map);
        String time = map.get(Constant.TIME_STAMP);
        addSubscribe(RetrofitUtil.getDemoApi().checkLogin(Address.AUTHORIZATION_CODE, sign, time, userId, checkLoginSid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<PublicEntity>() {
                    @Override
                    public boolean test(PublicEntity publicEntity) throws Exception {
                        return !publicEntity.isSuccess();
                    }
                })
                .subscribeWith(new ResourceSubscriber<PublicEntity>() {
                    @Override
                    public void onNext(PublicEntity o) {
                        try {
                            // The dialog is shown only when the activity reported by the
                            // application is a BaseActivity; any exception while showing it is
                            // dropped.
                            Activity currentActivity = DemoApplication.getAppContext().getCurrentActivity();
                            if (currentActivity instanceof BaseActivity) {
                                BaseActivity baseActivity = (BaseActivity) currentActivity;
                                baseActivity.showLogoutDialog();
                            }
                        } catch (Exception ignored) {
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // delete removes the finished subscriber from the composite without
                        // disposing it, so the composite does not gain an entry per poll that is
                        // never removed.
                        if (mCompositeDisposable != null) {
                            mCompositeDisposable.delete(this);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mCompositeDisposable != null) {
                            mCompositeDisposable.delete(this);
                        }
                    }
                }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unSubscribe();
    }

    /**
     * 清除所有订阅
     */
    protected void unSubscribe() {
        if (mCompositeDisposable != null) {
            // clear disposes every tracked subscription and leaves the composite usable for later
            // ones.
            mCompositeDisposable.clear();
        }
    }

}
