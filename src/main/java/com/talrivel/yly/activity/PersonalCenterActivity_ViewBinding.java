/*
 * Connects PersonalCenterActivity's @BindView fields and its onViewClicked handler to the views of
 * the layout. The constructor looks up eight display views and assigns them into the target's
 * fields. It then finds twelve clickable rows, keeps each in a field and gives each a debouncing
 * listener that forwards the click to target.onViewClicked. unbind undoes all of this: it clears
 * the target fields, removes each listener and drops the stored views. It works only once, because
 * it nulls target and throws on a second call.
 */
package com.talrivel.yly.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.yly.R;

/**
 * 个人中心
 */
public class PersonalCenterActivity_ViewBinding<T extends PersonalCenterActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; it becomes null after unbind, and a second unbind checks for
   * that null and throws.
   */
  protected T target;

  /**
   * Clickable views are kept only so that unbind can detach their listeners.
   */
  private View personalTitleBackView;

  private View personalChangeAvatorView;

  private View personalNickNameLayoutView;

  private View personalChangePwdLayoutView;

  private View personalBindingLayoutView;

  private View personalRealNameLayoutView;

  private View personalSexLayoutView;

  private View personalBindingPhoneLayoutView;

  private View personalBindingEmailLayoutView;

  private View personalSignLayoutView;

  private View personalLearningLayoutView;

  private View llBirthdayView;

  @UiThread
  public PersonalCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.personalUserNickname = Utils.findRequiredViewAsType(source, R.id.personal_user_nickname, "field 'personalUserNickname'", TextView.class);
    target.personalUserRealName = Utils.findRequiredViewAsType(source, R.id.personal_user_realName, "field 'personalUserRealName'", TextView.class);
    target.personalUserSex = Utils.findRequiredViewAsType(source, R.id.personal_user_sex, "field 'personalUserSex'", TextView.class);
    target.personalPhoneNum = Utils.findRequiredViewAsType(source, R.id.personal_phoneNum, "field 'personalPhoneNum'", TextView.class);
    target.personalEmail = Utils.findRequiredViewAsType(source, R.id.personal_email, "field 'personalEmail'", TextView.class);
    target.personalSign = Utils.findRequiredViewAsType(source, R.id.personal_sign, "field 'personalSign'", TextView.class);
    target.tvBirthday=  Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.personalAvatorSimg = Utils.findRequiredViewAsType(source, R.id.personal_avator_simg, "field 'personalAvatorSimg'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.personal_title_back, "method 'onViewClicked'");
    personalTitleBackView = view;
    // The debouncing listener drops a click that arrives before the previous click has been
    // dispatched, so a fast double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, and onViewClicked switches on its id to choose the action.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_change_avator, "method 'onViewClicked'");
    personalChangeAvatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_nickNameLayout, "method 'onViewClicked'");
    personalNickNameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_change_pwd_layout, "method 'onViewClicked'");
    personalChangePwdLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_binding_layout, "method 'onViewClicked'");
    personalBindingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_realName_layout, "method 'onViewClicked'");
    personalRealNameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_sex_layout, "method 'onViewClicked'");
    personalSexLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_bindingPhone_layout, "method 'onViewClicked'");
    personalBindingPhoneLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_bindingEmail_layout, "method 'onViewClicked'");
    personalBindingEmailLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_sign_layout, "method 'onViewClicked'");
    personalSignLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_learning_layout, "method 'onViewClicked'");
    personalLearningLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // The birthday row is wired last but the same way, so its click also goes through
    // onViewClicked, which applies the set-only-once rule.
    view = Utils.findRequiredView(source, R.id.ll_birthday, "method 'onViewClicked'");
    llBirthdayView = view;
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
    // Guards against a second unbind, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the activity's view fields are null, so the activity must not touch these views
    // once it is unbound.
    target.personalUserNickname = null;
    target.personalUserRealName = null;
    target.personalUserSex = null;
    target.personalPhoneNum = null;
    target.personalEmail = null;
    target.personalSign = null;
    target.tvBirthday=null;
    target.personalAvatorSimg = null;

    // Each listener is removed before its reference is dropped, so no click can reach an activity
    // that has been unbound.
    personalTitleBackView.setOnClickListener(null);
    personalTitleBackView = null;
    personalChangeAvatorView.setOnClickListener(null);
    personalChangeAvatorView = null;
    personalNickNameLayoutView.setOnClickListener(null);
    personalNickNameLayoutView = null;
    personalChangePwdLayoutView.setOnClickListener(null);
    personalChangePwdLayoutView = null;
    personalBindingLayoutView.setOnClickListener(null);
    personalBindingLayoutView = null;
    personalRealNameLayoutView.setOnClickListener(null);
    personalRealNameLayoutView = null;
    personalSexLayoutView.setOnClickListener(null);
    personalSexLayoutView = null;
    personalBindingPhoneLayoutView.setOnClickListener(null);
    personalBindingPhoneLayoutView = null;
    personalBindingEmailLayoutView.setOnClickListener(null);
    personalBindingEmailLayoutView = null;
    personalSignLayoutView.setOnClickListener(null);
    personalSignLayoutView = null;
    personalLearningLayoutView.setOnClickListener(null);
    personalLearningLayoutView = null;
    llBirthdayView.setOnClickListener(null);
    llBirthdayView=null;
    // Clearing target marks the binding as used up for the check at the top of unbind.
    this.target = null;
  }
}
