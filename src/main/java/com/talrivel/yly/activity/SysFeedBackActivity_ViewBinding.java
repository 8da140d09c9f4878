/*
 * Binds SysFeedBackActivity's two text fields and routes clicks on the back and submit views to
 * its onViewClicked. The clickable views are kept in fields so unbind can remove their listeners
 * before it nulls the activity's fields and the target. Each instance binds once and can be
 * unbound only once.
 */
package com.talrivel.yly.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.yly.R;

public class SysFeedBackActivity_ViewBinding<T extends SysFeedBackActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are held only so unbind can remove the listeners set on them.
   */
  private View sysFeedBackView;

  private View sysFeedBackBtnView;

  @UiThread
  public SysFeedBackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.sysFeedbackEdit = Utils.findRequiredViewAsType(source, R.id.sys_feedback_edit, "field 'sysFeedbackEdit'", EditText.class);
    target.sysFeedbackUserNum = Utils.findRequiredViewAsType(source, R.id.sys_feedback_userNum, "field 'sysFeedbackUserNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sys_feed_back, "method 'onViewClicked'");
    sysFeedBackView = view;
    // The debouncing listener drops a repeat click until the current one is handled, so a quick
    // double tap on submit sends one request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sys_feed_back_btn, "method 'onViewClicked'");
    sysFeedBackBtnView = view;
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
    // A second call finds target null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sysFeedbackEdit = null;
    target.sysFeedbackUserNum = null;

    // Nulling both listeners removes the views' references to the activity; the view fields are
    // then cleared so this binding holds nothing either.
    sysFeedBackView.setOnClickListener(null);
    sysFeedBackView = null;
    sysFeedBackBtnView.setOnClickListener(null);
    sysFeedBackBtnView = null;

    this.target = null;
  }
}
