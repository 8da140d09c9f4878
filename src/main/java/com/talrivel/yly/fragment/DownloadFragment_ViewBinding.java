/*
 * Binds DownloadFragment's recycler view and downloading-count text, and sends clicks on the
 * downloading row to onViewClicked. unbind clears the fields and detaches the listener. Lookups
 * throw when an id is missing or has another type, and a second unbind throws.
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

public class DownloadFragment_ViewBinding<T extends DownloadFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View downloadIngLayoutView;

  @UiThread
  public DownloadFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.downloadRecyclerView = Utils.findRequiredViewAsType(source, R.id.download_recyclerView, "field 'downloadRecyclerView'", RecyclerView.class);
    target.downloadIngNum = Utils.findRequiredViewAsType(source, R.id.download_ing_num, "field 'downloadIngNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.download_ing_layout, "method 'onViewClicked'");
    downloadIngLayoutView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one is
    // handled.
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

    target.downloadRecyclerView = null;
    target.downloadIngNum = null;

    // Removing the listener first stops it from reaching a fragment whose fields are already
    // cleared.
    downloadIngLayoutView.setOnClickListener(null);
    downloadIngLayoutView = null;

    this.target = null;
  }
}
