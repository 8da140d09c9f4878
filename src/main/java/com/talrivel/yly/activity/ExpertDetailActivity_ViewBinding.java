/*
 * Connects ExpertDetailActivity's fields and clicks to its layout. The constructor finds each
 * required view by id and casts it to its field's type. The back and ask views are also kept in
 * this object so that unbind can later remove their click listeners, and both forward taps to
 * onViewClicked. unbind clears every field it set and can be called only once.
 */
package com.talrivel.yly.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.yly.R;

public class ExpertDetailActivity_ViewBinding<T extends ExpertDetailActivity> implements Unbinder {
  protected T target;

  private View expertBackView;

  private View expertAskView;

  @UiThread
  public ExpertDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The back view is both a field and a click source, so it is found once and then cast; the
    // cast fails if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.expert_back, "field 'expertBack' and method 'onViewClicked'");
    target.expertBack = Utils.castView(view, R.id.expert_back, "field 'expertBack'", ImageView.class);
    expertBackView = view;
    // The debouncing listener drops taps that come before an earlier tap has been handled, so a
    // double tap on back or ask reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.expertAvatar = Utils.findRequiredViewAsType(source, R.id.expert_avatar, "field 'expertAvatar'", SimpleDraweeView.class);
    target.expertName = Utils.findRequiredViewAsType(source, R.id.expert_name, "field 'expertName'", TextView.class);
    target.expertCareer = Utils.findRequiredViewAsType(source, R.id.expert_career, "field 'expertCareer'", TextView.class);
    target.expertIntro = Utils.findRequiredViewAsType(source, R.id.expert_intro, "field 'expertIntro'", TextView.class);
    // The ask view follows the same find-then-cast pattern, but as a TextView.
    view = Utils.findRequiredView(source, R.id.expert_ask, "field 'expertAsk' and method 'onViewClicked'");
    target.expertAsk = Utils.castView(view, R.id.expert_ask, "field 'expertAsk'", TextView.class);
    expertAskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.expertCourseRecyclerView = Utils.findRequiredViewAsType(source, R.id.expert_course_recyclerView, "field 'expertCourseRecyclerView'", RecyclerView.class);
    target.expertQuestionRecyclerView = Utils.findRequiredViewAsType(source, R.id.expert_question_recyclerView, "field 'expertQuestionRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.expertBack = null;
    target.expertAvatar = null;
    target.expertName = null;
    target.expertCareer = null;
    target.expertIntro = null;
    target.expertAsk = null;
    target.expertCourseRecyclerView = null;
    target.expertQuestionRecyclerView = null;

    // The listeners hold the activity as their target, so removing them frees the views of that
    // reference.
    expertBackView.setOnClickListener(null);
    expertBackView = null;
    expertAskView.setOnClickListener(null);
    expertAskView = null;

    this.target = null;
  }
}
