/*
 * Looks up the fragment's two RecyclerViews in the inflated layout and assigns them to its fields.
 * findRequiredViewAsType throws if an id is missing or its view has another type. unbind nulls
 * both fields and drops the target.
 */
package com.talrivel.yly.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.yly.R;

public class ChooseLessonClassificationFragment_ViewBinding<T extends ChooseLessonClassificationFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ChooseLessonClassificationFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.majorRecyclerView = Utils.findRequiredViewAsType(source, R.id.classification_major_recyclerView, "field 'majorRecyclerView'", RecyclerView.class);
    target.subjectRecyclerView = Utils.findRequiredViewAsType(source, R.id.classification_subject_recyclerView, "field 'subjectRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.majorRecyclerView = null;
    target.subjectRecyclerView = null;

    this.target = null;
  }
}
