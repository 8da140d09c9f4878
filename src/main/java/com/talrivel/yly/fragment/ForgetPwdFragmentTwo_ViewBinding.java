/*
 * Binds the code field and the resend text of step two, and routes taps on resend and next to
 * onViewClicked through debouncing listeners. unbind clears both fields and both listeners, and a
 * second call throws.
 */
package com.talrivel.yly.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.yly.R;

public class ForgetPwdFragmentTwo_ViewBinding<T extends ForgetPwdFragmentTwo> implements Unbinder {
  protected T target;

  private View forgetResendView;

  private View forgetNextTwoView;

  @UiThread
  public ForgetPwdFragmentTwo_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.forgetCodeEdt = Utils.findRequiredViewAsType(source, R.id.forget_code_edt, "field 'forgetCodeEdt'", EditText.class);
    // The resend view is both a field and a click target, so one lookup serves the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.forget_resend, "field 'forgetResend' and method 'onViewClicked'");
    // castView throws when the view isn't a TextView.
    target.forgetResend = Utils.castView(view, R.id.forget_resend, "field 'forgetResend'", TextView.class);
    forgetResendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The next button has no field; it is looked up only to attach the listener.
    view = Utils.findRequiredView(source, R.id.forget_next_two, "method 'onViewClicked'");
    forgetNextTwoView = view;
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

    target.forgetCodeEdt = null;
    target.forgetResend = null;

    // Both listeners are removed before the target is dropped, so no late tap reaches the cleared
    // fragment.
    forgetResendView.setOnClickListener(null);
    forgetResendView = null;
    forgetNextTwoView.setOnClickListener(null);
    forgetNextTwoView = null;

    this.target = null;
  }
}
