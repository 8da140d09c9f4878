/*
 * Plays local course audio through a small pool of IjkMediaPlayer instances and reports playback
 * state and progress over EventBus. A bound client drives it through AudioBinder. Each play
 * request swaps the current player for a pooled one, resets it, and after a 500 ms delay sets the
 * source and prepares asynchronously. Once preparation finishes, playback starts, a state message
 * is posted and a once-a-second progress loop begins on the handler. Replaced players are reset on
 * a background executor and returned to the pool, and onDestroy releases every player still held.
 */
package com.talrivel.yly.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;

import com.talrivel.yly.entity.CourseAudioMessage;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class LocalAudioPlayService extends Service implements MediaPlayer.OnBufferingUpdateListener, IjkMediaPlayer.OnNativeInvokeListener {

    private Message message;
    private IjkMediaPlayer player;
    private String url;
    private IjkMediaPlayer mMediaPlayer;
    private static final int MEDIA_PLAYER_NUM = 4;
    private boolean isLoop;
    private CourseAudioMessage courseAudioMessage;
    /**
     * Created with the service on its main thread, so progress updates run on the main looper;
     * what 13 marks the progress loop, which reposts itself until removed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 13) {
                updateSeekBar();
            }
        }
    };

    /**
     * Runs the reset of recycled players off the main thread.
     */
    private ExecutorService mExecutorService = Executors.newScheduledThreadPool(MEDIA_PLAYER_NUM);
    /**
     * Players ready for reuse; this queue and mRecycleQueue are both guarded by mAvailableLocker.
     */
    private Queue<IjkMediaPlayer> mMediaPlayerQueue = new ArrayDeque<>();
    /**
     * Players taken out of use and waiting for a background reset before going back into
     * mMediaPlayerQueue.
     */
    private Queue<IjkMediaPlayer> mRecycleQueue = new ArrayDeque<>();
    private final Object mAvailableLocker = new Object();
    /**
     * The delayed start posted most recently, kept so a newer request or onDestroy can cancel it.
     */
    private Runnable mPendingPlay;


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new AudioBinder();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // These objects exist only after a start command, so the service must be started, not just
        // bound, before any play request posts progress or state; START_STICKY asks the system to
        // recreate it after it is killed.
        courseAudioMessage = new CourseAudioMessage();
        message = new Message();
        return START_STICKY;
    }

    /**
     * 播放课程音频
     */
    private void playCourse(final String url) {
        // 记录当前地址，单曲循环时重新播放
        this.url = url;
        // The progress loop is stopped first so it does not keep reading a player that is about to
        // be swapped and reset.
        if (handler.hasMessages(13)) {
            handler.removeMessages(13);
        }
        findAvailableMediaPlayer();
        mMediaPlayer.reset();
        // Only the latest request survives: a start posted within the last 500 ms is cancelled, so
        // quickly choosing several urls prepares only the final one.
        handler.removeCallbacks(mPendingPlay);
        mPendingPlay = new Runnable() {
            @Override
            public void run() {
                Log.i("zqlocal", "服务中开始播放:" + url);
                try {
                    mMediaPlayer.setDataSource(url);
                } catch (IOException e) {
                    Log.i("zqlocal", "服务中开始播放异常:" + e.getMessage());
                    e.printStackTrace();
                    return;
                }
                // prepareAsync returns at once; playback actually begins in mPreparedListener.
                mMediaPlayer.prepareAsync();
            }
        };
        handler.postDelayed(mPendingPlay, 500);
    }

    /**
     * 暂停课程音频
     */
    private void pauseCourse() {
        mMediaPlayer.pause();
        sendChangeAudioState(7);
    }

    /**
     * 重新播放课程音频
     */
    private void rePlayCourse() {
        mMediaPlayer.start();
        sendChangeAudioState(6);
    }

    /**
     * 使用SeekBar的进度播放
     */
    private void seekToPosition(int progress) {
        mMediaPlayer.seekTo(progress);
    }

    /**
     * 更新SeekBar
     */
    private void updateSeekBar() {
        Log.i("zq", "updateSeekBar: -------更新进度条");
        // Duration and position come from the player as long values and are narrowed to int before
        // being posted.
        int allDuration = (int) mMediaPlayer.getDuration();
        int currentDuration = (int) mMediaPlayer.getCurrentPosition();
        courseAudioMessage.setAllDuration(allDuration);
        courseAudioMessage.setCurrentDuration(currentDuration);
        EventBus.getDefault().post(courseAudioMessage);
        // Reschedules itself every 1000 ms, so a single call after preparation keeps progress
        // flowing until playCourse or onDestroy removes message 13.
        handler.sendEmptyMessageDelayed(13, 1000);
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        courseAudioMessage.setAllDuration(percent);
    }

    /**------播放监听---------*/
    private IMediaPlayer.OnPreparedListener mPreparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            mp.start();
            sendChangeAudioState(6);
            updateSeekBar();
        }
    };

    private IMediaPlayer.OnErrorListener onerrorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            Log.i("zqerror", "onError" + what + "----" + extra);
            // Returning true reports the error as handled; nothing beyond logging is done.
            return true;
        }
    };

    private IMediaPlayer.OnCompletionListener mCompletionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {
            // With single-loop on, the stored url is played again through playCourse, which also
            // swaps in a pooled player; otherwise state 11 is posted for listeners to move on.
            if (isLoop) {
                playCourse(url);
            } else {
                Log.i("zq", "播放完成,发送下一首的消息");
                sendChangeAudioState(11);
            }
        }
    };


    /**
     * 改变播放状态
     */
    private void sendChangeAudioState(int state) {
        // The same Message instance is reused for every post with only what changed, so a receiver
        // holding an earlier one sees it overwritten by later states.
        message.what = state;
        EventBus.getDefault().post(message);
    }

    /**
     * 列表循环
     */
    private void listLoopCourse() {
        // isLoop is read only when a track completes, so switching modes affects the next
        // completion rather than the current playback.
        sendChangeAudioState(113);
        isLoop = false;
    }

    /**
     * 单曲循环课程
     */
    private void singleLoopCourse() {
        sendChangeAudioState(114);
        isLoop = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The pending start is cancelled before players are released so it cannot set a source on
        // a released player.
        handler.removeCallbacks(mPendingPlay);
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer.resetListeners();
        }
        mExecutorService.shutdown();
        // Pooled players are released under the lock so a recycle task still running cannot move
        // one between the queues meanwhile.
        synchronized (mAvailableLocker) {
            for (IjkMediaPlayer pooled : mMediaPlayerQueue) {
                pooled.release();
            }
            for (IjkMediaPlayer pooled : mRecycleQueue) {
                pooled.release();
            }
            mMediaPlayerQueue.clear();
            mRecycleQueue.clear();
        }
        handler.removeMessages(13);
        Log.i("zq", "服务销毁并停止");
        IjkMediaPlayer.native_profileEnd();
    }


    /**
     * A new binder is returned for each bind, and its methods map directly onto the private
     * playback methods.
     */
    private class AudioBinder extends Binder implements ImplLocalAudioPlayService {

        @Override
        public void callPlayCourse(String url) {
            playCourse(url);
        }

        @Override
        public void callPauseCourse() {
            pauseCourse();
        }

        @Override
        public void callrePlayCourse() {
            rePlayCourse();
        }

        @Override
        public void callSeekToPosition(int progress) {
            seekToPosition(progress);
        }

        @Override
        public void callSeekToPositionPlay() {

        }

        @Override
        public void callSingleLoopCourse() {
            singleLoopCourse();
        }

        @Override
        public void callListLoopCourse() {
            listLoopCourse();
        }

        @Override
        public void callLastCourse() {

        }

        @Override
        public void callNextCourse() {


        }
    }


    /**
     * 从播放器池中取出可用播放器，并回收当前播放器
     */
    private void findAvailableMediaPlayer() {
        try {
            // Queue new available player
            if (currentPlayerNumLegal() || mMediaPlayerQueue.isEmpty()) {
                IjkMediaPlayer newPlayer = new IjkMediaPlayer();
                newPlayer.setAudioStreamType(3);
                // Lets sources be opened over the listed protocols, which include local files as
                // well as network streams.
                newPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "protocol_whitelist", "crypto,file,http,https,tcp,tls,udp");
                newPlayer.setOnPreparedListener(mPreparedListener);
                newPlayer.setOnCompletionListener(mCompletionListener);
                newPlayer.setOnErrorListener(onerrorListener);
                newPlayer.setOnNativeInvokeListener(this);
                queueAvailableMediaPlayer(newPlayer);
            }
            if (mMediaPlayer != null) {
                synchronized (mAvailableLocker) {
                    mRecycleQueue.add(mMediaPlayer);
                }
            }
            synchronized (mAvailableLocker) {
                mMediaPlayer = mMediaPlayerQueue.poll();

            }

            // Each call schedules the reset of one recycled player taken under the lock; a null
            // poll means another task already took it.
            if (mRecycleQueue.size() > 0) {
                mExecutorService.execute(new Runnable() {
                    @Override
                    public void run() {
                        IjkMediaPlayer player;
                        synchronized (mAvailableLocker) {
                            player = mRecycleQueue.poll();
                        }

                        if (player == null) {
                            return;
                        }
                        player.reset();
                        queueAvailableMediaPlayer(player);
                    }
                });
            }

        } catch (Exception ignored) {
        }

    }

    private boolean currentPlayerNumLegal() {
        synchronized (mAvailableLocker) {
            return MEDIA_PLAYER_NUM > mMediaPlayerQueue.size() + mRecycleQueue.size();
        }
    }

    private void queueAvailableMediaPlayer(IjkMediaPlayer mediaPlayer) {
        synchronized (mAvailableLocker) {
            mMediaPlayerQueue.add(mediaPlayer);
        }
    }

    @Override
    public boolean onNativeInvoke(int what, Bundle args) {
        // Returning true accepts every native invoke callback without acting on it.
        return true;
    }
}
