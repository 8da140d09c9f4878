/*
 * Binds the activity's RecyclerView and refresh layout fields to their views and routes
 * back-button clicks to onViewClicked; unbind clears the fields and the listener and may be called
 * only once.
 */
package com.talrivel.yly.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.yly.R;

public class AllReplyActivity_ViewBinding<T extends AllReplyActivity> implements Unbinder {
    protected T target;

    private View allReplyBackView;

    @UiThread
    public AllReplyActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view has another type; the quoted text names the
        // field in that error.
        target.allReplyRecylcerView = Utils.findRequiredViewAsType(source, R.id.all_reply_recylcerView, "field 'allReplyRecylcerView'", RecyclerView.class);
        target.allReplyRefresh = Utils.findRequiredViewAsType(source, R.id.all_reply_refresh, "field 'allReplyRefresh'", BGARefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.all_reply_back, "method 'onViewClicked'");
        allReplyBackView = view;
        // ButterKnife's debouncing listener ignores further clicks posted in the same frame, so a
        // quick double tap calls finish once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.allReplyRecylcerView = null;
        target.allReplyRefresh = null;

        // Removing the listener means the back view no longer holds the activity through the
        // anonymous click handler.
        allReplyBackView.setOnClickListener(null);
        allReplyBackView = null;

        this.target = null;
    }
}
