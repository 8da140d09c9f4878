/*
 * Binds the activity's views and click handlers. The constructor looks up each required view in
 * source, assigns the typed fields on the target, and attaches a debouncing listener to eight
 * clickable views, each of which routes to target.onViewClicked. unbind clears those fields and
 * listeners and drops the target, so the binding can be used for exactly one bind and one unbind.
 */
package com.talrivel.yly.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.yly.R;

/**
 * Holds the target plus each clickable view, so unbind can detach exactly the listeners the
 * constructor attached.
 */
public class AudioLocalPlayActivity_ViewBinding<T extends AudioLocalPlayActivity> implements Unbinder {
  protected T target;

  private View audioPlayView;

  private View audioPauseView;

  private View audioplayLoopView;

  private View audioplaySingleLoopView;

  private View audioPlayTitleBackView;

  private View audioPlayLastView;

  private View audioPlayNextView;

  private View audioPlayDirectoryView;

  /**
   * findRequiredView throws when an id is missing from source, so the layout must contain every id
   * here; castView also checks the type of views that are both fields and click targets.
   */
  @UiThread
  public AudioLocalPlayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.audioplayCourseName = Utils.findRequiredViewAsType(source, R.id.audioplay_courseName, "field 'audioplayCourseName'", TextView.class);
    target.localAudioTitleName = Utils.findRequiredViewAsType(source, R.id.local_audio_titleName, "field 'localAudioTitleName'", TextView.class);
    target.audioplayCourseSimg = Utils.findRequiredViewAsType(source, R.id.audioplay_course_simg, "field 'audioplayCourseSimg'", SimpleDraweeView.class);
    target.audioSeekBar = Utils.findRequiredViewAsType(source, R.id.audio_seekBar, "field 'audioSeekBar'", SeekBar.class);
    target.audioplayPlayingTime = Utils.findRequiredViewAsType(source, R.id.audioplay_playing_time, "field 'audioplayPlayingTime'", TextView.class);
    target.audioplayAllTime = Utils.findRequiredViewAsType(source, R.id.audioplay_all_time, "field 'audioplayAllTime'", TextView.class);
    // view is reused for each clickable lookup; it is saved into its matching field before the
    // next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.audio_play, "field 'audioPlay' and method 'onViewClicked'");
    target.audioPlay = Utils.castView(view, R.id.audio_play, "field 'audioPlay'", ImageView.class);
    audioPlayView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has finished
    // being handled, so a fast double tap calls onViewClicked once.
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
    view = Utils.findRequiredView(source, R.id.audioplay_loop, "field 'audioplayLoop' and method 'onViewClicked'");
    target.audioplayLoop = Utils.castView(view, R.id.audioplay_loop, "field 'audioplayLoop'", ImageView.class);
    audioplayLoopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.audioplay_single_loop, "field 'audioplaySingleLoop' and method 'onViewClicked'");
    target.audioplaySingleLoop = Utils.castView(view, R.id.audioplay_single_loop, "field 'audioplaySingleLoop'", ImageView.class);
    audioplaySingleLoopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // line has no click handler; the activity uses it only as the anchor for the directory popup.
    target.line = Utils.findRequiredView(source, R.id.audio_play_line, "field 'line'");
    // Back, previous, next and directory have no fields on the target; only their views are kept
    // here for unbind.
    view = Utils.findRequiredView(source, R.id.audio_play_title_back, "method 'onViewClicked'");
    audioPlayTitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.audio_play_last, "method 'onViewClicked'");
    audioPlayLastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.audio_play_next, "method 'onViewClicked'");
    audioPlayNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.audio_play_directory, "method 'onViewClicked'");
    audioPlayDirectoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clearing target first makes a second call fail at once with IllegalStateException instead of
   * touching views that were already released.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the views this binding set.
    target.audioplayCourseName = null;
    target.localAudioTitleName = null;
    target.audioplayCourseSimg = null;
    target.audioSeekBar = null;
    target.audioplayPlayingTime = null;
    target.audioplayAllTime = null;
    target.audioPlay = null;
    target.audioPause = null;
    target.audioplayLoop = null;
    target.audioplaySingleLoop = null;
    target.line = null;

    // Each listener is removed before its view reference is dropped, so these views can no longer
    // call back into the activity.
    audioPlayView.setOnClickListener(null);
    audioPlayView = null;
    audioPauseView.setOnClickListener(null);
    audioPauseView = null;
    audioplayLoopView.setOnClickListener(null);
    audioplayLoopView = null;
    audioplaySingleLoopView.setOnClickListener(null);
    audioplaySingleLoopView = null;
    audioPlayTitleBackView.setOnClickListener(null);
    audioPlayTitleBackView = null;
    audioPlayLastView.setOnClickListener(null);
    audioPlayLastView = null;
    audioPlayNextView.setOnClickListener(null);
    audioPlayNextView = null;
    audioPlayDirectoryView.setOnClickListener(null);
    audioPlayDirectoryView = null;
  }
}
