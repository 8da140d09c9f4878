/*
 * Binds the two views that FreeLiveFragment declares with @BindView. The constructor looks up each
 * id in the source view, casts it and fails at once if it is missing. unbind clears both fields
 * and drops the target.
 */
package com.talrivel.yly.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.yly.R;

public class FreeLiveFragment_ViewBinding<T extends FreeLiveFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FreeLiveFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.freeLiveRecyclerView = Utils.findRequiredViewAsType(source, R.id.free_live_recyclerView, "field 'freeLiveRecyclerView'", RecyclerView.class);
    target.freeLiveRefresh = Utils.findRequiredViewAsType(source, R.id.free_live_refresh, "field 'freeLiveRefresh'", BGARefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.freeLiveRecyclerView = null;
    target.freeLiveRefresh = null;

    this.target = null;
  }
}
