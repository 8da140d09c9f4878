/*
 * Connects the fields of a LiveListNewAct to the views of its layout and routes clicks on the back
 * button and both filter headers to onViewClicked. The constructor finds every view at once and
 * installs debounced listeners. unbind later nulls the fields and removes those listeners. Each
 * binding can be unbound only once.
 */
package com.talrivel.yly.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.yly.R;

public class LiveListNewAct_ViewBinding<T extends LiveListNewAct> implements Unbinder {
  /**
   * Activity being bound; set to null by unbind so a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept so unbind can detach listeners even after the target's field for the same view is set to
   * null.
   */
  private View toolbarPublicBackView;

  private View classificationLayoutView;

  private View sortLayoutView;

  @UiThread
  public LiveListNewAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is looked up once, cast for the field, and
    // also given a listener; the description names both uses, so a missing id reports either.
    view = Utils.findRequiredView(source, R.id.toolbar_public_back, "field 'toolbarPublicBack' and method 'onViewClicked'");
    target.toolbarPublicBack = Utils.castView(view, R.id.toolbar_public_back, "field 'toolbarPublicBack'", ImageView.class);
    toolbarPublicBackView = view;
    // Debouncing filters rapid repeat taps before onViewClicked runs, so the back button does not
    // call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarPublicTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_public_title, "field 'toolbarPublicTitle'", TextView.class);
    target.recLive = Utils.findRequiredViewAsType(source, R.id.rec_live, "field 'recLive'", RecyclerView.class);
    target.classificationText = Utils.findRequiredViewAsType(source, R.id.classification_text, "field 'classificationText'", TextView.class);
    target.classificationImage = Utils.findRequiredViewAsType(source, R.id.classification_image, "field 'classificationImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.classification_layout, "field 'classificationLayout' and method 'onViewClicked'");
    target.classificationLayout = Utils.castView(view, R.id.classification_layout, "field 'classificationLayout'", LinearLayout.class);
    classificationLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sortText = Utils.findRequiredViewAsType(source, R.id.sort_text, "field 'sortText'", TextView.class);
    target.sortImage = Utils.findRequiredViewAsType(source, R.id.sort_image, "field 'sortImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sort_layout, "field 'sortLayout' and method 'onViewClicked'");
    target.sortLayout = Utils.castView(view, R.id.sort_layout, "field 'sortLayout'", LinearLayout.class);
    sortLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.courseListTitleBottomLine = Utils.findRequiredViewAsType(source, R.id.courseList_title_bottom_line, "field 'courseListTitleBottomLine'", TextView.class);
    // Every lookup here is required, so a layout without one of these ids fails when the binding
    // is created rather than at first use.
    target.courseListRefresh = Utils.findRequiredViewAsType(source, R.id.courseList_refresh, "field 'courseListRefresh'", BGARefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of failing on the already-null listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarPublicBack = null;
    target.toolbarPublicTitle = null;
    target.recLive = null;
    target.classificationText = null;
    target.classificationImage = null;
    target.classificationLayout = null;
    target.sortText = null;
    target.sortImage = null;
    target.sortLayout = null;
    target.courseListTitleBottomLine = null;
    target.courseListRefresh = null;

    // Listeners capture the target, so they are removed before the view references are dropped to
    // avoid keeping the activity reachable.
    toolbarPublicBackView.setOnClickListener(null);
    toolbarPublicBackView = null;
    classificationLayoutView.setOnClickListener(null);
    classificationLayoutView = null;
    sortLayoutView.setOnClickListener(null);
    sortLayoutView = null;

    this.target = null;
  }
}
