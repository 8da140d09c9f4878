/*
 * Fills the fragment's RecyclerView, refresh layout and user-name TextView fields from the
 * inflated view, and clears them on unbind. Each lookup in the constructor fails if the id is
 * missing from source or the view has another type. unbind nulls all three fields and the target,
 * so calling it twice throws IllegalStateException.
 */
package com.talrivel.yly.community.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import com.talrivel.yly.R;

public class ClassHotFragment_ViewBinding<T extends ClassHotFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ClassHotFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.classListRecyclerView = Utils.findRequiredViewAsType(source, R.id.class_list_recyclerView, "field 'classListRecyclerView'", RecyclerView.class);
    target.classListRefresh = Utils.findRequiredViewAsType(source, R.id.class_list_refresh, "field 'classListRefresh'", BGARefreshLayout.class);
    // The header text that setUserName writes into.
    target.classUserName = Utils.findRequiredViewAsType(source, R.id.class_user_name, "field 'classUserName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.classListRecyclerView = null;
    target.classListRefresh = null;
    target.classUserName = null;

    this.target = null;
  }
}
