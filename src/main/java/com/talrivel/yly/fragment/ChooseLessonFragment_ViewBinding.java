/*
 * Fills the fragment's tab strip and ViewPager fields from the inflated layout and wires the
 * search view to onViewClicked. It keeps that view in a field so unbind can remove the listener,
 * then nulls the fragment fields and the target. Calling unbind twice throws.
 */
package com.talrivel.yly.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.talrivel.yly.R;

public class ChooseLessonFragment_ViewBinding<T extends ChooseLessonFragment> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind can detach the click listener.
   */
  private View chooselessonSearchView;

  @UiThread
  public ChooseLessonFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.chooselessonTablayout = Utils.findRequiredViewAsType(source, R.id.chooselesson_tablayout, "field 'chooselessonTablayout'", SlidingTabLayout.class);
    target.chooselessonViewpager = Utils.findRequiredViewAsType(source, R.id.chooselesson_viewpager, "field 'chooselessonViewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.chooselesson_search, "method 'onViewClicked'");
    chooselessonSearchView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one is
    // handled, then forwards the click to target.onViewClicked.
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

    target.chooselessonTablayout = null;
    target.chooselessonViewpager = null;

    // Removing the listener releases the anonymous class, which holds the fragment through the
    // captured final target.
    chooselessonSearchView.setOnClickListener(null);
    chooselessonSearchView = null;

    this.target = null;
  }
}
