/*
 * Wires a ChangeUserInfoActivity to its layout. The constructor looks up each required view in
 * source by id, casts it to the field's type and stores it on the target. It also hooks four
 * clickable views so that every click on them goes to target.onViewClicked. unbind undoes this: it
 * nulls the target's fields, detaches the four listeners and then clears target. Construction must
 * happen on the UI thread after the layout is inflated, and unbind may run only once, because a
 * second call throws IllegalStateException.
 */
package com.talrivel.yly.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.yly.R;

public class ChangeUserInfoActivity_ViewBinding<T extends ChangeUserInfoActivity> implements Unbinder {
  /**
   * Activity that receives the views. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  protected T target;
  /**
   * The four clickable views are also kept here, apart from the target's fields, so unbind can
   * still reach them to remove their listeners after the target's fields are nulled.
   */
  private View changeUserTitleBackView;
  private View changeUserInfoBtnView;
  private View getPhoneVerficationBtnView;
  private View getEmailVerficationView;
  @UiThread
  public ChangeUserInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;
    View view;
    //标题返回按钮
    view = Utils.findRequiredView(source, R.id.change_user_title_back, "field 'changeUserTitleBack' and method 'onViewClicked'");
    target.changeUserTitleBack = Utils.castView(view, R.id.change_user_title_back, "field 'changeUserTitleBack'", ImageView.class);
    changeUserTitleBackView = view;
    // All four listeners capture the final target and call the same onViewClicked, so the activity
    // must tell the buttons apart by view id. DebouncingOnClickListener drops a further click that
    // arrives before the current one has been handled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    //标题
    target.changeUserTitleTv = Utils.findRequiredViewAsType(source, R.id.change_user_title_tv, "field 'changeUserTitleTv'", TextView.class);
    // findRequiredViewAsType combines the lookup with a cast, so a view whose class does not match
    // the requested one fails here rather than later in the activity.
    target.changeNickName = Utils.findRequiredViewAsType(source, R.id.change_nickName, "field 'changeNickName'", EditText.class);
    target.changeRealName = Utils.findRequiredViewAsType(source, R.id.change_realName, "field 'changeRealName'", EditText.class);
    target.changePersonalSign = Utils.findRequiredViewAsType(source, R.id.change_personal_sign, "field 'changePersonalSign'", EditText.class);
    target.changePhoneNumEdt = Utils.findRequiredViewAsType(source, R.id.change_phoneNum_edt, "field 'changePhoneNumEdt'", EditText.class);
    target.changePhoneVerificationEdt = Utils.findRequiredViewAsType(source, R.id.change_phone_verification_edt, "field 'changePhoneVerificationEdt'", EditText.class);
    target.changePhoneNumLayout = Utils.findRequiredViewAsType(source, R.id.change_phoneNum_layout, "field 'changePhoneNumLayout'", LinearLayout.class);
    target.changeEmailEdt = Utils.findRequiredViewAsType(source, R.id.change_email_edt, "field 'changeEmailEdt'", EditText.class);
    target.changeEmailVerificationEdt = Utils.findRequiredViewAsType(source, R.id.change_email_verification_edt, "field 'changeEmailVerificationEdt'", EditText.class);
    target.changeEmailLayout = Utils.findRequiredViewAsType(source, R.id.change_email_layout, "field 'changeEmailLayout'", LinearLayout.class);
    target.changeOldPwd = Utils.findRequiredViewAsType(source, R.id.change_old_pwd, "field 'changeOldPwd'", EditText.class);
    target.changeInputNewpwd = Utils.findRequiredViewAsType(source, R.id.change_input_newpwd, "field 'changeInputNewpwd'", EditText.class);
    target.changeInputNewpwdAgain = Utils.findRequiredViewAsType(source, R.id.change_input_newpwd_again, "field 'changeInputNewpwdAgain'", EditText.class);
    target.changePwdLayout = Utils.findRequiredViewAsType(source, R.id.change_pwd_layout, "field 'changePwdLayout'", LinearLayout.class);
    target.changePerSignLayout = Utils.findRequiredViewAsType(source, R.id.change_personal_sign_layout, "field 'changePerSignLayout'", RelativeLayout.class);
    target.changePerSignPrompt = Utils.findRequiredViewAsType(source, R.id.change_personal_sign_prompt, "field 'changePerSignPrompt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.change_userInfo_btn, "field 'changeUserInfoBtn' and method 'onViewClicked'");
    target.changeUserInfoBtn = Utils.castView(view, R.id.change_userInfo_btn, "field 'changeUserInfoBtn'", TextView.class);
    changeUserInfoBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_phoneNum_getVerfication, "field 'getPhoneVerficationBtn' and method 'onViewClicked'");
    target.getPhoneVerficationBtn = Utils.castView(view, R.id.change_phoneNum_getVerfication, "field 'getPhoneVerficationBtn'", TextView.class);
    getPhoneVerficationBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_email_getVerfication, "field 'getEmailVerfication' and method 'onViewClicked'");
    target.getEmailVerfication = Utils.castView(view, R.id.change_email_getVerfication, "field 'getEmailVerfication'", TextView.class);
    getEmailVerficationView = view;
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
    // A null target means unbind already ran, so repeated calls throw instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.changeUserTitleBack = null;
    target.changeUserTitleTv = null;
    target.changeNickName = null;
    target.changeRealName = null;
    target.changePersonalSign = null;
    target.changePhoneNumEdt = null;
    target.changePhoneVerificationEdt = null;
    target.changePhoneNumLayout = null;
    target.changeEmailEdt = null;
    target.changeEmailVerificationEdt = null;
    target.changeEmailLayout = null;
    target.changeOldPwd = null;
    target.changeInputNewpwd = null;
    target.changeInputNewpwdAgain = null;
    target.changePwdLayout = null;
    target.changePerSignLayout = null;
    target.changePerSignPrompt = null;
    target.changeUserInfoBtn = null;
    target.getPhoneVerficationBtn = null;
    target.getEmailVerfication = null;

    // Removing the listeners breaks the link from each view back to the activity held by the
    // anonymous listener, so the views no longer keep the target reachable.
    changeUserTitleBackView.setOnClickListener(null);
    changeUserTitleBackView = null;
    changeUserInfoBtnView.setOnClickListener(null);
    changeUserInfoBtnView = null;
    getPhoneVerficationBtnView.setOnClickListener(null);
    getPhoneVerficationBtnView = null;
    getEmailVerficationView.setOnClickListener(null);
    getEmailVerficationView = null;

    // Cleared last, after the fields and listeners, so the null check above catches any later
    // call.
    this.target = null;
  }
}
