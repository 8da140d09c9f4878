/*
 * Binds the activity's views and click handlers from a layout root and releases them again. The
 * constructor looks up each required view by id and casts it into the activity's fields. For the
 * five clickable controls it keeps a reference and installs a debouncing listener that forwards to
 * onViewClicked. unbind nulls the activity's view fields, detaches each listener and clears
 * target, so a second call throws IllegalStateException.
 */
package com.talrivel.yly.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.yly.R;

public class DownloadedNewActivity_ViewBinding<T extends DownloadedNewActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  private View downloadEdEditView;  //编辑

  private View allCkbView;  //全选按钮

  private View downloadedDelView;  //删除按钮

  private View downloadEdTitleBackView;  //返回按钮

  private View downloadingMoreView;  //下载更多

  @UiThread
  public DownloadedNewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.downloadEdTitle = Utils.findRequiredViewAsType(source, R.id.download_ed_title, "field 'downloadEdTitle'", TextView.class);
    View view;
    // The description string is the message used when the id is missing from the layout, naming
    // the field and method that need it.
    view = Utils.findRequiredView(source, R.id.download_ed_edit, "field 'downloadEdEdit' and method 'onViewClicked'");
    target.downloadEdEdit = Utils.castView(view, R.id.download_ed_edit, "field 'downloadEdEdit'", TextView.class);
    downloadEdEditView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so rapid taps do not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.downloadedRecyclerView = Utils.findRequiredViewAsType(source, R.id.downloaded_recyclerView, "field 'downloadedRecyclerView'", RecyclerView.class);
    target.cachingSpace = Utils.findRequiredViewAsType(source, R.id.caching_space, "field 'cachingSpace'", TextView.class);
    target.usableSpace = Utils.findRequiredViewAsType(source, R.id.usable_space, "field 'usableSpace'", TextView.class);
    view = Utils.findRequiredView(source, R.id.all_ckb, "field 'allCkb' and method 'onViewClicked'");
    target.allCkb = Utils.castView(view, R.id.all_ckb, "field 'allCkb'", CheckBox.class);
    allCkbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.downloaded_del, "field 'downloadedDel' and method 'onViewClicked'");
    target.downloadedDel = Utils.castView(view, R.id.downloaded_del, "field 'downloadedDel'", Button.class);
    downloadedDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back and more-downloads views have no field in the activity, so only the listener is
    // wired, and the view is kept here so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.download_ed_title_back, "method 'onViewClicked'");
    downloadEdTitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.downloading_more, "method 'onViewClicked'");
    downloadingMoreView = view;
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

    target.downloadEdTitle = null;
    target.downloadEdEdit = null;
    target.downloadedRecyclerView = null;
    target.cachingSpace = null;
    target.usableSpace = null;
    target.allCkb = null;
    target.downloadedDel = null;

    // Each listener is removed before its reference is dropped, so the views stop calling into the
    // activity after unbind.
    downloadEdEditView.setOnClickListener(null);
    downloadEdEditView = null;
    allCkbView.setOnClickListener(null);
    allCkbView = null;
    downloadedDelView.setOnClickListener(null);
    downloadedDelView = null;
    downloadEdTitleBackView.setOnClickListener(null);
    downloadEdTitleBackView = null;
    downloadingMoreView.setOnClickListener(null);
    downloadingMoreView = null;

    this.target = null;
  }
}
