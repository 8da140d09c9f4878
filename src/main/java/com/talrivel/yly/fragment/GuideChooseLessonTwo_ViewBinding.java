/*
 * Butter Knife binding for GuideChooseLessonTwo. It finds the required list and OK button in the
 * inflated view and stores them in the fragment. It forwards OK clicks to onViewClicked through a
 * debouncing listener. unbind reverses all of this, also removing the click listener, and may run
 * only once.
 */
package com.talrivel.yly.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.yly.R;

public class GuideChooseLessonTwo_ViewBinding<T extends GuideChooseLessonTwo> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View guideChooseOkView;

  @UiThread
  public GuideChooseLessonTwo_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.guideChooseRecyclerView = Utils.findRequiredViewAsType(source, R.id.guide_choose_recyclerView, "field 'guideChooseRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.guide_choose_ok, "field 'guideChooseOk' and method 'onViewClicked'");
    target.guideChooseOk = Utils.castView(view, R.id.guide_choose_ok, "field 'guideChooseOk'", TextView.class);
    guideChooseOkView = view;
    // The debouncing listener ignores a click that comes too quickly after the previous one, so a
    // double tap runs onViewClicked once.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.guideChooseRecyclerView = null;
    target.guideChooseOk = null;

    // Removing the listener drops its reference to the fragment.
    guideChooseOkView.setOnClickListener(null);
    guideChooseOkView = null;

    this.target = null;
  }
}
