/*
 * Binds the catalog RecyclerView field of LiveDetailNewCatalogFrg from its inflated layout and
 * clears it again in unbind. A missing id throws at bind time, and a second unbind throws because
 * the target is already null.
 */
package com.talrivel.yly.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.yly.R;

public class LiveDetailNewCatalogFrg_ViewBinding<T extends LiveDetailNewCatalogFrg> implements Unbinder {
  protected T target;

  @UiThread
  public LiveDetailNewCatalogFrg_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.liveCatalogRecyclerView = Utils.findRequiredViewAsType(source, R.id.live_catalog_recyclerView, "field 'liveCatalogRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the field drops the fragment's hold on the list once its views are gone.
    target.liveCatalogRecyclerView = null;

    this.target = null;
  }
}
