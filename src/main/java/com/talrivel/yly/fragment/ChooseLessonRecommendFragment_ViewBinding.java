/*
 * Binds the recommendation RecyclerView field from the inflated layout, throwing if the view is
 * missing or of another type, and clears it on unbind.
 */
package com.talrivel.yly.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.yly.R;

public class ChooseLessonRecommendFragment_ViewBinding<T extends ChooseLessonRecommendFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ChooseLessonRecommendFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recommendRecyclerView = Utils.findRequiredViewAsType(source, R.id.recommend_recyclerView, "field 'recommendRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recommendRecyclerView = null;

    this.target = null;
  }
}
