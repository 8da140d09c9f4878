/*
 * Video player for course lessons, built on the standard player. init adds a centred play image
 * and a top-right row of four text buttons, and each button forwards its tap to the matching
 * listener. startSeekToPlay records whether the course is bought, loads and seeks the source,
 * starts playback, and restarts a one-second timer on the main thread. While a bought course is
 * playing, the timer adds one to stuTime and reports it. The timer keeps rescheduling itself until
 * destroyHandler removes it.
 */
package com.talrivel.yly.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 课程视频播放器：在标准播放器上加了中间的播放按钮、倍速/切换音频/答疑/下一节按钮，
 * 并在播放已购课程时每秒回报累计学习时长（秒）
 */
public class SampleControlVideo extends StandardGSYVideoPlayer {
    private ImageView centerPlay;
    private TextView speedBtn;
    private TextView changeAudioBtn;
    private TextView videoAnswerBtn;
    private Handler handler;
    private Runnable studyTimer;
    /**
     * Counts the seconds spent playing a bought course. It is never reset in this class, so the
     * count keeps growing across startSeekToPlay calls.
     */
    private int stuTime;
    /**
     * Set by startSeekToPlay and read on every tick; restartPlay leaves it unchanged.
     */
    private boolean isBuy;
    private AudioClickListener audioClickListener;
    private OnClickNextCourseListener onClickNextCourseListener;
    private AnswerClickListener answerClickListener;
    private StuTimeNotify stuTimeNotify;
    private OnClickCenterPlayListener onClickCenterPlayListener;

    public SampleControlVideo(Context context) {
        super(context);
    }

    public SampleControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        centerPlay = new ImageView(context);
        centerPlay.setImageResource(android.R.drawable.ic_media_play);
        // The three-argument LayoutParams carries a gravity, which centres the image over the
        // player.
        addView(centerPlay, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        centerPlay.setOnClickListener(v -> {
            if (onClickCenterPlayListener != null) onClickCenterPlayListener.onCenterClick();
        });
        LinearLayout bar = new LinearLayout(context);
        // The bar sits in the top-right corner, and its buttons are added left to right in the
        // order below.
        addView(bar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        speedBtn = button(context, bar, "倍速");
        changeAudioBtn = button(context, bar, "音频");
        videoAnswerBtn = button(context, bar, "答疑");
        TextView nextBtn = button(context, bar, "下一节");
        changeAudioBtn.setOnClickListener(v -> {
            // Passes the current playback position in milliseconds, so the listener knows where
            // video playback stood.
            if (audioClickListener != null) audioClickListener.onClick(v, getCurrentPositionWhenPlaying());
        });
        videoAnswerBtn.setOnClickListener(v -> {
            if (answerClickListener != null) answerClickListener.onAnswerClick();
        });
        nextBtn.setOnClickListener(v -> {
            if (onClickNextCourseListener != null) onClickNextCourseListener.onClickNextCourse();
        });
        handler = new Handler(Looper.getMainLooper());
        studyTimer = () -> {
            // Ticks while paused or buffering, or for an unbought course, skip counting, but the
            // tick is still rescheduled below.
            if (mCurrentState == CURRENT_STATE_PLAYING && isBuy) {
                stuTime++;
                if (stuTimeNotify != null) stuTimeNotify.stuTimeNotify(stuTime);
            }
            // Reposting inside the runnable makes it repeat every second; it stops only when its
            // callbacks are removed.
            handler.postDelayed(studyTimer, 1000);
        };
    }

    private static TextView button(Context context, LinearLayout bar, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        // These padding values are in pixels, not dp.
        view.setPadding(16, 8, 16, 8);
        bar.addView(view);
        return view;
    }

    public void startPlay(String url, String name, boolean isBuy) {
        startSeekToPlay(url, name, isBuy, 0);
    }

    /**
     * 从 position（毫秒）处开始播放
     */
    public void startSeekToPlay(String url, String name, boolean isBuy, int position) {
        this.isBuy = isBuy;
        setUp(url, false, name);
        // The seek is set before startPlayLogic so that playback begins at position rather than at
        // 0.
        setSeekOnStart(position);
        centerPlay.setVisibility(GONE);
        startPlayLogic();
        // Removing first keeps a single timer chain. Without it, each call would queue another
        // chain and stuTime would grow by two or more per second.
        handler.removeCallbacks(studyTimer);
        handler.postDelayed(studyTimer, 1000);
    }

    public void restartPlay() {
        // Replays from the start with the source and isBuy from the last startSeekToPlay; the
        // study timer is neither restarted nor removed here.
        centerPlay.setVisibility(GONE);
        setSeekOnStart(0);
        startPlayLogic();
    }

    public void videoPause() {
        onVideoPause();
    }

    public void destroyHandler() {
        // Must be called when the player is done; otherwise the main-thread handler keeps running
        // the timer and holds on to this view.
        handler.removeCallbacks(studyTimer);
    }

    public View getCenterPlay() {
        return centerPlay;
    }

    public TextView getSpeenBtn() {
        return speedBtn;
    }

    public TextView getChangeAudioBtn() {
        return changeAudioBtn;
    }

    public TextView getVideoAnswerBtn() {
        return videoAnswerBtn;
    }

    public void setAudioClickListener(AudioClickListener audioClickListener) {
        this.audioClickListener = audioClickListener;
    }

    public void setOnClickNextCourseListener(OnClickNextCourseListener onClickNextCourseListener) {
        this.onClickNextCourseListener = onClickNextCourseListener;
    }

    public void setOnAnswerClickListener(AnswerClickListener answerClickListener) {
        this.answerClickListener = answerClickListener;
    }

    public void setStuTimeNotify(StuTimeNotify stuTimeNotify) {
        this.stuTimeNotify = stuTimeNotify;
    }

    public void setOnClickCenterListener(OnClickCenterPlayListener onClickCenterPlayListener) {
        this.onClickCenterPlayListener = onClickCenterPlayListener;
    }

    /**
     * 切换为音频播放，audioDuration 为当前播放位置（毫秒）
     */
    public interface AudioClickListener {
        void onClick(View v, int audioDuration);
    }

    public interface OnClickNextCourseListener {
        void onClickNextCourse();
    }

    public interface AnswerClickListener {
        void onAnswerClick();
    }

    public interface StuTimeNotify {
        void stuTimeNotify(int stuTime);
    }

    public interface OnClickCenterPlayListener {
        void onCenterClick();
    }
}
