/*
 * Connects the member screen's avatar, name, state and record list views to the activity's fields,
 * and sends clicks on both the back and the open buttons to the single onViewClicked, which
 * switches on the view id. Every lookup is required, so a missing id fails in the constructor with
 * its description. unbind clears each field and detaches both listeners.
 */
package com.talrivel.yly.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.yly.R;

public class MyMemberActivity_ViewBinding<T extends MyMemberActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are held only so unbind can remove their listeners.
   */
  private View memberBackView;

  private View memberOpenView;

  @UiThread
  public MyMemberActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.memberAvatar = Utils.findRequiredViewAsType(source, R.id.member_avatar, "field 'memberAvatar'", SimpleDraweeView.class);
    target.memberUserName = Utils.findRequiredViewAsType(source, R.id.member_user_name, "field 'memberUserName'", TextView.class);
    target.memberState = Utils.findRequiredViewAsType(source, R.id.member_state, "field 'memberState'", TextView.class);
    target.memberRecordRecyclerView = Utils.findRequiredViewAsType(source, R.id.member_record_recyclerView, "field 'memberRecordRecyclerView'", RecyclerView.class);
    // The same local is reused for each clickable view; its value is saved to a field before being
    // reassigned.
    view = Utils.findRequiredView(source, R.id.member_back, "method 'onViewClicked'");
    memberBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_open, "method 'onViewClicked'");
    memberOpenView = view;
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
    // Fails on a second call, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.memberAvatar = null;
    target.memberUserName = null;
    target.memberState = null;
    target.memberRecordRecyclerView = null;

    memberBackView.setOnClickListener(null);
    memberBackView = null;
    memberOpenView.setOnClickListener(null);
    memberOpenView = null;

    this.target = null;
  }
}
