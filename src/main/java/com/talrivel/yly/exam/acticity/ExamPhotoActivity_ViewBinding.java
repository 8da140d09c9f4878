/*
 * Connects ExamPhotoActivity's photo view and back button to the layout and releases them in
 * unbind. The back button's view fills the back field and also carries a debounced click listener
 * that calls onViewClicked. unbind nulls both fields, removes that listener and throws if called
 * twice.
 */
package com.talrivel.yly.exam.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.talrivel.yly.R;

public class ExamPhotoActivity_ViewBinding<T extends ExamPhotoActivity> implements Unbinder {
  protected T target;

  private View backView;

  @UiThread
  public ExamPhotoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.photoPager = Utils.findRequiredViewAsType(source, R.id.photo_pager, "field 'photoPager'", PhotoView.class);
    // One lookup serves both the back field and its click handler; castView checks that it is an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.photo_back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.photo_back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.photoPager = null;
    target.back = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
