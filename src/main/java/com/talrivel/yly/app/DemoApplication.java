/*
 * Application entry point. It keeps a static handle to itself, the login token and a membership
 * switch, and initialises Fresco, the RichText cache directory and the greenDAO download database.
 * It also registers itself as an activity lifecycle observer so getCurrentActivity reflects the
 * activity now resumed.
 */
package com.talrivel.yly.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.talrivel.yly.course96k.download.greendao.GreenDaoManager;
import com.zzhoujay.richtext.RichText;

/**
 * 应用入口：初始化图片加载、富文本缓存、下载数据库，并记录当前前台 Activity
 */
public class DemoApplication extends Application implements Application.ActivityLifecycleCallbacks {
    /**
     * Set in onCreate, so getAppContext returns null only before the application has been created.
     */
    private static DemoApplication instance;
    /**
     * 登录令牌（登录、注册、完善信息后写入，退出登录清空）
     */
    public static String userLoginToken = "";
    /**
     * 会员开关，真题列表返回后记下
     */
    public static int sealSwitch;
    private Activity currentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Registered first so resumes of any activity started afterwards are tracked.
        registerActivityLifecycleCallbacks(this);
        Fresco.initialize(this);
        RichText.initCacheDir(this);
        // Called only to create the database manager eagerly at startup; the returned instance is
        // not kept here.
        GreenDaoManager.getInstance();
    }

    public static DemoApplication getAppContext() {
        return instance;
    }

    /**
     * @return 当前在前台的 Activity，没有则为 null
     */
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Cleared only when the pausing activity is the one recorded. A pause arriving after
        // another activity's resume therefore does not wipe the newer entry.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
