/*
 * Connects a CompleteInformationActivity to its layout: each required view is found in source by
 * id, cast and stored on the target. The back button, code request button, agreement text and
 * submit button each get a listener that forwards the click to target.onViewClicked. unbind nulls
 * the eight target fields, removes those four listeners and clears target. It must not be called
 * twice, since a second call throws IllegalStateException.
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

public class CompleteInformationActivity_ViewBinding<T extends CompleteInformationActivity> implements Unbinder {
  protected T target;
  /**
   * Clickable views are kept separately so unbind can detach their listeners after the target's
   * fields are nulled.
   */
  private View registerTitleBackView;
  private View registerGetVerficationView;
  private View registermsgTvView;
  private View registerSuccessTvView;



  @UiThread
  public CompleteInformationActivity_ViewBinding(final T target, View source) {
    this.target = target;
    View view;
    // Throws if register_title_back is missing from source. The string only serves that error
    // message.
    view = Utils.findRequiredView(source,R.id.register_title_back, "field 'registerTitleBack' and method 'onViewClicked'");

    target.registerTitleBack = Utils.castView(view, R.id.register_title_back, "field 'registerTitleBack'", ImageView.class);
    registerTitleBackView = view;
    // The listener holds the final target, so the view keeps the activity reachable until unbind
    // removes the listener. Clicks arriving before the current one is handled on the main thread
    // are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    // findRequiredViewAsType fails at bind time if the found view is not the requested EditText or
    // CheckBox.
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
    view = Utils.findRequiredView(source, R.id.register_success_tv, "field 'registerSuccessTv' and method 'onViewClicked'");
    target.registerSuccessTv = Utils.castView(view, R.id.register_success_tv, "field 'registerSuccessTv'", TextView.class);
    registerSuccessTvView = view;
    // The submit button's click reaches the same onViewClicked as the other three, and the
    // activity dispatches on view id.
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
    // A null target shows the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.registerTitleBack = null;
    target.registerAccountEdt = null;
    target.registerVerificationEdt = null;
    target.registerGetVerfication = null;
    target.registerPwdEdt = null;
    target.registerYesCkb = null;
    target.registermsgTv = null;
    target.registerSuccessTv = null;

    registerTitleBackView.setOnClickListener(null);
    registerTitleBackView = null;
    registerGetVerficationView.setOnClickListener(null);
    registerGetVerficationView = null;
    registermsgTvView.setOnClickListener(null);
    registermsgTvView = null;
    registerSuccessTvView.setOnClickListener(null);
    registerSuccessTvView = null;

    // Cleared last, so the check above rejects any later unbind.
    this.target = null;
  }
}
