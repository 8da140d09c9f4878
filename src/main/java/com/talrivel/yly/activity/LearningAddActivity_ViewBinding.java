/*
 * Binds LearningAddActivity's fragment container field and hooks the close button to its
 * no-argument onViewClicked. unbind undoes both. The close view has no activity field, so it is
 * kept here only for unbind to remove its listener. A second unbind throws because target is
 * already null.
 */
package com.talrivel.yly.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.yly.R;

public class LearningAddActivity_ViewBinding<T extends LearningAddActivity> implements Unbinder {
  protected T target;

  private View guideChooseLessonCloseView;

  @UiThread
  public LearningAddActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.guideChooseLessonFragment = Utils.findRequiredViewAsType(source, R.id.guide_choose_lesson_fragment, "field 'guideChooseLessonFragment'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.guide_choose_lesson_close, "method 'onViewClicked'");
    guideChooseLessonCloseView = view;
    // The debounced listener turns a burst of taps into a single handled click that calls finish.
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

    target.guideChooseLessonFragment = null;

    guideChooseLessonCloseView.setOnClickListener(null);
    guideChooseLessonCloseView = null;

    this.target = null;
  }
}
