/*
 * Fills the three view fields of an ErrorCorrectionActivity from its layout and sends clicks on
 * the back and submit views to its single onViewClicked, which switches on the clicked view's id.
 * Each clickable view is kept in a field so that unbind can detach its listener.
 */
package com.talrivel.yly.exam.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.talrivel.yly.R;

public class ErrorCorrectionActivity_ViewBinding<T extends ErrorCorrectionActivity> implements Unbinder {
  protected T target;

  private View putQuestionBackView;

  private View putErrorQuestionBtnView;

  @UiThread
  public ErrorCorrectionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so the activity gets no null field from this step.
    target.errorCorrectionDescribe = Utils.findRequiredViewAsType(source, R.id.error_correction_describe, "field 'errorCorrectionDescribe'", EditText.class);
    target.errorCorrectionImgSet = Utils.findRequiredViewAsType(source, R.id.error_correction_imgSet, "field 'errorCorrectionImgSet'", BGASortableNinePhotoLayout.class);
    target.errorCorrectionUserNum = Utils.findRequiredViewAsType(source, R.id.error_correction_userNum, "field 'errorCorrectionUserNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.put_question_back, "method 'onViewClicked'");
    putQuestionBackView = view;
    // Both views share one handler; the debouncing listener passes the clicked view along so the
    // activity can tell the two apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.put_error_question_btn, "method 'onViewClicked'");
    putErrorQuestionBtnView = view;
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
    // Unbinding twice is rejected, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After unbind, these activity fields are null, so any later use of them in the activity will
    // find no view.
    target.errorCorrectionDescribe = null;
    target.errorCorrectionImgSet = null;
    target.errorCorrectionUserNum = null;

    putQuestionBackView.setOnClickListener(null);
    putQuestionBackView = null;
    putErrorQuestionBtnView.setOnClickListener(null);
    putErrorQuestionBtnView = null;

    this.target = null;
  }
}
