/*
 * Connects ExamPracticeActivity's views and back-button click to its layout. The constructor finds
 * the recycler view and back image under the given root view, stores them in the activity's
 * package-visible fields, and attaches a debouncing click listener that calls onViewClicked.
 * unbind reverses each step, clearing the fields and the listener.
 */
package com.talrivel.yly.exam.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.yly.R;

/**
 * 说明理  ：专业演练类的活动实现按钮点击
 */

public class ExamPracticeActivity_ViewBinding<T extends ExamPracticeActivity> implements Unbinder {
    protected T target;//活动类

    /**
     * Kept so unbind can remove the listener from the same view it was attached to.
     */
    private View examSitesBackView;

    @UiThread
    public ExamPracticeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.examSitesRecyclerView = Utils.findRequiredViewAsType(source, R.id.exam_sites_recyclerView, "field 'examSitesRecyclerView'", RecyclerView.class);
        // Fails with the quoted field and method names if the back view is absent from the layout.
        View view = Utils.findRequiredView(source, R.id.exam_sites_back, "field 'examSitesBack' and method 'onViewClicked'");
        target.examSitesBack = Utils.castView(view, R.id.exam_sites_back, "field 'examSitesBack'", ImageView.class);
        examSitesBackView = view;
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
        // target is cleared at the end of the first unbind, so a second call throws instead of
        // touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.examSitesRecyclerView = null;
        target.examSitesBack = null;

        examSitesBackView.setOnClickListener(null);
        examSitesBackView = null;

        this.target = null;
    }
}
