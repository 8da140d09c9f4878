/*
 * Binds TeacherListAct's recycler, title bar, title, back arrow and refresh layout by id into its
 * fields. Taps on the back arrow go to the argument-free onViewClicked through a debouncing
 * listener. The back arrow is the only view that takes clicks, so it is the one view kept
 * privately for unbind to detach. unbind nulls all five activity fields and throws if called again
 * after target has been cleared.
 */
package com.talrivel.yly.activity;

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

public class TeacherListAct_ViewBinding<T extends TeacherListAct> implements Unbinder {
  protected T target;

  private View backView;

  @UiThread
  public TeacherListAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.chexperRec = Utils.findRequiredViewAsType(source, R.id.chexper_rec, "field 'chexperRec'", RecyclerView.class);
    target.title_lin = Utils.findRequiredViewAsType(source, R.id.title_lin, "field 'title_lin'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_public_title, "field 'title'", TextView.class);
    // The back view is looked up once, cast for the field and reused for the listener, which calls
    // onViewClicked without passing the tapped view.
    view = Utils.findRequiredView(source, R.id.toolbar_public_back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.toolbar_public_back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.chooselessonExperRefresh = Utils.findRequiredViewAsType(source, R.id.chooselesson_exper_refresh, "field 'chooselessonExperRefresh'", BGARefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chexperRec = null;
    target.title_lin = null;
    target.title = null;
    target.back = null;
    target.chooselessonExperRefresh = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
