/*
 * Connects DiscoverFragment's two toolbar fields and its five clickable rows to views found in
 * source. Each row gets a debouncing listener that forwards the clicked view to
 * target.onViewClicked. Each row is also kept in a field here, so unbind can later remove that
 * listener. unbind clears the toolbar fields, detaches every listener and drops the target,
 * throwing if called a second time.
 */
package com.talrivel.yly.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.yly.R;

public class DiscoverFragment_ViewBinding<T extends DiscoverFragment> implements Unbinder {
  protected T target;

  /**
   * Row views are held here only so unbind can detach their listeners.
   */
  private View courseView;
  private View liveView;
  private View moreView;
  private View newsView;
  private View teacherView;

  @UiThread
  public DiscoverFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each lookup before being stored in its own field.
    View view;
    target.toolbarPublicTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_public_title, "field 'toolbarPublicTitle'", TextView.class);
    target.toolbarPublicBack = Utils.findRequiredViewAsType(source, R.id.toolbar_public_back, "field 'toolbarPublicBack'", ImageView.class);
    // findRequiredView throws if the row id is missing, naming onViewClicked in the message.
    view = Utils.findRequiredView(source, R.id.ll_discover_course, "method 'onViewClicked'");
    courseView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap starts one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_discover_live, "method 'onViewClicked'");
    liveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_discover_more, "method 'onViewClicked'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_discover_news, "method 'onViewClicked'");
    newsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_discover_teacher, "method 'onViewClicked'");
    teacherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarPublicTitle = null;
    target.toolbarPublicBack = null;

    // Clearing each listener keeps a late click from reaching a fragment whose views are gone.
    courseView.setOnClickListener(null);
    courseView = null;
    liveView.setOnClickListener(null);
    liveView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    newsView.setOnClickListener(null);
    newsView = null;
    teacherView.setOnClickListener(null);
    teacherView = null;

    this.target = null;
  }
}
