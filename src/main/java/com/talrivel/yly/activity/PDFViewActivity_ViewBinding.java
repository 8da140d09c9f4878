/*
 * Connects PDFViewActivity's three @BindView fields to its layout with ButterKnife: the
 * constructor looks up each id, checks its type and stores it in the activity, and unbind nulls
 * them again. No click listeners are set here, because the activity sets its own back listener in
 * initData.
 */
package com.talrivel.yly.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.talrivel.yly.R;

public class PDFViewActivity_ViewBinding<T extends PDFViewActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PDFViewActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.changeUserTitleBack = Utils.findRequiredViewAsType(source, R.id.change_user_title_back, "field 'changeUserTitleBack'", ImageView.class);
    target.changeUserTitleTv = Utils.findRequiredViewAsType(source, R.id.change_user_title_tv, "field 'changeUserTitleTv'", TextView.class);
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.changeUserTitleBack = null;
    target.changeUserTitleTv = null;
    target.pdfView = null;

    this.target = null;
  }
}
