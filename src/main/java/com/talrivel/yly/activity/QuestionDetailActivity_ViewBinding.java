/*
 * Connects the question detail layout to a QuestionDetailActivity: nine views are looked up by id
 * and stored in the target's fields, and three of them (back, comment and like) forward clicks to
 * the target's onViewClicked. The constructor runs on the UI thread once the layout exists,
 * because every lookup is required and throws when an id is missing or the view has the wrong
 * type. The private fields hold the three clickable views so unbind can detach their listeners.
 * unbind reverses the constructor and may run only once: afterwards target is null and a repeat
 * call throws.
 */
package com.talrivel.yly.activity;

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

import com.talrivel.yly.R;

public class QuestionDetailActivity_ViewBinding<T extends QuestionDetailActivity> implements Unbinder {
  protected T target;

  private View questionDetailBackView;

  private View questionDetailCommentView;

  private View questionDetailLikeView;

  @UiThread
  public QuestionDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error raised when question_detail_back is not in
    // source.
    view = Utils.findRequiredView(source, R.id.question_detail_back, "field 'questionDetailBack' and method 'onViewClicked'");
    // castView checks that the found view really is an ImageView before assigning it, so a type
    // mismatch in the layout fails here and not later inside the activity.
    target.questionDetailBack = Utils.castView(view, R.id.question_detail_back, "field 'questionDetailBack'", ImageView.class);
    questionDetailBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.questionDetailLikeImg = Utils.findRequiredViewAsType(source, R.id.question_detail_like_img, "field 'questionDetailLikeImg'", ImageView.class);
    target.questionDetailRecyclerView = Utils.findRequiredViewAsType(source, R.id.question_detail_recyclerView, "field 'questionDetailRecyclerView'", RecyclerView.class);
    target.questionDetailRefresh = Utils.findRequiredViewAsType(source, R.id.question_detail_refresh, "field 'questionDetailRefresh'", BGARefreshLayout.class);
    target.questionDetailCommentNum = Utils.findRequiredViewAsType(source, R.id.question_detail_commentNum, "field 'questionDetailCommentNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.question_detail_comment, "field 'questionDetailComment' and method 'onViewClicked'");
    // The comment entry is a LinearLayout container, and the click listener sits on the container
    // itself.
    target.questionDetailComment = Utils.castView(view, R.id.question_detail_comment, "field 'questionDetailComment'", LinearLayout.class);
    questionDetailCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.questionDetailIslike = Utils.findRequiredViewAsType(source, R.id.question_detail_islike, "field 'questionDetailIslike'", TextView.class);
    view = Utils.findRequiredView(source, R.id.question_detail_like, "field 'questionDetailLike' and method 'onViewClicked'");
    target.questionDetailLike = Utils.castView(view, R.id.question_detail_like, "field 'questionDetailLike'", LinearLayout.class);
    questionDetailLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A field binding only; it gets no listener, so unbind just nulls the field.
    target.questionDetailBotoomBtn = Utils.findRequiredViewAsType(source, R.id.question_detail_botoom_btn, "field 'questionDetailBotoomBtn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind; the target reference is the only state that records whether
    // the bindings are live.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.questionDetailBack = null;
    target.questionDetailLikeImg = null;
    target.questionDetailRecyclerView = null;
    target.questionDetailRefresh = null;
    target.questionDetailCommentNum = null;
    target.questionDetailComment = null;
    target.questionDetailIslike = null;
    target.questionDetailLike = null;
    target.questionDetailBotoomBtn = null;

    // The listeners are detached after the fields are nulled; neither step reads what the other
    // clears, so their order does not matter.
    questionDetailBackView.setOnClickListener(null);
    questionDetailBackView = null;
    questionDetailCommentView.setOnClickListener(null);
    questionDetailCommentView = null;
    questionDetailLikeView.setOnClickListener(null);
    questionDetailLikeView = null;

    this.target = null;
  }
}
