/*
 * Binds GuideChooseLessonActivity's close image and fragment container by id when constructed, and
 * sends debounced clicks on the close image to onViewClicked(). unbind sets both fields to null
 * and detaches the listener. The close view is kept in a field only so that unbind can reach it.
 */
package com.talrivel.yly.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.yly.R;

public class GuideChooseLessonActivity_ViewBinding<T extends GuideChooseLessonActivity> implements Unbinder {
  protected T target;

  private View guideChooseLessonCloseView;

  @UiThread
  public GuideChooseLessonActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If the layout has no guide_choose_lesson_close, findRequiredView throws with this
    // description when the binding is constructed.
    view = Utils.findRequiredView(source, R.id.guide_choose_lesson_close, "field 'guideChooseLessonClose' and method 'onViewClicked'");
    target.guideChooseLessonClose = Utils.castView(view, R.id.guide_choose_lesson_close, "field 'guideChooseLessonClose'", ImageView.class);
    guideChooseLessonCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.guideChooseLessonFragment = Utils.findRequiredViewAsType(source, R.id.guide_choose_lesson_fragment, "field 'guideChooseLessonFragment'", FrameLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.guideChooseLessonClose = null;
    target.guideChooseLessonFragment = null;

    guideChooseLessonCloseView.setOnClickListener(null);
    guideChooseLessonCloseView = null;

    this.target = null;
  }
}
