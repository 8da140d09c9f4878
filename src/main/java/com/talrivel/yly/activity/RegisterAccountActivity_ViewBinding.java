/*
 * Connects RegisterAccountActivity's annotated fields and click handler to views found under the
 * given root view. The constructor looks up each required view and casts it into the matching
 * field. For clickable views it also installs a DebouncingOnClickListener that forwards to
 * onViewClicked and keeps the view in a private field. unbind reverses this: it clears the
 * activity's fields, removes each stored listener and drops the target, so a second call throws
 * IllegalStateException.
 */
package com.talrivel.yly.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.yly.R;

public class RegisterAccountActivity_ViewBinding<T extends RegisterAccountActivity> implements Unbinder {
  protected T target;

  private View registerTitleBackView;

  private View registerGetVerficationView;

  private View registermsgTvView;

  private View registerSuccessTvView;

  private View registermsg2TvView;

  @UiThread
  public RegisterAccountActivity_ViewBinding(final T target, View source) {
    // target is stored first because unbind uses it both as the object to clear and as the sign
    // that the bindings are still active.
    this.target = target;

    View view;
    // The description string is used in the error thrown when the id is missing from the layout,
    // naming both the field and the method that needed it.
    view = Utils.findRequiredView(source, R.id.register_title_back, "field 'registerTitleBack' and method 'onViewClicked'");
    target.registerTitleBack = Utils.castView(view, R.id.register_title_back, "field 'registerTitleBack'", ImageView.class);
    registerTitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Text fields and the checkbox are bound without listeners, so no private view reference is
    // kept for them.
    target.registerAccountEdt = Utils.findRequiredViewAsType(source, R.id.register_account_edt, "field 'registerAccountEdt'", EditText.class);
    target.registerVerificationEdt = Utils.findRequiredViewAsType(source, R.id.register_verification_edt, "field 'registerVerificationEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_getVerfication, "field 'registerGetVerfication' and method 'onViewClicked'");
    target.registerGetVerfication = Utils.castView(view, R.id.register_getVerfication, "field 'registerGetVerfication'", TextView.class);
    registerGetVerficationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.registerPwdEdt = Utils.findRequiredViewAsType(source, R.id.register_pwd_edt, "field 'registerPwdEdt'", EditText.class);
    target.registerYesCkb = Utils.findRequiredViewAsType(source, R.id.register_yes_ckb, "field 'registerYesCkb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.registermsg_tv, "field 'registermsgTv' and method 'onViewClicked'");
    target.registermsgTv = Utils.castView(view, R.id.registermsg_tv, "field 'registermsgTv'", TextView.class);
    registermsgTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A View holds a single click listener, so this one is replaced if the activity later calls
    // setOnClickListener on the same view.
    view = Utils.findRequiredView(source, R.id.register_success_tv, "field 'registerSuccessTv' and method 'onViewClicked'");
    target.registerSuccessTv = Utils.castView(view, R.id.register_success_tv, "field 'registerSuccessTv'", TextView.class);
    registerSuccessTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // registermsg2_tv has a click handler but no field, so the view is kept only so that unbind
    // can detach its listener.
    view = Utils.findRequiredView(source, R.id.registermsg2_tv, "method 'onViewClicked'");
    registermsg2TvView = view;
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
    // A null target means unbind already ran; this check stops the clearing below from running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.registerTitleBack = null;
    target.registerAccountEdt = null;
    target.registerVerificationEdt = null;
    target.registerGetVerfication = null;
    target.registerPwdEdt = null;
    target.registerYesCkb = null;
    target.registermsgTv = null;
    target.registerSuccessTv = null;

    // Each stored view has its listener removed, so the view no longer reaches the activity
    // through the handler.
    registerTitleBackView.setOnClickListener(null);
    registerTitleBackView = null;
    registerGetVerficationView.setOnClickListener(null);
    registerGetVerficationView = null;
    registermsgTvView.setOnClickListener(null);
    registermsgTvView = null;
    registerSuccessTvView.setOnClickListener(null);
    registerSuccessTvView = null;
    registermsg2TvView.setOnClickListener(null);
    registermsg2TvView = null;

    this.target = null;
  }
}
