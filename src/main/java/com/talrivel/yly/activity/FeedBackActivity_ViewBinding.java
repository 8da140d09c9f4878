/*
 * Binds FeedBackActivity's views by id when constructed and clears them again in unbind. The
 * constructor looks up a back image, three seek bars, an edit field and a submit text view in the
 * source view, and stores each in the matching target field. Clicks on the back and submit views
 * go to the target's onViewClicked(View). Those two views are also kept here so unbind can detach
 * their listeners, and unbind may run only once per instance.
 */
package com.talrivel.yly.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.yly.R;

public class FeedBackActivity_ViewBinding<T extends FeedBackActivity> implements Unbinder {
  protected T target;

  private View replayCourseBackView;

  private View replayPutBtnView;

  @UiThread
  public FeedBackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception that quotes this description if the id is absent, so a
    // layout without replay_course_back cannot be bound at all.
    view = Utils.findRequiredView(source, R.id.replay_course_back, "field 'replayCourseBack' and method 'onViewClicked'");
    target.replayCourseBack = Utils.castView(view, R.id.replay_course_back, "field 'replayCourseBack'", ImageView.class);
    replayCourseBackView = view;
    // The debouncing listener ignores repeat clicks that arrive before it resets, so a fast double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.qualitySeekBar = Utils.findRequiredViewAsType(source, R.id.quality_seekBar, "field 'qualitySeekBar'", SeekBar.class);
    target.teacherTalkSeekBar = Utils.findRequiredViewAsType(source, R.id.teacher_talk_seekBar, "field 'teacherTalkSeekBar'", SeekBar.class);
    target.complexSeekBar = Utils.findRequiredViewAsType(source, R.id.complex_seekBar, "field 'complexSeekBar'", SeekBar.class);
    target.replayEdit = Utils.findRequiredViewAsType(source, R.id.replay_edit, "field 'replayEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.replay_put_btn, "field 'replayPutBtn' and method 'onViewClicked'");
    target.replayPutBtn = Utils.castView(view, R.id.replay_put_btn, "field 'replayPutBtn'", TextView.class);
    replayPutBtnView = view;
    // Both clickable views call the same onViewClicked(View), so the target has to tell them apart
    // by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of touching fields that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.replayCourseBack = null;
    target.qualitySeekBar = null;
    target.teacherTalkSeekBar = null;
    target.complexSeekBar = null;
    target.replayEdit = null;
    target.replayPutBtn = null;

    // Removing the listeners drops the anonymous classes, which captured target, so the views no
    // longer hold a reference to the activity.
    replayCourseBackView.setOnClickListener(null);
    replayCourseBackView = null;
    replayPutBtnView.setOnClickListener(null);
    replayPutBtnView = null;

    this.target = null;
  }
}
