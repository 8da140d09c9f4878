/*
 * Binds the two password fields of the last step and routes taps on the finish button to
 * onViewClicked through a debouncing listener. unbind clears the fields and listener, and a second
 * call throws.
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

public class ForgetPwdFragmentThree_ViewBinding<T extends ForgetPwdFragmentThree> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the finish button's listener.
   */
  private View forgetFinishView;

  @UiThread
  public ForgetPwdFragmentThree_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a view that isn't an EditText throws here, naming the field in the message.
    target.forgetPwdEdt = Utils.findRequiredViewAsType(source, R.id.forget_pwd_edt, "field 'forgetPwdEdt'", EditText.class);
    target.forgetPwdAgainEdt = Utils.findRequiredViewAsType(source, R.id.forget_pwd_again_edt, "field 'forgetPwdAgainEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forget_finish, "method 'onViewClicked'");
    forgetFinishView = view;
    // Repeated quick taps are collapsed, so one tap sends one setPerfectPwd request.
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

    target.forgetPwdEdt = null;
    target.forgetPwdAgainEdt = null;

    // Detaching first keeps late taps away from the cleared fields.
    forgetFinishView.setOnClickListener(null);
    forgetFinishView = null;

    this.target = null;
  }
}
