/*
 * Splash screen shown full screen that, after three seconds, sends a first-time user to the guide
 * and anyone else to MainActivity, then finishes itself. The first-install flag lives in
 * preferences and is set to false before the guide opens, so only the first launch sees the guide.
 * Back exits the whole app through AppManager instead of just closing this screen. Each overridden
 * lifecycle method calls super first and then the matching Callback hook.
 */
package com.talrivel.yly.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;

import com.blueware.agent.android.instrumentation.Instrumented;
import com.oneapm.agent.android.ruem.callback.Callback;
import com.talrivel.yly.base.AppManager;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.PreferencesUtils;

@Instrumented
public class SplashActivity  extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Callback.onCreate(this);
        hideBottomUIMenu();
        // new Handler() in onCreate posts to the main thread; 3000 ms is how long the splash stays
        // up.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //是否是第一次安装
                if (PreferencesUtils.getBoolean(SplashActivity.this, Constant.FIRSTINSTALL, true)) {
                    // A missing key defaults to true, so it counts as a first install.
                    PreferencesUtils.putBoolean(SplashActivity.this, Constant.FIRSTINSTALL, false);
                    GuideActivity.start(SplashActivity.this, true);
                }else {
                    //非第一次安装跳转到首页
                    Intent mainIntent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(mainIntent);

                }
                // Finishes in both branches, so Back from the next screen does not return to the
                // splash.
                finish();
            }

        }, 3000);
    }
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        View decorView =  getWindow().getDecorView();
        // IMMERSIVE_STICKY lets a swipe show the bars briefly, after which they hide again.
        int uiOptions =   View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |  View.SYSTEM_UI_FLAG_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes Back, so the default finish does not run.
            AppManager.getAppManager().AppExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onCreate() {
        Callback.onCreate(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        Callback.onPause(this);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Callback.onPostCreate(this, savedInstanceState);
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        Callback.onPostResume(this);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        Callback.onRestart(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Callback.onResume(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        Callback.onStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        Callback.onStop(this);
    }
}
