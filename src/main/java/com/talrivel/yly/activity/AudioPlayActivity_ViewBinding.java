/*
 * Binds the audio player screen's views from a root view into fields of an AudioPlayActivity and
 * routes taps on fourteen of them to its single onViewClicked method. The constructor looks up
 * each view by id, casts it where the field has a specific type, and attaches a debouncing click
 * listener. It keeps its own reference to every clickable view in a private field. unbind later
 * clears the activity's fields, detaches those listeners through the private references and drops
 * the target, so one instance supports one bind followed by one unbind.
 */
package com.talrivel.yly.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.yly.R;

/**
 * The type parameter lets the same binder serve AudioPlayActivity or a subclass while writing
 * directly into the activity's fields.
 */
public class AudioPlayActivity_ViewBinding<T extends AudioPlayActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind sets it to null and uses that as its
     * already-unbound marker.
     */
    protected T target;

    /**
     * These hold the clickable views only so unbind can remove their listeners; the advisory and
     * question views have no activity field and are reachable only through here.
     */
    private View audioPlayTitleBackView; //返回
    private View audioPlayView; //播放
    private View audioPauseView; //暂停
    private View audioPlayLastView; //上一个
    private View audioPlayNextView; //下一个
    private View audioplaySingleLoopView; //单曲循环
    private View audioplayListLoopView; //列表循环
    private View audioPlayDirectoryView; //目录
    private View courseDetailDirectoryDownloadRbtView; //缓存
    private View courseDetailDirectoryFeedbackRbtView; //反馈
    private View courseDetailDirectoryShareRbtView; //分享
    private View audioPlayBackToVideoplayView; //返回视频播放
    private View courseDetailDirectoryAdvisoryView; //客服
    private View courseDetailDirectoryQuestionRbtView; //问答

    @UiThread
    public AudioPlayActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused for each clickable view: it is found, cast into the activity field, remembered in
        // a private field, then given its listener.
        View view;
        // The description string is used only in the error message; if R.id.audio_play_title_back
        // were absent, Butter Knife would report "field 'audioPlayTitleBack' and method
        // 'onViewClicked'" as the binding that failed.
        view = Utils.findRequiredView(source, R.id.audio_play_title_back, "field 'audioPlayTitleBack' and method 'onViewClicked'");
        // The cast is done separately from the lookup because the same raw view is still needed
        // below as a plain View for the listener.
        target.audioPlayTitleBack = Utils.castView(view, R.id.audio_play_title_back, "field 'audioPlayTitleBack'", ImageView.class);
        audioPlayTitleBackView = view;
        // Each listener extends Butter Knife's debouncing base, which ignores a repeat tap that
        // arrives before its re-enable step has run, so a fast double tap does not call
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener in this constructor forwards to this one method with the tapped
                // view, so any per-button behavior has to be chosen from the view that is passed
                // in.
                target.onViewClicked(p0);
            }
        });
        // Views without click handling are looked up and cast in one call and need no private
        // reference, because unbind only has to null the activity field.
        target.audioplayCourseName = Utils.findRequiredViewAsType(source, R.id.audioplay_courseName, "field 'audioplayCourseName'", TextView.class);
        target.audioplayCourseSimg = Utils.findRequiredViewAsType(source, R.id.audioplay_course_simg, "field 'audioplayCourseSimg'", SimpleDraweeView.class);
        target.audioSeekBar = Utils.findRequiredViewAsType(source, R.id.audio_seekBar, "field 'audioSeekBar'", SeekBar.class);
        target.audioplayPlayingTime = Utils.findRequiredViewAsType(source, R.id.audioplay_playing_time, "field 'audioplayPlayingTime'", TextView.class);
        target.audioplayCaheTime = Utils.findRequiredViewAsType(source, R.id.audioplay_cahe_time, "field 'audioplayCaheTime'", TextView.class);
        target.audioplayAllTime = Utils.findRequiredViewAsType(source, R.id.audioplay_all_time, "field 'audioplayAllTime'", TextView.class);
        // Play and pause are separate views with separate fields, and both send their clicks to
        // the same handler.
        view = Utils.findRequiredView(source, R.id.audio_play, "field 'audioPlay' and method 'onViewClicked'");
        target.audioPlay = Utils.castView(view, R.id.audio_play, "field 'audioPlay'", ImageView.class);
        audioPlayView = view;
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
        view = Utils.findRequiredView(source, R.id.audio_play_last, "field 'audioPlayLast' and method 'onViewClicked'");
        target.audioPlayLast = Utils.castView(view, R.id.audio_play_last, "field 'audioPlayLast'", ImageView.class);
        audioPlayLastView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.audio_play_next, "field 'audioPlayNext' and method 'onViewClicked'");
        target.audioPlayNext = Utils.castView(view, R.id.audio_play_next, "field 'audioPlayNext'", ImageView.class);
        audioPlayNextView = view;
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
        view = Utils.findRequiredView(source, R.id.audioplay_list_loop, "field 'audioplayListLoop' and method 'onViewClicked'");
        target.audioplayListLoop = Utils.castView(view, R.id.audioplay_list_loop, "field 'audioplayListLoop'", ImageView.class);
        audioplayListLoopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.audio_play_directory, "field 'audioPlayDirectory' and method 'onViewClicked'");
        target.audioPlayDirectory = Utils.castView(view, R.id.audio_play_directory, "field 'audioPlayDirectory'", ImageView.class);
        audioPlayDirectoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound as a plain View with no cast, so any view type in the layout under this id is
        // accepted.
        target.courseDetailDirectoryLine = Utils.findRequiredView(source, R.id.course_detail_directory_line, "field 'courseDetailDirectoryLine'");
        // These three RadioButtons get click listeners, not checked-change listeners, so
        // onViewClicked runs on every tap, including a tap that leaves the button's checked state
        // unchanged.
        view = Utils.findRequiredView(source, R.id.course_detail_directory_download_rbt, "field 'courseDetailDirectoryDownloadRbt' and method 'onViewClicked'");
        target.courseDetailDirectoryDownloadRbt = Utils.castView(view, R.id.course_detail_directory_download_rbt, "field 'courseDetailDirectoryDownloadRbt'", RadioButton.class);
        courseDetailDirectoryDownloadRbtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.course_detail_directory_feedback_rbt, "field 'courseDetailDirectoryFeedbackRbt' and method 'onViewClicked'");
        target.courseDetailDirectoryFeedbackRbt = Utils.castView(view, R.id.course_detail_directory_feedback_rbt, "field 'courseDetailDirectoryFeedbackRbt'", RadioButton.class);
        courseDetailDirectoryFeedbackRbtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.course_detail_directory_share_rbt, "field 'courseDetailDirectoryShareRbt' and method 'onViewClicked'");
        target.courseDetailDirectoryShareRbt = Utils.castView(view, R.id.course_detail_directory_share_rbt, "field 'courseDetailDirectoryShareRbt'", RadioButton.class);
        courseDetailDirectoryShareRbtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.audio_play_back_to_videoplay, "field 'audioPlayBackToVideoplay' and method 'onViewClicked'");
        target.audioPlayBackToVideoplay = Utils.castView(view, R.id.audio_play_back_to_videoplay, "field 'audioPlayBackToVideoplay'", TextView.class);
        audioPlayBackToVideoplayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Like the directory line above, this is an uncast required view; its name in error
        // messages is 'line' even though the id is audio_play_line.
        target.line = Utils.findRequiredView(source, R.id.audio_play_line, "field 'line'");
        // Bound for clicks only: the description names no field and nothing is written to the
        // activity, so the private reference below is the only handle unbind has on this view.
        view = Utils.findRequiredView(source, R.id.course_detail_directory_advisory, "method 'onViewClicked'");
        courseDetailDirectoryAdvisoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Same click-only binding as the advisory view.
        view = Utils.findRequiredView(source, R.id.course_detail_directory_question_rbt, "method 'onViewClicked'");
        courseDetailDirectoryQuestionRbtView = view;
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

        // Nulls every field the constructor assigned, including the two plain Views, so the
        // activity cannot reach stale views after unbinding.
        target.audioPlayTitleBack = null;
        target.audioplayCourseName = null;
        target.audioplayCourseSimg = null;
        target.audioSeekBar = null;
        target.audioplayPlayingTime = null;
        target.audioplayCaheTime = null;
        target.audioplayAllTime = null;
        target.audioPlay = null;
        target.audioPause = null;
        target.audioPlayLast = null;
        target.audioPlayNext = null;
        target.audioplaySingleLoop = null;
        target.audioplayListLoop = null;
        target.audioPlayDirectory = null;
        target.courseDetailDirectoryLine = null;
        target.courseDetailDirectoryDownloadRbt = null;
        target.courseDetailDirectoryFeedbackRbt = null;
        target.courseDetailDirectoryShareRbt = null;
        target.audioPlayBackToVideoplay = null;
        target.line = null;

        // Each listener is removed before its reference is dropped; the views may outlive this
        // binder, and clearing the listener breaks the path from them back to the activity.
        audioPlayTitleBackView.setOnClickListener(null);
        audioPlayTitleBackView = null;
        audioPlayView.setOnClickListener(null);
        audioPlayView = null;
        audioPauseView.setOnClickListener(null);
        audioPauseView = null;
        audioPlayLastView.setOnClickListener(null);
        audioPlayLastView = null;
        audioPlayNextView.setOnClickListener(null);
        audioPlayNextView = null;
        audioplaySingleLoopView.setOnClickListener(null);
        audioplaySingleLoopView = null;
        audioplayListLoopView.setOnClickListener(null);
        audioplayListLoopView = null;
        audioPlayDirectoryView.setOnClickListener(null);
        audioPlayDirectoryView = null;
        courseDetailDirectoryDownloadRbtView.setOnClickListener(null);
        courseDetailDirectoryDownloadRbtView = null;
        courseDetailDirectoryFeedbackRbtView.setOnClickListener(null);
        courseDetailDirectoryFeedbackRbtView = null;
        courseDetailDirectoryShareRbtView.setOnClickListener(null);
        courseDetailDirectoryShareRbtView = null;
        audioPlayBackToVideoplayView.setOnClickListener(null);
        audioPlayBackToVideoplayView = null;
        courseDetailDirectoryAdvisoryView.setOnClickListener(null);
        courseDetailDirectoryAdvisoryView = null;
        courseDetailDirectoryQuestionRbtView.setOnClickListener(null);
        courseDetailDirectoryQuestionRbtView = null;

        // Cleared last, so a repeated unbind hits the check at the top instead of nulling fields
        // again.
        this.target = null;
    }
}
