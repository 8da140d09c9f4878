/*
 * Binds TopicDetailsActivity's ten view fields to its layout through Butter Knife's helpers and
 * makes the class row clickable. The constructor looks up each view by id, casting it to the
 * field's type, and sends clicks on toClass_lin to the activity's argument-free onViewClicked.
 * unbind clears the fields and that listener and may run only once.
 */
package com.talrivel.yly.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.yly.R;

public class TopicDetailsActivity_ViewBinding<T extends TopicDetailsActivity> implements Unbinder {
  protected T target;

  private View toClassLinView;

  @UiThread
  public TopicDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // back and report are only bound as fields; no listener is set on them here.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.report = Utils.findRequiredViewAsType(source, R.id.report, "field 'report'", ImageView.class);
    target.commentListView = Utils.findRequiredViewAsType(source, R.id.topic_comment_list_view, "field 'commentListView'", RecyclerView.class);
    target.commentListRefresh = Utils.findRequiredViewAsType(source, R.id.comment_list_refresh, "field 'commentListRefresh'", BGARefreshLayout.class);
    target.topicCommentNum = Utils.findRequiredViewAsType(source, R.id.topic_comment_num, "field 'topicCommentNum'", TextView.class);
    target.topicLikeNum = Utils.findRequiredViewAsType(source, R.id.topic_like_num, "field 'topicLikeNum'", TextView.class);
    // Each lookup throws when the id is missing or the view is not of the given type;
    // topicShareNum, for instance, must be an ImageView.
    target.topicShareNum = Utils.findRequiredViewAsType(source, R.id.topic_share_num, "field 'topicShareNum'", ImageView.class);
    target.classIcon = Utils.findRequiredViewAsType(source, R.id.class_icon, "field 'classIcon'", SimpleDraweeView.class);
    target.className = Utils.findRequiredViewAsType(source, R.id.class_name, "field 'className'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toClass_lin, "field 'toClassLin' and method 'onViewClicked'");
    target.toClassLin = Utils.castView(view, R.id.toClass_lin, "field 'toClassLin'", LinearLayout.class);
    toClassLinView = view;
    // Debounced, so a quick double tap calls onViewClicked only once.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.report = null;
    target.commentListView = null;
    target.commentListRefresh = null;
    target.topicCommentNum = null;
    target.topicLikeNum = null;
    target.topicShareNum = null;
    target.classIcon = null;
    target.className = null;
    target.toClassLin = null;

    // Only toClassLin has a listener, so it is the only view detached here.
    toClassLinView.setOnClickListener(null);
    toClassLinView = null;

    this.target = null;
  }
}
