/*
 * Binds ForgetPwdActivity's back image and fragment container by id, sends debounced clicks on the
 * back image to onViewClicked(), and undoes all of this in unbind, which may run only once per
 * instance.
 */
package com.talrivel.yly.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.yly.R;

public class ForgetPwdActivity_ViewBinding<T extends ForgetPwdActivity> implements Unbinder {
  protected T target;

  private View forgetPwdTitleBackView;

  @UiThread
  public ForgetPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If the id forget_pwd_title_back is missing, findRequiredView throws with this description,
    // so binding fails at once and no field is left null.
    view = Utils.findRequiredView(source, R.id.forget_pwd_title_back, "field 'forgetPwdTitleBack' and method 'onViewClicked'");
    target.forgetPwdTitleBack = Utils.castView(view, R.id.forget_pwd_title_back, "field 'forgetPwdTitleBack'", ImageView.class);
    forgetPwdTitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.forgetPwdFragment = Utils.findRequiredViewAsType(source, R.id.forget_pwd_fragment, "field 'forgetPwdFragment'", FrameLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the first call set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.forgetPwdTitleBack = null;
    target.forgetPwdFragment = null;

    // Clearing the listener drops its captured reference to the activity.
    forgetPwdTitleBackView.setOnClickListener(null);
    forgetPwdTitleBackView = null;

    this.target = null;
  }
}
