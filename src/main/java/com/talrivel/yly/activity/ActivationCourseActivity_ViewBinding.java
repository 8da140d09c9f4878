/*
 * Links ActivationCourseActivity's four view fields to its layout. The constructor looks up each
 * required view by id, checks its type and assigns it to the activity. unbind sets all four back
 * to null. It keeps no listeners, so clearing the fields and the target is all unbinding needs; a
 * second unbind throws IllegalStateException.
 */
package com.talrivel.yly.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.yly.R;

public class ActivationCourseActivity_ViewBinding<T extends ActivationCourseActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ActivationCourseActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.activationListView = Utils.findRequiredViewAsType(source, R.id.activation_recyclerView, "field 'activationListView'", RecyclerView.class);
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.register_title_back, "field 'titleBack'", ImageView.class);
    target.activation = Utils.findRequiredViewAsType(source, R.id.activation, "field 'activation'", TextView.class);
    target.courseName = Utils.findRequiredViewAsType(source, R.id.course_name, "field 'courseName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.activationListView = null;
    target.titleBack = null;
    target.activation = null;
    target.courseName = null;

    this.target = null;
  }
}
