/*
 * Connects BindingPersonalActivity's annotated fields to views in its layout and routes four view
 * clicks to onViewClicked. The constructor looks up each view by id, casts it to the field's type
 * and assigns it on the target; for the four clickable views it also keeps the view so its
 * listener can be removed later. unbind reverses all of this once, clearing fields, listeners and
 * the target, and a second call throws.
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

public class BindingPersonalActivity_ViewBinding<T extends BindingPersonalActivity> implements Unbinder {
    //Unbinder 在Activity或者Fragment等类中使用，在onDestroy或onDestroyView()方法中调用unbind()方法即可取消绑定。
    protected T target;

    /**
     * Held only so unbind can detach the click listeners it set.
     */
    private View changeUserTitleBackView;
    private View changePhoneNumGetVerficationView;
    private View changeEmailGetVerficationView;
    private View changeUserInfoBtnView;

    @UiThread
    public BindingPersonalActivity_ViewBinding(final T target, View source) {
        this.target = target;
        //查找id为change_user_title_back的View，强转为ImageView后赋值给target的changeUserTitleBack
        View view;
        // findRequiredView throws with the given description if the id is missing from source, and
        // castView throws if the view is not the expected type, so a layout mismatch fails here at
        // bind time.
        view = Utils.findRequiredView(source, R.id.change_user_title_back, "field 'changeUserTitleBack' and method 'onViewClicked'");
        target.changeUserTitleBack = Utils.castView(view, R.id.change_user_title_back, "field 'changeUserTitleBack'", ImageView.class);
        changeUserTitleBackView = view;
        // The debouncing listener drops a rapid repeat click, which keeps a double tap from
        // sending the same request twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without click handling need only the combined lookup and cast.
        target.changeUserTitleTv = Utils.findRequiredViewAsType(source, R.id.change_user_title_tv, "field 'changeUserTitleTv'", TextView.class);
        target.changePhoneNumEdt = Utils.findRequiredViewAsType(source, R.id.change_phoneNum_edt, "field 'changePhoneNumEdt'", EditText.class);
        target.changePhoneVerificationEdt = Utils.findRequiredViewAsType(source, R.id.change_phone_verification_edt, "field 'changePhoneVerificationEdt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.change_phoneNum_getVerfication, "field 'changePhoneNumGetVerfication' and method 'onViewClicked'");
        target.changePhoneNumGetVerfication = Utils.castView(view, R.id.change_phoneNum_getVerfication, "field 'changePhoneNumGetVerfication'", TextView.class);
        changePhoneNumGetVerficationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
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
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.changeEmailLayout = Utils.findRequiredViewAsType(source, R.id.change_email_layout, "field 'changeEmailLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.change_userInfo_btn, "field 'changeUserInfoBtn' and method 'onViewClicked'");
        target.changeUserInfoBtn = Utils.castView(view, R.id.change_userInfo_btn, "field 'changeUserInfoBtn'", TextView.class);
        changeUserInfoBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the null check and the field clearing use the same reference.
        T target = this.target;
        // The target is nulled at the end of this method, so unbinding twice fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the activity's fields releases its references to the view tree.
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

        // Listeners are removed so the views no longer call back into the activity.
        changeUserTitleBackView.setOnClickListener(null);
        changeUserTitleBackView = null;
        changePhoneNumGetVerficationView.setOnClickListener(null);
        changePhoneNumGetVerficationView = null;
        changeEmailGetVerficationView.setOnClickListener(null);
        changeEmailGetVerficationView = null;
        changeUserInfoBtnView.setOnClickListener(null);
        changeUserInfoBtnView = null;

        // Marks the bindings cleared for the check above.
        this.target = null;
    }
}
