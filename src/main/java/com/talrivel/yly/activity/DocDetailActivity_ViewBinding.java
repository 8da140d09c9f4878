/*
 * Connects DocDetailActivity to its layout. The constructor finds each bound view under the source
 * view and stores it in the activity's fields, and it gives five views a debounced click listener
 * that forwards to onViewClicked. unbind reverses this by clearing the fields, removing the
 * listeners and dropping the target, so a second call throws.
 */
package com.talrivel.yly.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.yly.R;

/**
 * Keeps the target and each clickable view so that unbind can detach their listeners later.
 */
public class DocDetailActivity_ViewBinding<T extends DocDetailActivity> implements Unbinder {
  protected T target;

  private View audioPlayView;

  private View audioPauseView;

  /**
   * This and the next two fields are kept only for unbind; these three views have no field in the
   * activity.
   */
  private View registerTitleBackView;

  private View courseDetailDirectoryFeedbackRbtView;

  private View courseDetailDirectoryShareRbtView;

  @UiThread
  public DocDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field when the id is missing from the
    // layout or the view has a different type.
    target.courseNameTv = Utils.findRequiredViewAsType(source, R.id.courseName, "field 'courseNameTv'", TextView.class);
    target.creatTime = Utils.findRequiredViewAsType(source, R.id.creatTime, "field 'creatTime'", TextView.class);
    target.readNum = Utils.findRequiredViewAsType(source, R.id.readNum, "field 'readNum'", TextView.class);
    target.courseSimg = Utils.findRequiredViewAsType(source, R.id.course_simg, "field 'courseSimg'", SimpleDraweeView.class);
    // The description names both the field and the method, because this view is cast into
    // audioPlay and also gets a click listener.
    view = Utils.findRequiredView(source, R.id.audio_play, "field 'audioPlay' and method 'onViewClicked'");
    target.audioPlay = Utils.castView(view, R.id.audio_play, "field 'audioPlay'", ImageView.class);
    audioPlayView = view;
    // The debouncing listener drops repeat taps until the current one has been handled, then
    // passes the tapped view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.audio_pause, "field 'audioPause' and method 'onViewClicked'");
    target.audioPause = Utils.castView(view, R.id.audio_pause, "field 'audioPause'", ImageView.class);
    audioPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.audioName = Utils.findRequiredViewAsType(source, R.id.audio_name, "field 'audioName'", TextView.class);
    target.audioCurrentTime = Utils.findRequiredViewAsType(source, R.id.audio_current_time, "field 'audioCurrentTime'", TextView.class);
    target.audioTotalTime = Utils.findRequiredViewAsType(source, R.id.audio_total_time, "field 'audioTotalTime'", TextView.class);
    target.audioPlayer = Utils.findRequiredViewAsType(source, R.id.audio_player, "field 'audioPlayer'", RelativeLayout.class);
    target.docContent = Utils.findRequiredViewAsType(source, R.id.doc_content, "field 'docContent'", TextView.class);
    // These three views only get a click listener and are not stored in the activity.
    view = Utils.findRequiredView(source, R.id.register_title_back, "method 'onViewClicked'");
    registerTitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_detail_directory_feedback_rbt, "method 'onViewClicked'");
    courseDetailDirectoryFeedbackRbtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_detail_directory_share_rbt, "method 'onViewClicked'");
    courseDetailDirectoryShareRbtView = view;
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
    // Copying target into a local and checking it for null makes a repeated unbind fail with an
    // exception rather than pass silently.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.courseNameTv = null;
    target.creatTime = null;
    target.readNum = null;
    target.courseSimg = null;
    target.audioPlay = null;
    target.audioPause = null;
    target.audioName = null;
    target.audioCurrentTime = null;
    target.audioTotalTime = null;
    target.audioPlayer = null;
    target.docContent = null;

    // Listeners are removed before the view references are dropped, so the views no longer point
    // back at the activity.
    audioPlayView.setOnClickListener(null);
    audioPlayView = null;
    audioPauseView.setOnClickListener(null);
    audioPauseView = null;
    registerTitleBackView.setOnClickListener(null);
    registerTitleBackView = null;
    courseDetailDirectoryFeedbackRbtView.setOnClickListener(null);
    courseDetailDirectoryFeedbackRbtView = null;
    courseDetailDirectoryShareRbtView.setOnClickListener(null);
    courseDetailDirectoryShareRbtView = null;

    // Clearing target is what makes the next unbind throw.
    this.target = null;
  }
}
