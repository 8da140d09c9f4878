/*
 * View contract implemented by BaseActivity and BaseFragment. It covers state-view switches, the
 * data success and error callbacks, and a final applyResult after either.
 */
package com.talrivel.yly.base;

/**
 * 所有契约 View 的公共界面：加载、内容、空、重试、无网络几种状态，以及数据结果回调。
 *
 * @param <E> showDataSuccess 收到的数据类型
 */
public interface BaseView<E> {

    void showLoadingView();

    void showContentView();

    void showEmptyView(String msg);

    /**
     * 没有数据时的空视图（不带提示文字的场合）
     */
    void showCommentEmptyView();

    void showRetryView();

    void showNetErrorView();

    void showDataSuccess(E data);

    void showDataError(String msg);

    /**
     * 请求结束（成功或失败）后收尾，如停止刷新
     */
    void applyResult();
}
