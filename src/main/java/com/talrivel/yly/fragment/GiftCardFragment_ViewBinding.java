/*
 * Binds GiftCardFragment's recycler, refresh layout and activation button, and wires the button's
 * clicks to onViewClicked. The button view is also kept in a field so that unbind can remove its
 * listener. unbind then sets every bound field and the target to null.
 */
package com.talrivel.yly.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.yly.R;

public class GiftCardFragment_ViewBinding<T extends GiftCardFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the click listener from this view.
   */
  private View giftActivationView;


  @UiThread
  public GiftCardFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mygiftRecycler = Utils.findRequiredViewAsType(source, R.id.mygift_recycler, "field 'mygiftRecycler'", RecyclerView.class);
    target.mygiftRefresh = Utils.findRequiredViewAsType(source, R.id.mygift_refresh, "field 'mygiftRefresh'", BGARefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.gift_activation, "field 'giftActivation' and method 'onViewClicked'");
    target.giftActivation = Utils.castView(view, R.id.gift_activation, "field 'giftActivation'", RelativeLayout.class);
    giftActivationView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws if unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mygiftRecycler = null;
    target.mygiftRefresh = null;
    target.giftActivation = null;

    // The listener holds the fragment, so it is removed before the view reference is dropped.
    giftActivationView.setOnClickListener(null);
    giftActivationView = null;

    this.target = null;
  }
}
