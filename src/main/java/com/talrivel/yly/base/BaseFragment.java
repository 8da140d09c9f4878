/*
 * Base fragment. onCreateView inflates and binds the layout, reads the logged-in user id and
 * builds the Presenter. It can wrap a view, found by id, in StateViews so the BaseView state
 * methods can cover it. onViewCreated runs the setup hooks in order. onHiddenChanged refreshes the
 * user id and calls showFragment when a hidden fragment is shown again. onDestroyView releases
 * subscriptions and bindings and drops the state views, so state calls after that point do
 * nothing.
 */
package com.talrivel.yly.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.PreferencesUtils;
import com.talrivel.yly.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment 基类：加载布局、绑定控件、创建 Presenter，提供几种状态视图。
 * 视图创建后依次调用 initView、setAdapter、initData；从隐藏变为显示时调用 showFragment。
 *
 * @param <P> Presenter
 * @param <E> showDataSuccess 收到的数据类型
 */
public abstract class BaseFragment<P extends BasePresenter, E> extends Fragment implements BaseView<E> {
    protected P mPresenter;
    /**
     * 当前登录用户 id，未登录为 Constant.USERDEFAULTID
     */
    protected int localUserId;
    /**
     * 去登录页时携带：登录后关闭登录页回到这里
     */
    protected Bundle bundleHere;
    private Unbinder unbinder;
    private StateViews stateViews;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResource(), container, false);
        // Binds against the inflated view before any wrapping, so fields refer to the original
        // views.
        unbinder = ButterKnife.bind(this, view);
        localUserId = PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY);
        bundleHere = new Bundle();
        bundleHere.putInt(Constant.TO_LOGIN_TYPE, 2);
        // Created here, before onViewCreated, so initView, setAdapter and initData can already use
        // mPresenter.
        mPresenter = getPresenter();
        // An id of 0 means no state views; otherwise the view is looked up in the inflated layout,
        // and a missing id also yields null.
        View target = injectTarget() == 0 ? null : view.findViewById(injectTarget());
        if (target != null) {
            stateViews = new StateViews(target, this::doRetry);
            // When the target is the root, it has no parent yet because it was inflated without
            // attaching. StateViews cannot splice it into a parent, so the wrapping FrameLayout is
            // returned as the fragment's view instead.
            if (target == view) {
                view = stateViews.root();
            }
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        setAdapter();
        // savedInstanceState is passed through so subclasses can restore state on recreation.
        initData(savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged fires on show/hide transactions, not on first display; only the change
        // to visible refreshes the id and calls showFragment.
        if (!hidden) {
            localUserId = PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY);
            showFragment();
        }
    }

    protected abstract int getLayoutResource();

    /**
     * @return 状态视图要替换的视图 id，0 表示不使用状态视图
     */
    protected abstract int injectTarget();

    public P getPresenter() {
        return null;
    }

    protected void initView() {
    }

    public abstract void setAdapter();

    protected abstract void initData(Bundle savedInstanceState);

    /**
     * 重试视图被点击时调用
     */
    protected abstract void doRetry();

    /**
     * 由隐藏变为显示时调用
     */
    protected void showFragment() {
    }

    /**
     * onDestroyView 时调用，释放注册的监听等
     */
    public void unRegisterSomething() {
    }

    public void unRegisterSomething(Object subscriber) {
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
     * @return 状态栏高度（px）
     */
    public int getStatusBarHeight() {
        // Looks up the platform dimension by name; if the resource is absent the id is 0 and the
        // method returns 0.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    public void showShortToast(String msg) {
        ToastUtil.showShort(msg);
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs before the presenter is unsubscribed, so subclass cleanup still sees live
        // subscriptions.
        unRegisterSomething();
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
        // Nulled because the wrapped views belong to the destroyed view tree; later state calls
        // become no-ops.
        stateViews = null;
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared so a later onDestroyView on a recreated view does not unbind an old binding
            // twice.
            unbinder = null;
        }
    }
}
