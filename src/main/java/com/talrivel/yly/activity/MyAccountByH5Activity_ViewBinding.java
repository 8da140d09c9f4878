/*
 * Binds the account screen's back button, list and refresh layout to the activity's fields and
 * routes back-button clicks to onViewClicked; unbind undoes each step. Every lookup is required
 * and fails with its description when the id is absent, so the source must be the inflated
 * activity layout.
 */
package com.talrivel.yly.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import com.talrivel.yly.R;

public class MyAccountByH5Activity_ViewBinding<T extends MyAccountByH5Activity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the click listener.
   */
  private View myAccountBackView;

  @UiThread
  public MyAccountByH5Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.my_account_back, "field 'myAccountBack' and method 'onViewClicked'");
    target.myAccountBack = Utils.castView(view, R.id.my_account_back, "field 'myAccountBack'", ImageView.class);
    myAccountBackView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myAccountRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_account_recyclerView, "field 'myAccountRecyclerView'", RecyclerView.class);
    target.myAccountRefresh = Utils.findRequiredViewAsType(source, R.id.my_account_refresh, "field 'myAccountRefresh'", BGARefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myAccountBack = null;
    target.myAccountRecyclerView = null;
    target.myAccountRefresh = null;

    // Removing the listener drops its reference to the activity along with the field.
    myAccountBackView.setOnClickListener(null);
    myAccountBackView = null;

    this.target = null;
  }
}
