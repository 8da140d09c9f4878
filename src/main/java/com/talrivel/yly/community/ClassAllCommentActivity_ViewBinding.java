/*
 * Binds the activity's back button, reply list and refresh layout fields to their views by
 * resource id. Butter Knife's findRequiredViewAsType requires each view to exist with the expected
 * type. unbind nulls those fields and forgets the activity, so a second call throws
 * IllegalStateException.
 */
package com.talrivel.yly.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.yly.R;

public class ClassAllCommentActivity_ViewBinding<T extends ClassAllCommentActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ClassAllCommentActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup names its field so that a missing or wrongly typed view fails with a message
    // naming that field.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.allCommentListView = Utils.findRequiredViewAsType(source, R.id.all_comment_list_view, "field 'allCommentListView'", RecyclerView.class);
    target.allCommentListRefresh = Utils.findRequiredViewAsType(source, R.id.all_comment_list_refresh, "field 'allCommentListRefresh'", BGARefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so clearing twice is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.allCommentListView = null;
    target.allCommentListRefresh = null;

    this.target = null;
  }
}
