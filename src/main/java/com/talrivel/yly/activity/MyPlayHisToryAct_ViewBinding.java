/*
 * Binds the play-history screen's views to its fields, the way Butter Knife does. The constructor
 * looks up each required view in the given root and stores it on the activity. The back arrow
 * becomes both a field and a debounced click that calls the activity's no-argument onViewClicked.
 * unbind undoes all of this and may run only once per binding.
 */
package com.talrivel.yly.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.yly.R;

public class MyPlayHisToryAct_ViewBinding<T extends MyPlayHisToryAct> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can still detach the click listener after the target's own field has been
   * set to null.
   */
  private View toolbarPublicBackView;

  @UiThread
  public MyPlayHisToryAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and the method for that error message.
    view = Utils.findRequiredView(source, R.id.toolbar_public_back, "field 'toolbarPublicBack' and method 'onViewClicked'");
    target.toolbarPublicBack = Utils.castView(view, R.id.toolbar_public_back, "field 'toolbarPublicBack'", ImageView.class);
    toolbarPublicBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.toolbarPublicTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_public_title, "field 'toolbarPublicTitle'", TextView.class);
    target.recPlau = Utils.findRequiredViewAsType(source, R.id.rec_plau, "field 'recPlau'", RecyclerView.class);
    target.courseListRefresh = Utils.findRequiredViewAsType(source, R.id.courseList_refresh, "field 'courseListRefresh'", BGARefreshLayout.class);
    target.courseListStateView = Utils.findRequiredViewAsType(source, R.id.course_list_stateView, "field 'courseListStateView'", RelativeLayout.class);
    target.llLiveListActivity = Utils.findRequiredViewAsType(source, R.id.ll_live_list_activity, "field 'llLiveListActivity'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here rather than failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarPublicBack = null;
    target.toolbarPublicTitle = null;
    target.recPlau = null;
    target.courseListRefresh = null;
    target.courseListStateView = null;
    target.llLiveListActivity = null;

    // The anonymous listener captures target, so clearing it stops the view from keeping the
    // activity reachable.
    toolbarPublicBackView.setOnClickListener(null);
    toolbarPublicBackView = null;

    this.target = null;
  }
}
