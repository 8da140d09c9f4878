/*
 * Connects DownloadSelectActivity's views and clicks to its layout. The constructor looks up the
 * title and list views by id and stores them in the activity's fields, then sets the back and
 * manage views to call onViewClicked. unbind undoes all of this and can run only once for each
 * binding.
 */
package com.talrivel.yly.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.yly.R;

public class DownloadSelectActivity_ViewBinding<T extends DownloadSelectActivity> implements Unbinder {
  protected T target;

  private View downloadSelectBackView;

  private View downloadSelectManageView;

  @UiThread
  public DownloadSelectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.downloadSelectTitle = Utils.findRequiredViewAsType(source, R.id.download_select_title, "field 'downloadSelectTitle'", TextView.class);
    target.downloadSelectRecyclerView = Utils.findRequiredViewAsType(source, R.id.download_select_recyclerView, "field 'downloadSelectRecyclerView'", RecyclerView.class);
    // A required lookup fails at once when the id is missing from source, naming the field or
    // method in its message.
    view = Utils.findRequiredView(source, R.id.download_select_back, "method 'onViewClicked'");
    downloadSelectBackView = view;
    // The debouncing listener drops taps that come before an earlier tap has been handled, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.download_select_manage, "method 'onViewClicked'");
    downloadSelectManageView = view;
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
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.downloadSelectTitle = null;
    target.downloadSelectRecyclerView = null;

    // Removing the listeners means the views no longer hold the activity as their target.
    downloadSelectBackView.setOnClickListener(null);
    downloadSelectBackView = null;
    downloadSelectManageView.setOnClickListener(null);
    downloadSelectManageView = null;

    this.target = null;
  }
}
