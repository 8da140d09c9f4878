/*
 * Connects ExamMyHistoryActivity's annotated view fields and click handlers to the views of its
 * inflated layout, and releases them in unbind. The constructor looks up each view by id; a
 * missing view makes the lookup throw, with the quoted description in the message. The back button
 * calls the no-argument onViewClicked. The type and order layouts call the View overload with the
 * tapped view, so the activity's id switch can choose the popup. unbind nulls the fields, detaches
 * the listeners and refuses a second call.
 */
package com.talrivel.yly.exam.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.yly.R;

public class ExamMyHistoryActivity_ViewBinding<T extends ExamMyHistoryActivity> implements Unbinder {
  protected T target;

  /**
   * These click views are kept only so that unbind can remove their listeners.
   */
  private View examHistoryBackView;

  private View examHistoryTypeLayoutView;

  private View examHistoryOrderLayoutView;

  @UiThread
  public ExamMyHistoryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each click view in turn.
    View view;
    target.examHistoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.exam_history_recyclerView, "field 'examHistoryRecyclerView'", RecyclerView.class);
    target.examHistoryRefresh = Utils.findRequiredViewAsType(source, R.id.exam_history_refresh, "field 'examHistoryRefresh'", BGARefreshLayout.class);
    target.examHistoryTypeTv = Utils.findRequiredViewAsType(source, R.id.exam_history_type_tv, "field 'examHistoryTypeTv'", TextView.class);
    target.examHistoryTypeImg = Utils.findRequiredViewAsType(source, R.id.exam_history_type_img, "field 'examHistoryTypeImg'", ImageView.class);
    target.examHistoryOrderTv = Utils.findRequiredViewAsType(source, R.id.exam_history_order_tv, "field 'examHistoryOrderTv'", TextView.class);
    target.examHistoryOrderArrow = Utils.findRequiredViewAsType(source, R.id.exam_history_order_arrow, "field 'examHistoryOrderArrow'", ImageView.class);
    target.examHistoryTitleBottomLine = Utils.findRequiredView(source, R.id.exam_history_title_bottom_line, "field 'examHistoryTitleBottomLine'");
    view = Utils.findRequiredView(source, R.id.exam_history_back, "method 'onViewClicked'");
    examHistoryBackView = view;
    // The debouncing listener drops rapid repeat taps before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_history_type_layout, "method 'onViewClicked'");
    examHistoryTypeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_history_order_layout, "method 'onViewClicked'");
    examHistoryOrderLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.examHistoryRecyclerView = null;
    target.examHistoryRefresh = null;
    target.examHistoryTypeTv = null;
    target.examHistoryTypeImg = null;
    target.examHistoryOrderTv = null;
    target.examHistoryOrderArrow = null;
    target.examHistoryTitleBottomLine = null;

    examHistoryBackView.setOnClickListener(null);
    examHistoryBackView = null;
    examHistoryTypeLayoutView.setOnClickListener(null);
    examHistoryTypeLayoutView = null;
    examHistoryOrderLayoutView.setOnClickListener(null);
    examHistoryOrderLayoutView = null;

    this.target = null;
  }
}
