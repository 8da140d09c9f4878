/*
 * Wires the gains screen's layout into a QaGainsActivity and sends four clickable views to its one
 * onViewClicked handler. The constructor finds each view in the source hierarchy by id and stores
 * typed references in the target's fields. It also keeps its own references to the clicked views,
 * so their listeners can be removed later. unbind undoes all of this: it nulls the target fields,
 * detaches every listener and clears the target, and a second call throws.
 */
package com.talrivel.yly.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.yly.R;

public class QaGainsActivity_ViewBinding<T extends QaGainsActivity> implements Unbinder {
  /**
   * Set to null by unbind; a null value here is how unbind tells that bindings were already
   * cleared.
   */
  protected T target;

  private View gainsTitleBackView;

  private View cashToAccountView;

  private View myAccountView;

  private View gainsInfoView;

  /**
   * Every lookup is required and throws with the description string if its id is missing from
   * source, so the layout must hold all eight ids.
   */
  @UiThread
  public QaGainsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.gains_title_back, "field 'gainsTitleBack' and method 'onViewClicked'");
    target.gainsTitleBack = Utils.castView(view, R.id.gains_title_back, "field 'gainsTitleBack'", ImageView.class);
    gainsTitleBackView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled on the main thread, so rapid taps produce fewer onViewClicked calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gainsListRefresh = Utils.findRequiredViewAsType(source, R.id.gains_list_refresh, "field 'gainsListRefresh'", BGARefreshLayout.class);
    target.gainsList = Utils.findRequiredViewAsType(source, R.id.gains_list, "field 'gainsList'", RecyclerView.class);
    target.allGains = Utils.findRequiredViewAsType(source, R.id.all_gains, "field 'allGains'", TextView.class);
    target.readyCash = Utils.findRequiredViewAsType(source, R.id.ready_cash, "field 'readyCash'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cash_to_account, "field 'cashToAccount' and method 'onViewClicked'");
    target.cashToAccount = Utils.castView(view, R.id.cash_to_account, "field 'cashToAccount'", TextView.class);
    cashToAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // my_account has no field on the target; this view is kept only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.my_account, "method 'onViewClicked'");
    myAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // gains_info is also click-only, with the same single handler; the handler tells the views
    // apart by id.
    view = Utils.findRequiredView(source, R.id.gains_info, "method 'onViewClicked'");
    gainsInfoView = view;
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

    target.gainsTitleBack = null;
    target.gainsListRefresh = null;
    target.gainsList = null;
    target.allGains = null;
    target.readyCash = null;
    target.cashToAccount = null;

    // Removing each listener breaks the link from the view back to the target, so a later click
    // cannot reach an activity whose fields are now null.
    gainsTitleBackView.setOnClickListener(null);
    gainsTitleBackView = null;
    cashToAccountView.setOnClickListener(null);
    cashToAccountView = null;
    myAccountView.setOnClickListener(null);
    myAccountView = null;
    gainsInfoView.setOnClickListener(null);
    gainsInfoView = null;

    this.target = null;
  }
}
