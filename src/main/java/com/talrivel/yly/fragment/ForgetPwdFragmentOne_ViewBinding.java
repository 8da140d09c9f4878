/*
 * Binds step one's phone field and routes taps on the next button to onViewClicked through a
 * debouncing listener. unbind clears both, and a second unbind throws.
 */
package com.talrivel.yly.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.yly.R;

public class ForgetPwdFragmentOne_ViewBinding<T extends ForgetPwdFragmentOne> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener from the next button.
   */
  private View forgetNextOneView;

  @UiThread
  public ForgetPwdFragmentOne_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws when the id is absent or isn't an EditText.
    target.forgetPhoneEdt = Utils.findRequiredViewAsType(source, R.id.forget_phone_edt, "field 'forgetPhoneEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forget_next_one, "method 'onViewClicked'");
    forgetNextOneView = view;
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

    target.forgetPhoneEdt = null;

    // The listener goes before the target is dropped, so no late tap reaches a cleared fragment.
    forgetNextOneView.setOnClickListener(null);
    forgetNextOneView = null;

    this.target = null;
  }
}
