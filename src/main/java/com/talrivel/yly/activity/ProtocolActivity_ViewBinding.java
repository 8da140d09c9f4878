/*
 * Binds ProtocolActivity's three views by id and routes taps on the back arrow to onViewClicked.
 * unbind reverses this and may run only once.
 */
package com.talrivel.yly.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.yly.R;

public class ProtocolActivity_ViewBinding<T extends ProtocolActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener set on the back arrow.
   */
  private View protocolBackView;

  @UiThread
  public ProtocolActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.protocolTitle = Utils.findRequiredViewAsType(source, R.id.protocol_title, "field 'protocolTitle'", TextView.class);
    target.protocolContent = Utils.findRequiredViewAsType(source, R.id.protocol_content, "field 'protocolContent'", TextView.class);
    // One lookup serves both the field and the click listener, so the description names both in
    // the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.protocol_back, "field 'protocolBack' and method 'onViewClicked'");
    target.protocolBack = Utils.castView(view, R.id.protocol_back, "field 'protocolBack'", ImageView.class);
    protocolBackView = view;
    // The debouncing listener ignores taps that follow the first within the same frame, so a fast
    // double tap calls onViewClicked once.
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
    // target is null after the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.protocolTitle = null;
    target.protocolContent = null;
    target.protocolBack = null;

    protocolBackView.setOnClickListener(null);
    protocolBackView = null;

    this.target = null;
  }
}
