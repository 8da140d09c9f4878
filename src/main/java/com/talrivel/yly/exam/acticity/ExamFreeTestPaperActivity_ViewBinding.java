/*
 * Binds the views of ExamFreeTestPaperActivity into its fields and routes ten clickable views to
 * its single onViewClicked handler, which tells them apart by the clicked view. The constructor
 * resolves every view from the given source root, so it must run after that layout is in place,
 * and unbind later reverses each step. The binding keeps the target and the clickable views in its
 * own fields so that unbind can null the target's fields and detach every listener. Calling unbind
 * a second time throws instead of silently doing nothing.
 */
package com.talrivel.yly.exam.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.yly.R;

/**
 * T is bounded by the activity type so the binding can write the activity's view fields and call
 * onViewClicked directly.
 */
public class ExamFreeTestPaperActivity_ViewBinding<T extends ExamFreeTestPaperActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; a null value is how unbind detects
   * that the bindings were already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener; the same view is also stored in the target
   * as freedomNextStep.
   */
  private View freedomNextStepView;

  /**
   * Views that are only click targets, like this one, are never given to the target, so this field
   * is the only reference unbind has to them.
   */
  private View freedomBackView;

  private View fromErrorLlView;

  private View fromNeverDoLlView;

  private View fromNothingLlView;

  private View questionTypeUnlimitLlView;

  private View questionTypeRandomLlView;

  private View questionCustomLlView;

  private View userSubjectLlView;

  private View userProgramLlView;

  /**
   * Each required lookup fails with an exception naming the described field or method when the id
   * is missing from source or the view has the wrong type, so a layout change shows up here rather
   * than as a later null.
   */
  @UiThread
  public ExamFreeTestPaperActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.freeExamName = Utils.findRequiredViewAsType(source, R.id.free_exam_name, "field 'freeExamName'", EditText.class);
    target.fromError = Utils.findRequiredViewAsType(source, R.id.from_error, "field 'fromError'", CheckBox.class);
    target.fromNeverDo = Utils.findRequiredViewAsType(source, R.id.from_never_do, "field 'fromNeverDo'", CheckBox.class);
    target.fromNothing = Utils.findRequiredViewAsType(source, R.id.from_nothing, "field 'fromNothing'", CheckBox.class);
    target.freeExamTime = Utils.findRequiredViewAsType(source, R.id.free_exam_time, "field 'freeExamTime'", EditText.class);
    target.questionTypeUnlimit = Utils.findRequiredViewAsType(source, R.id.question_type_unlimit, "field 'questionTypeUnlimit'", CheckBox.class);
    target.questionTypeRandom = Utils.findRequiredViewAsType(source, R.id.question_type_random, "field 'questionTypeRandom'", CheckBox.class);
    target.questionCustom = Utils.findRequiredViewAsType(source, R.id.question_custom, "field 'questionCustom'", CheckBox.class);
    // freedomNextStep is both a field and a click target, so it is found once as a plain View and
    // cast separately for the field, and that same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.freedom_next_step, "field 'freedomNextStep' and method 'onViewClicked'");
    target.freedomNextStep = Utils.castView(view, R.id.freedom_next_step, "field 'freedomNextStep'", TextView.class);
    freedomNextStepView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userSubjectName = Utils.findRequiredViewAsType(source, R.id.user_subject_name, "field 'userSubjectName'", TextView.class);
    target.userProgramName = Utils.findRequiredViewAsType(source, R.id.user_program_name, "field 'userProgramName'", TextView.class);
    // From here on the views are only click targets; nothing more is assigned into the target.
    view = Utils.findRequiredView(source, R.id.freedom_back, "method 'onViewClicked'");
    freedomBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.from_error_ll, "method 'onViewClicked'");
    fromErrorLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.from_never_do_ll, "method 'onViewClicked'");
    fromNeverDoLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.from_nothing_ll, "method 'onViewClicked'");
    fromNothingLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.question_type_unlimit_ll, "method 'onViewClicked'");
    questionTypeUnlimitLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.question_type_random_ll, "method 'onViewClicked'");
    questionTypeRandomLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.question_custom_ll, "method 'onViewClicked'");
    questionCustomLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_subject_ll, "method 'onViewClicked'");
    userSubjectLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_program_ll, "method 'onViewClicked'");
    userProgramLlView = view;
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
    // Copied to a local so the null check and the clearing below work on one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target's fields releases the views so they can be collected along with the
    // layout.
    target.freeExamName = null;
    target.fromError = null;
    target.fromNeverDo = null;
    target.fromNothing = null;
    target.freeExamTime = null;
    target.questionTypeUnlimit = null;
    target.questionTypeRandom = null;
    target.questionCustom = null;
    target.freedomNextStep = null;
    target.userSubjectName = null;
    target.userProgramName = null;

    // Listeners are removed before the fields are dropped because each anonymous listener holds
    // the target and would otherwise keep the activity reachable from a view that is still alive.
    freedomNextStepView.setOnClickListener(null);
    freedomNextStepView = null;
    freedomBackView.setOnClickListener(null);
    freedomBackView = null;
    fromErrorLlView.setOnClickListener(null);
    fromErrorLlView = null;
    fromNeverDoLlView.setOnClickListener(null);
    fromNeverDoLlView = null;
    fromNothingLlView.setOnClickListener(null);
    fromNothingLlView = null;
    questionTypeUnlimitLlView.setOnClickListener(null);
    questionTypeUnlimitLlView = null;
    questionTypeRandomLlView.setOnClickListener(null);
    questionTypeRandomLlView = null;
    questionCustomLlView.setOnClickListener(null);
    questionCustomLlView = null;
    userSubjectLlView.setOnClickListener(null);
    userSubjectLlView = null;
    userProgramLlView.setOnClickListener(null);
    userProgramLlView = null;

    // Cleared last, so a second unbind hits the check at the top.
    this.target = null;
  }
}
