/*
 * Fills BindingActivity's five view fields from a root view and clears them again on unbind. Each
 * lookup requires the view to exist and to have the declared type; otherwise construction fails
 * with an exception naming the field. No listeners are attached here, since the activity sets its
 * own in initView.
 */
package com.talrivel.yly.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.yly.R;

public class BindingActivity_ViewBinding<T extends BindingActivity> implements Unbinder {
    protected T target;

    @UiThread
    public BindingActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.bindingTitleBack = Utils.findRequiredViewAsType(source, R.id.binding_title_back, "field 'bindingTitleBack'", ImageView.class);
        target.bindingQq = Utils.findRequiredViewAsType(source, R.id.binding_qq, "field 'bindingQq'", LinearLayout.class);
        target.bindingWechat = Utils.findRequiredViewAsType(source, R.id.binding_wechat, "field 'bindingWechat'", LinearLayout.class);
        target.qqBinding = Utils.findRequiredViewAsType(source, R.id.qq_binding, "field 'qqBinding'", TextView.class);
        target.wechatBinding = Utils.findRequiredViewAsType(source, R.id.wechat_binding, "field 'wechatBinding'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws, because the first call sets target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.bindingTitleBack = null;
        target.bindingQq = null;
        target.bindingWechat = null;
        target.qqBinding = null;
        target.wechatBinding = null;

        this.target = null;
    }
}
