/*
 * Connects ClassDetailsActivity's annotated fields and click handler to the views of its layout,
 * using Butter Knife's helpers. The constructor looks up each required view by id and casts it
 * into the field, and wires the back, join, course and publish views to onViewClicked. unbind
 * later clears the fields and those listeners, and may run only once.
 */
package com.talrivel.yly.community;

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
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.yly.R;

public class ClassDetailsActivity_ViewBinding<T extends ClassDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach its listener; the back view has no field in the activity.
   */
  private View classDetailsBackView;

  private View classDetailsJoinView;

  private View classDetailsCourseView;

  private View classDetailsPublishView;

  @UiThread
  public ClassDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, so a
    // layout change fails at bind time rather than leaving a null field.
    target.classDetailsIcon = Utils.findRequiredViewAsType(source, R.id.class_details_icon, "field 'classDetailsIcon'", SimpleDraweeView.class);
    target.classDetailsName = Utils.findRequiredViewAsType(source, R.id.class_details_name, "field 'classDetailsName'", TextView.class);
    target.classDetailsNum = Utils.findRequiredViewAsType(source, R.id.class_details_num, "field 'classDetailsNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.class_details_join, "field 'classDetailsJoin' and method 'onViewClicked'");
    target.classDetailsJoin = Utils.castView(view, R.id.class_details_join, "field 'classDetailsJoin'", TextView.class);
    classDetailsJoinView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just handled, so
    // a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.class_details_course, "field 'classDetailsCourse' and method 'onViewClicked'");
    target.classDetailsCourse = Utils.castView(view, R.id.class_details_course, "field 'classDetailsCourse'", TextView.class);
    classDetailsCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.class_details_publish, "field 'classDetailsPublish' and method 'onViewClicked'");
    target.classDetailsPublish = Utils.castView(view, R.id.class_details_publish, "field 'classDetailsPublish'", ImageView.class);
    classDetailsPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.classListRecyclerView = Utils.findRequiredViewAsType(source, R.id.class_list_recyclerView, "field 'classListRecyclerView'", RecyclerView.class);
    target.classListRefresh = Utils.findRequiredViewAsType(source, R.id.class_list_refresh, "field 'classListRefresh'", BGARefreshLayout.class);
    // The back button is looked up by id only for its click; a missing id still fails binding.
    view = Utils.findRequiredView(source, R.id.class_details_back, "method 'onViewClicked'");
    classDetailsBackView = view;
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
    // A second unbind throws, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.classDetailsIcon = null;
    target.classDetailsName = null;
    target.classDetailsNum = null;
    target.classDetailsJoin = null;
    target.classDetailsCourse = null;
    target.classDetailsPublish = null;
    target.classListRecyclerView = null;
    target.classListRefresh = null;

    // Listeners are removed so the views no longer reach the activity through this binding.
    classDetailsBackView.setOnClickListener(null);
    classDetailsBackView = null;
    classDetailsJoinView.setOnClickListener(null);
    classDetailsJoinView = null;
    classDetailsCourseView.setOnClickListener(null);
    classDetailsCourseView = null;
    classDetailsPublishView.setOnClickListener(null);
    classDetailsPublishView = null;

    this.target = null;
  }
}
