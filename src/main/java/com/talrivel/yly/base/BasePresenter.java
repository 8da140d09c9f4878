/*
 * Base presenter holding the view and context given by attachView, and collecting the disposables
 * that subclasses register. unSubscribe clears them when the owning screen is destroyed.
 */
package com.talrivel.yly.base;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Presenter 基类：持有 View 和 Context，统一管理订阅
 */
public class BasePresenter<V> {
    protected V mView;
    protected Context mContext;
    private CompositeDisposable mCompositeDisposable;

    public void attachView(V view, Context context) {
        this.mView = view;
        this.mContext = context;
    }

    protected void addSubscription(Disposable disposable) {
        // Created lazily on the first subscription; unSubscribe checks for null in case none was
        // added.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    /**
     * 取消所有订阅，界面销毁时调用
     */
    public void unSubscribe() {
        if (mCompositeDisposable != null) {
            // clear disposes current subscriptions but keeps the container usable, so
            // addSubscription still works afterwards, unlike dispose.
            mCompositeDisposable.clear();
        }
    }
}
