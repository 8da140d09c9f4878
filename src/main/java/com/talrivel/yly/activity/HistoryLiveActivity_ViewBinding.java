/*
 * Connects HistoryLiveActivity's annotated view fields and back-button handler to views inside a
 * given root view, and undoes that in unbind. The constructor looks up the recycler view, calendar
 * view and calendar layout by id and casts each to its field type. It then wires back_img so a tap
 * calls onViewClicked. unbind nulls those fields and removes the listener.
 */
package com.talrivel.yly.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.talrivel.yly.R;

public class HistoryLiveActivity_ViewBinding<T extends HistoryLiveActivity> implements Unbinder {
    protected T target;
    private View backImgView;

    @UiThread
    public HistoryLiveActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, so a
        // layout mismatch fails here rather than as a later null field.
        target.historyRecyclerview = Utils.findRequiredViewAsType(source, R.id.history_recyclerview, "field 'historyRecyclerview'", RecyclerView.class);
        target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
        target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", CalendarLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
        backImgView = view;
        // The debouncing listener drops repeat clicks that arrive before the first one has been
        // handled.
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
        // A second unbind fails because target was nulled by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.historyRecyclerview = null;
        target.calendarView = null;
        target.calendarLayout = null;

        // Removing the listener stops the view from reaching the activity through target.
        backImgView.setOnClickListener(null);
        backImgView = null;

        this.target = null;
    }
}
