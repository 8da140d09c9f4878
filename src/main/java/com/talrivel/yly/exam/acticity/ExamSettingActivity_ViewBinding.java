/*
 * Binds ExamSettingActivity's answer check box into its field and its back button and answer row
 * to onViewClicked. unbind reverses this and may run only once.
 */
package com.talrivel.yly.exam.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.yly.R;

public class ExamSettingActivity_ViewBinding<T extends ExamSettingActivity> implements Unbinder {
  protected T target;

  private View examSettingBackView;

  private View examSettingShowAnswerLayoutView;

  @UiThread
  public ExamSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not a CheckBox.
    target.examSettingShowAnswer = Utils.findRequiredViewAsType(source, R.id.exam_setting_show_answer, "field 'examSettingShowAnswer'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.exam_setting_back, "method 'onViewClicked'");
    examSettingBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The row, not the check box, gets the click; the activity toggles the box itself.
    view = Utils.findRequiredView(source, R.id.exam_setting_show_answer_layout, "method 'onViewClicked'");
    examSettingShowAnswerLayoutView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulled so the activity does not keep its check box after unbinding.
    target.examSettingShowAnswer = null;

    // Listeners detach before the fields drop, so no view holds the activity.
    examSettingBackView.setOnClickListener(null);
    examSettingBackView = null;
    examSettingShowAnswerLayoutView.setOnClickListener(null);
    examSettingShowAnswerLayoutView = null;

    this.target = null;
  }
}
