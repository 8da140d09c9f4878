/*
 * Base activity for screens. It registers with AppManager, inflates and binds the layout, and
 * reads the logged-in user id. It then builds the Presenter and optionally wraps a target view in
 * StateViews so the BaseView state methods can swap loading, empty, retry and network-error views
 * over it. Subclasses fill the hook methods, which run in onCreate in a fixed order. onResume
 * refreshes the user id before childOnResume. showLogoutDialog clears the stored login, broadcasts
 * LoginEvent and offers a route to LoginActivity. onDestroy releases subscriptions, bindings and
 * the dialog.
 */
package com.talrivel.yly.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.talrivel.yly.R;
import com.talrivel.yly.activity.LoginActivity;
import com.talrivel.yly.app.DemoApplication;
import com.talrivel.yly.entity.LoginEvent;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.PreferencesUtils;
import com.talrivel.yly.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Activity 基类：加载布局、绑定控件、创建 Presenter，提供加载/内容/空/重试/无网络几种状态视图。
 * onCreate 中依次调用 getPresenter、initToolbar、initView、setAdapter、initData。
 *
 * @param <P> Presenter
 * @param <E> showDataSuccess 收到的数据类型
 */
public abstract class BaseActivity<P extends BasePresenter, E> extends AppCompatActivity implements BaseView<E> {
    protected P mPresenter;
    protected Context mContext;
    /**
     * 当前登录用户 id，未登录为 Constant.USERDEFAULTID
     */
    protected int localUserId;
    /**
     * 去登录页时携带：登录后关闭登录页回到这里
     */
    protected Bundle bundleHere;
    /**
     * Used to release ButterKnife bindings in onDestroy.
     */
    private Unbinder unbinder;
    /**
     * Stays null when injectTarget returns null; every state method then does nothing.
     */
    private StateViews stateViews;
    /**
     * Kept so a second logout prompt is suppressed while one is showing, and so it can be
     * dismissed in onDestroy.
     */
    private AlertDialog logoutDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        AppManager.getAppManager().addActivity(this);
        setContentView(getLayoutId());
        // Bound before the state views are set up, so bound fields point at the original target
        // view, not at the wrapper.
        unbinder = ButterKnife.bind(this);
        // Read again in onResume because a login in another screen can change it.
        localUserId = PreferencesUtils.getInt(this, Constant.USERIDKEY);
        bundleHere = new Bundle();
        bundleHere.putInt(Constant.TO_LOGIN_TYPE, 2);
        // The presenter exists before initToolbar and the later hooks run, so they can use
        // mPresenter.
        mPresenter = getPresenter();
        initToolbar();
        View target = injectTarget();
        if (target != null) {
            // The target is spliced into a FrameLayout within its parent here. Tapping the state
            // view in a retry or network-error state calls reloadActivity.
            stateViews = new StateViews(target, this::reloadActivity);
        }
        initView();
        setAdapter();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        localUserId = PreferencesUtils.getInt(this, Constant.USERIDKEY);
        childOnResume();
    }

    /**
     * 返回键：先交给 onBackPressedEvent，再按默认处理
     */
    @Override
    public void onBackPressed() {
        // Subclasses get their hook before the default back handling, which normally finishes the
        // activity.
        onBackPressedEvent();
        super.onBackPressed();
    }

    public abstract int getLayoutId();

    /**
     * @return 状态视图要替换的视图，返回 null 则不使用状态视图
     */
    protected abstract View injectTarget();

    /**
     * Default is no presenter; onDestroy checks mPresenter for null before unsubscribing.
     */
    public P getPresenter() {
        return null;
    }

    protected void initToolbar() {
    }

    protected void initView() {
    }

    public abstract void setAdapter();

    protected abstract void initData();

    /**
     * 重试视图被点击时调用
     */
    protected void reloadActivity() {
    }

    /**
     * onResume 时调用
     */
    public void childOnResume() {
    }

    /**
     * 按返回键时调用
     */
    public void onBackPressedEvent() {
    }

    /**
     * onDestroy 时调用，释放注册的监听等
     */
    public void unRegisterSomething() {
    }

    /**
     * 取消 EventBus 注册
     */
    public void unRegisterSomething(Object subscriber) {
        // Only unregisters a registered subscriber, so it can be called whether or not
        // registration happened.
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    @Override
    public void showLoadingView() {
        StateViews.loading(stateViews);
    }

    @Override
    public void showContentView() {
        StateViews.content(stateViews);
    }

    @Override
    public void showEmptyView(String msg) {
        StateViews.empty(stateViews, msg);
    }

    @Override
    public void showCommentEmptyView() {
        showEmptyView("暂无数据");
    }

    @Override
    public void showRetryView() {
        StateViews.retry(stateViews);
    }

    @Override
    public void showNetErrorView() {
        StateViews.netError(stateViews);
    }

    /**
     * 状态栏透明，内容延伸到状态栏下面
     */
    public void setHalfTransparent() {
        // Transparent status bar colours need API 21; on older versions nothing changes.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * 白色状态栏、深色图标，内容在状态栏下方
     */
    public void setStatusBarNormal() {
        // Dark status bar icons need API 23 (SYSTEM_UI_FLAG_LIGHT_STATUS_BAR); below that the bar
        // is left as is.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.WHITE);
        }
    }

    public void showShortToast(String msg) {
        ToastUtil.showShort(msg);
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * 登录失效（账号在别处登录）：清除本地登录状态，提示后去登录页
     */
    public void showLogoutDialog() {
        // Returns early if a prompt is already visible or the activity is finishing, so repeated
        // expiry responses do not stack dialogs or show one on a closing window.
        if (logoutDialog != null && logoutDialog.isShowing() || isFinishing()) {
            return;
        }
        // Resets the stored id, the stored token, the in-memory token and this screen's cached id
        // together, so later requests see a logged-out state.
        PreferencesUtils.putInt(this, Constant.USERIDKEY, Constant.USERDEFAULTID);
        PreferencesUtils.putString(this, Constant.USER_LOGIN_TOKEN, "");
        DemoApplication.userLoginToken = "";
        localUserId = Constant.USERDEFAULTID;
        // Posted so other screens subscribed to LoginEvent can refresh for the logged-out state.
        EventBus.getDefault().post(new LoginEvent());
        logoutDialog = new AlertDialog.Builder(this)
                .setMessage(R.string.logout)
                .setCancelable(false)
                .setPositiveButton("重新登录", (dialog, which) -> startActivity(LoginActivity.class, bundleHere))
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Subclass cleanup runs before the presenter's subscriptions are cleared, so it still has
        // a live presenter.
        unRegisterSomething();
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        AppManager.getAppManager().removeActivity(this);
        // Dismissed so the dialog window does not outlive its activity.
        if (logoutDialog != null && logoutDialog.isShowing()) {
            logoutDialog.dismiss();
        }
    }
}
