/*
 * Binds PutQuestionActivity's annotated fields and its click handler to the layout. The
 * constructor looks up each required view under source by id, casts it to the field's type and
 * stores it on the target. The back, submit, privacy-row and photo views also get a
 * DebouncingOnClickListener that forwards to onViewClicked, and those four views are kept in
 * fields. unbind nulls the target's fields, removes the four listeners and drops the target, so a
 * second call throws IllegalStateException.
 */
package com.talrivel.yly.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.talrivel.yly.R;

public class PutQuestionActivity_ViewBinding<T extends PutQuestionActivity> implements Unbinder {
  /**
   * Cleared at the end of unbind; a null value means the bindings were already released.
   */
  protected T target;

  /**
   * Kept only so unbind can remove its click listener; the same holds for the three view fields
   * below.
   */
  private View backClickView;

  private View btnClickView;

  private View isPrivteClickView;

  private View openPhotoClickView;

  @UiThread
  public PutQuestionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description when the id is missing from the layout,
    // so a layout edit that drops this view fails here at binding time.
    view = Utils.findRequiredView(source, R.id.put_question_back, "field 'putQuestionBack' and method 'onViewClicked'");
    // castView checks the view's class, so changing the view type in the layout also needs the
    // field type changed.
    target.putQuestionBack = Utils.castView(view, R.id.put_question_back, "field 'putQuestionBack'", ImageView.class);
    backClickView = view;
    // Debounced so rapid repeat taps do not each run onViewClicked; each of the four listeners
    // passes the clicked view so the switch there can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views with no click handler are looked up and cast in a single call.
    target.describeCount = Utils.findRequiredViewAsType(source, R.id.describe_count, "field 'describeCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.put_question_btn, "field 'putQuestionBtn' and method 'onViewClicked'");
    target.putQuestionBtn = Utils.castView(view, R.id.put_question_btn, "field 'putQuestionBtn'", TextView.class);
    btnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.putQuestionClassification = Utils.findRequiredViewAsType(source, R.id.put_question_classification, "field 'putQuestionClassification'", TextView.class);
    target.putQuestionDescribe = Utils.findRequiredViewAsType(source, R.id.put_question_describe, "field 'putQuestionDescribe'", EditText.class);
    target.putQuestionDescribeAddtional = Utils.findRequiredViewAsType(source, R.id.put_question_describe_addtional, "field 'putQuestionDescribeAddtional'", EditText.class);
    view = Utils.findRequiredView(source, R.id.put_question_is_privte, "field 'putQuestionIsPrivte' and method 'onViewClicked'");
    target.putQuestionIsPrivte = Utils.castView(view, R.id.put_question_is_privte, "field 'putQuestionIsPrivte'", RelativeLayout.class);
    isPrivteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.put_question_open_photo, "field 'putQuestionOpenPhoto' and method 'onViewClicked'");
    target.putQuestionOpenPhoto = Utils.castView(view, R.id.put_question_open_photo, "field 'putQuestionOpenPhoto'", ImageView.class);
    openPhotoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.putQuestionImgSet = Utils.findRequiredViewAsType(source, R.id.put_question_imgSet, "field 'putQuestionImgSet'", BGASortableNinePhotoLayout.class);
    target.putQuestionIsPrivteCkb = Utils.findRequiredViewAsType(source, R.id.put_question_is_privte_ckb, "field 'putQuestionIsPrivteCkb'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.putQuestionBack = null;
    target.describeCount = null;
    target.putQuestionBtn = null;
    target.putQuestionClassification = null;
    target.putQuestionDescribe = null;
    target.putQuestionDescribeAddtional = null;
    target.putQuestionIsPrivte = null;
    target.putQuestionOpenPhoto = null;
    target.putQuestionImgSet = null;
    target.putQuestionIsPrivteCkb = null;

    // Detaching the listeners means the views no longer hold the anonymous listeners, which
    // reference the activity.
    backClickView.setOnClickListener(null);
    backClickView = null;
    btnClickView.setOnClickListener(null);
    btnClickView = null;
    isPrivteClickView.setOnClickListener(null);
    isPrivteClickView = null;
    openPhotoClickView.setOnClickListener(null);
    openPhotoClickView = null;

    this.target = null;
  }
}
