/*
 * Butter Knife binding for GuideChooseLessonOne. The constructor looks up the required
 * RecyclerView in the inflated view and stores it in the fragment field. unbind nulls that field
 * and the target, so unbind can run only once.
 */
package com.talrivel.yly.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.yly.R;

public class GuideChooseLessonOne_ViewBinding<T extends GuideChooseLessonOne> implements Unbinder {
  protected T target;

  @UiThread
  public GuideChooseLessonOne_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.guideChooseRecyclerView = Utils.findRequiredViewAsType(source, R.id.guide_choose_recyclerView, "field 'guideChooseRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.guideChooseRecyclerView = null;

    this.target = null;
  }
}
