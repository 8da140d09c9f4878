/*
 * Binds InformationListActivity's list view by id and routes taps on the back view to
 * onViewClicked through a debouncing listener. unbind clears the field and the listener, and
 * throws if it is called a second time.
 */
package com.talrivel.yly.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.yly.R;

public class InformationListActivity_ViewBinding<T extends InformationListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove its listener, since the activity has no field for the back
   * view.
   */
  private View informationBackView;

  @UiThread
  public InformationListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.informationRecyclerView = Utils.findRequiredViewAsType(source, R.id.information_recyclerView, "field 'informationRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.information_back, "method 'onViewClicked'");
    informationBackView = view;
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

    target.informationRecyclerView = null;

    informationBackView.setOnClickListener(null);
    informationBackView = null;

    this.target = null;
  }
}
