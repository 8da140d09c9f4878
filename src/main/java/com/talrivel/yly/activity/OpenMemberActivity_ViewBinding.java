/*
 * Binds the membership screen's list, empty panel and "open now" button to the activity. It sends
 * clicks on "open now" and on the back arrow to the same debounced onViewClicked(View). It keeps
 * both clickable views itself so that unbind can remove their listeners after clearing the
 * target's fields.
 */
package com.talrivel.yly.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.yly.R;

public class OpenMemberActivity_ViewBinding<T extends OpenMemberActivity> implements Unbinder {
  protected T target;

  /**
   * The same view as target.open_now, kept here because unbind clears the target field before it
   * detaches the listener.
   */
  private View open_nowView;

  /**
   * The back arrow has no activity field, so this reference is the only one unbind can use.
   */
  private View memberListBackView;

  @UiThread
  public OpenMemberActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.memberListRecyclerView = Utils.findRequiredViewAsType(source, R.id.member_list_recyclerView, "field 'memberListRecyclerView'", RecyclerView.class);
    target.no_record = Utils.findRequiredViewAsType(source, R.id.no_record, "field 'no_record'", RelativeLayout.class);
    // One lookup serves both the field and the click; castView checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.open_now, "field 'open_now' and method 'onViewClicked'");
    target.open_now = Utils.castView(view, R.id.open_now, "field 'open_now'", Button.class);
    open_nowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_list_back, "method 'onViewClicked'");
    memberListBackView = view;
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
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.memberListRecyclerView = null;
    target.no_record = null;
    target.open_now = null;

    // Removes the listeners that capture target, so the views no longer keep the activity
    // reachable.
    open_nowView.setOnClickListener(null);
    open_nowView = null;
    memberListBackView.setOnClickListener(null);
    memberListBackView = null;

    this.target = null;
  }
}
