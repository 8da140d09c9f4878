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

/**
 * Finds the activity's views, assigns them to its fields, and routes four clicks to onViewClicked.
 * unbind() reverses all of this.
 */
public class LoginBindingPhoneActivity_ViewBinding<T extends LoginBindingPhoneActivity> implements Unbinder {
    /**
     * This is null after unbind(), which is how a second unbind is detected.
     */
    protected T target;

    //点击事件绑定
    private View view2131296625;
    /**
     * The clickable views are kept only so unbind() can remove their listeners. Those listeners
     * hold the target.
     */
    private View view2131296608;
    private View view2131296597;
    private View view2131296623;

    @UiThread
    public LoginBindingPhoneActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout. The description text names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.change_user_title_back, "field 'changeUserTitleBack' and method 'onViewClicked'");
        target.changeUserTitleBack = Utils.castView(view, R.id.change_user_title_back, "field 'changeUserTitleBack'", ImageView.class);
        view2131296625 = view;
        // DebouncingOnClickListener drops a second click arriving before the first has finished
        // dispatching, so a double tap does not send two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.changeUserTitleTv = Utils.findRequiredViewAsType(source, R.id.change_user_title_tv, "field 'changeUserTitleTv'", TextView.class);
        target.changePhoneNumEdt = Utils.findRequiredViewAsType(source, R.id.change_phoneNum_edt, "field 'changePhoneNumEdt'", EditText.class);
        target.changePhoneVerificationEdt = Utils.findRequiredViewAsType(source, R.id.change_phone_verification_edt, "field 'changePhoneVerificationEdt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.change_phoneNum_getVerfication, "field 'changePhoneNumGetVerfication' and method 'onViewClicked'");
        target.changePhoneNumGetVerfication = Utils.castView(view, R.id.change_phoneNum_getVerfication, "field 'changePhoneNumGetVerfication'", TextView.class);
        view2131296608 = view;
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
        view2131296597 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.changeEmailLayout = Utils.findRequiredViewAsType(source, R.id.change_email_layout, "field 'changeEmailLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.change_userInfo_btn, "field 'changeUserInfoBtn' and method 'onViewClicked'");
        target.changeUserInfoBtn = Utils.castView(view, R.id.change_userInfo_btn, "field 'changeUserInfoBtn'", TextView.class);
        view2131296623 = view;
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
        // Calling unbind twice throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The view fields are cleared so the activity no longer holds its views.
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

        // Removing the listeners drops their reference to the target before the view fields are
        // cleared.
        view2131296625.setOnClickListener(null);
        view2131296625 = null;
        view2131296608.setOnClickListener(null);
        view2131296608 = null;
        view2131296597.setOnClickListener(null);
        view2131296597 = null;
        view2131296623.setOnClickListener(null);
        view2131296623 = null;

        this.target = null;
    }
}
