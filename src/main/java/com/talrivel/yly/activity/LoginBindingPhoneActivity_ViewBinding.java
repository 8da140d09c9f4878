/*
 * Connects LoginBindingPhoneActivity's view fields to its inflated layout and routes its clicks.
 * The constructor finds each required view under source, casts it to the field's type and stores
 * it in target. The four clickable views (back, both get-code buttons and submit) are also kept in
 * this object's own fields and given a DebouncingOnClickListener that calls target.onViewClicked.
 * unbind reverses this by clearing the fields, removing the listeners and dropping target.
 */
package com.talrivel.yly.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.yly.R;

public class LoginBindingPhoneActivity_ViewBinding<T extends LoginBindingPhoneActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null as already unbound.
     */
    protected T target;

    //点击事件绑定
    private View changeUserTitleBackView;
    private View changePhoneNumGetVerficationView;
    private View changeEmailGetVerficationView;
    private View changeUserInfoBtnView;

    @UiThread
    public LoginBindingPhoneActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an error naming this field and method if the id is missing
        // from the layout.
        view = Utils.findRequiredView(source, R.id.change_user_title_back, "field 'changeUserTitleBack' and method 'onViewClicked'");
        target.changeUserTitleBack = Utils.castView(view, R.id.change_user_title_back, "field 'changeUserTitleBack'", ImageView.class);
        changeUserTitleBackView = view;
        // Butter Knife's debouncing listener ignores a click that arrives before the previous one
        // has been released, so a double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Views that are not clickable are found and cast in one step with findRequiredViewAsType.
        target.changeUserTitleTv = Utils.findRequiredViewAsType(source, R.id.change_user_title_tv, "field 'changeUserTitleTv'", TextView.class);
        target.changePhoneNumEdt = Utils.findRequiredViewAsType(source, R.id.change_phoneNum_edt, "field 'changePhoneNumEdt'", EditText.class);
        target.changePhoneVerificationEdt = Utils.findRequiredViewAsType(source, R.id.change_phone_verification_edt, "field 'changePhoneVerificationEdt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.change_phoneNum_getVerfication, "field 'changePhoneNumGetVerfication' and method 'onViewClicked'");
        target.changePhoneNumGetVerfication = Utils.castView(view, R.id.change_phoneNum_getVerfication, "field 'changePhoneNumGetVerfication'", TextView.class);
        changePhoneNumGetVerficationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.changePhoneNumLayout = Utils.findRequiredViewAsType(source, R.id.change_phoneNum_layout, "field 'changePhoneNumLayout'", LinearLayout.class);
        target.changeEmailEdt = Utils.findRequiredViewAsType(source, R.id.change_email_edt, "field 'changeEmailEdt'", EditText.class);
        target.changeEmailVerificationEdt = Utils.findRequiredViewAsType(source, R.id.change_email_verification_edt, "field 'changeEmailVerificationEdt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.change_email_getVerfication, "field 'changeEmailGetVerfication' and method 'onViewClicked'");
        target.changeEmailGetVerfication = Utils.castView(view, R.id.change_email_getVerfication, "field 'changeEmailGetVerfication'", TextView.class);
        changeEmailGetVerficationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.changeEmailLayout = Utils.findRequiredViewAsType(source, R.id.change_email_layout, "field 'changeEmailLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.change_userInfo_btn, "field 'changeUserInfoBtn' and method 'onViewClicked'");
        target.changeUserInfoBtn = Utils.castView(view, R.id.change_userInfo_btn, "field 'changeUserInfoBtn'", TextView.class);
        changeUserInfoBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws, because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.changeUserTitleBack = null;
        target.changeUserTitleTv = null;
        target.changePhoneNumEdt = null;
        target.changePhoneVerificationEdt = null;
        target.changePhoneNumGetVerfication = null;
        target.changePhoneNumLayout = null;
        target.changeEmailEdt = null;
        target.changeEmailVerificationEdt = null;
        target.changeEmailGetVerfication = null;
        target.changeEmailLayout = null;
        target.changeUserInfoBtn = null;

        // Listeners are removed so the views no longer hold the anonymous listeners, which
        // reference the activity.
        changeUserTitleBackView.setOnClickListener(null);
        changeUserTitleBackView = null;
        changePhoneNumGetVerficationView.setOnClickListener(null);
        changePhoneNumGetVerficationView = null;
        changeEmailGetVerficationView.setOnClickListener(null);
        changeEmailGetVerficationView = null;
        changeUserInfoBtnView.setOnClickListener(null);
        changeUserInfoBtnView = null;

        this.target = null;
    }
}
