/*
 * Butter Knife binding for MyQuestionFreeFragment. The constructor looks up the required list and
 * refresh layout by id and stores them in the fragment. unbind sets both back to null and drops
 * the target, and calling it a second time throws IllegalStateException.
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

public class MyQuestionFreeFragment_ViewBinding<T extends MyQuestionFreeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyQuestionFreeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The id has to be in the inflated layout, or the lookup fails during binding.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.class_list_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.class_list_refresh, "field 'refreshLayout'", BGARefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
