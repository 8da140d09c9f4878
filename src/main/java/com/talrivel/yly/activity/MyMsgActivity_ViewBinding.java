/*
 * Connects MyMsgActivity's view fields to the views in its layout and sends clicks on four of
 * those views to the target's onViewClicked(View); unbind undoes all of this. The constructor
 * finds each view by id in source, casts it to the field's type and stores it on the target. For
 * the four clickable views it also keeps its own reference so unbind can remove the listener
 * later. unbind may run only once, because a second call finds target null and throws.
 */
package com.talrivel.yly.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.yly.R;

/**
 * T lets the binding serve MyMsgActivity or a subclass. target stays set from construction until
 * unbind clears it, and a null target marks the binding as already unbound.
 */
public class MyMsgActivity_ViewBinding<T extends MyMsgActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener; the target's own field is cleared
   * separately.
   */
  private View registerTitleBackView;

  private View msgEditBtnView;

  private View msgAllBtnView;

  private View msgDelView;

  @UiThread
  public MyMsgActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If the layout lacks this id, findRequiredView fails with an error that names the field and
    // method, so a missing view is caught at bind time rather than surfacing later as a null
    // field.
    view = Utils.findRequiredView(source, R.id.register_title_back, "field 'registerTitleBack' and method 'onViewClicked'");
    target.registerTitleBack = Utils.castView(view, R.id.register_title_back, "field 'registerTitleBack'", ImageView.class);
    registerTitleBackView = view;
    // The clicked view is passed through, so onViewClicked can tell the four buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.msg_edit_btn, "field 'msgEditBtn' and method 'onViewClicked'");
    target.msgEditBtn = Utils.castView(view, R.id.msg_edit_btn, "field 'msgEditBtn'", TextView.class);
    msgEditBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views have no click handling, so one call both finds and casts them, and nothing extra
    // is kept for unbind.
    target.msgRecyclerView = Utils.findRequiredViewAsType(source, R.id.msg_recyclerView, "field 'msgRecyclerView'", RecyclerView.class);
    target.msgRefresh = Utils.findRequiredViewAsType(source, R.id.msg_refresh, "field 'msgRefresh'", BGARefreshLayout.class);
    target.msgCkb = Utils.findRequiredViewAsType(source, R.id.msg_ckb, "field 'msgCkb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.msg_all_btn, "field 'msgAllBtn' and method 'onViewClicked'");
    target.msgAllBtn = Utils.castView(view, R.id.msg_all_btn, "field 'msgAllBtn'", RelativeLayout.class);
    msgAllBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.msg_del, "field 'msgDel' and method 'onViewClicked'");
    target.msgDel = Utils.castView(view, R.id.msg_del, "field 'msgDel'", RelativeLayout.class);
    msgDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.msgBotoom = Utils.findRequiredViewAsType(source, R.id.msg_botoom, "field 'msgBotoom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is cleared at the end, this check makes a second unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.registerTitleBack = null;
    target.msgEditBtn = null;
    target.msgRecyclerView = null;
    target.msgRefresh = null;
    target.msgCkb = null;
    target.msgAllBtn = null;
    target.msgDel = null;
    target.msgBotoom = null;

    // Removing the listeners drops the anonymous classes' references to target, so the activity is
    // no longer held through these views.
    registerTitleBackView.setOnClickListener(null);
    registerTitleBackView = null;
    msgEditBtnView.setOnClickListener(null);
    msgEditBtnView = null;
    msgAllBtnView.setOnClickListener(null);
    msgAllBtnView = null;
    msgDelView.setOnClickListener(null);
    msgDelView = null;

    this.target = null;
  }
}
