// Stand-in for ijkplayer: IjkMediaPlayer keeps a player's state (data source, prepared, playing,
// paused, position) and calls its listeners in order, but decodes and plays nothing: prepareAsync
// reports onPrepared on the main thread, the position stays where it was put and the duration is
// unknown (0).
package tv.danmaku.ijk.media.player;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

public class IjkMediaPlayer implements IMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private String dataSource;
    private boolean prepared, playing, released;
    private long position;
    private OnPreparedListener onPrepared;

    public interface OnNativeInvokeListener {
        boolean onNativeInvoke(int what, Bundle args);
    }

    public static void native_profileEnd() {
    }

    /**
     * Every option is dropped in this stub, unlike ijkplayer, which hands each one to the native
     * player under its category before preparing.
     */
    public void setOption(int category, String name, String value) {
    }

    /**
     * The listener is not kept in this stub, so it is never called, unlike ijkplayer, which
     * reports native invoke events to it.
     */
    public void setOnNativeInvokeListener(OnNativeInvokeListener listener) {
    }

    @Override
    public void setDataSource(String path) throws IOException {
        if (dataSource != null || released) throw new IllegalStateException("setDataSource in wrong state");
        if (path == null || path.isEmpty()) throw new IOException("empty data source");
        dataSource = path;
    }

    @Override
    public void prepareAsync() {
        if (dataSource == null || released) throw new IllegalStateException("prepareAsync in wrong state");
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (released || dataSource == null || prepared) return;
                prepared = true;
                if (onPrepared != null) onPrepared.onPrepared(IjkMediaPlayer.this);
            }
        });
    }

    @Override
    public void start() {
        if (prepared) playing = true;
    }

    @Override
    public void pause() {
        playing = false;
    }

    @Override
    public void seekTo(long msec) {
        if (prepared) position = Math.max(0, msec);
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        return position;
    }

    @Override
    public void reset() {
        dataSource = null;
        prepared = playing = false;
        position = 0;
    }

    @Override
    public void release() {
        reset();
        released = true;
        resetListeners();
    }

    public void resetListeners() {
        onPrepared = null;
    }

    @Override
    public void setAudioStreamType(int streamType) {
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPrepared = listener;
    }

    // nothing plays, so playback never completes nor fails
    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
    }
}
