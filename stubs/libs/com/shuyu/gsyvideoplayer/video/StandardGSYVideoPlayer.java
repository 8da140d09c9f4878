// Stand-in for GSYVideoPlayer 2.x: StandardGSYVideoPlayer, a player view that keeps its state
// (normal, preparing, playing, paused, position, full screen) and calls StandardVideoAllCallBack
// in the library's order, but decodes and shows no video: the cover (thumb) stays visible and the
// position moves only by seeking. Full screen moves this view over the activity's content.
// A subclass layout (getLayoutId) supplies views with the library's ids (start, fullscreen, back,
// title, thumb, lock_screen); missing ones are made here.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.graphics.Color;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.lang.ref.WeakReference;

public class StandardGSYVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0, CURRENT_STATE_PREPAREING = 1, CURRENT_STATE_PLAYING = 2,
            CURRENT_STATE_PAUSE = 5, CURRENT_STATE_AUTO_COMPLETE = 6, CURRENT_STATE_ERROR = 7;
    private static WeakReference<StandardGSYVideoPlayer> sFull;

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected String mUrl = "", mTitle = "";
    protected boolean mCache, mIfCurrentIsFullscreen, mNeedLockFull, mLockCurScreen;
    protected long mSeekOnStart = -1, mPosition;
    protected StandardVideoAllCallBack mStandardVideoAllCallBack;
    protected LockClickListener mLockClickListener;
    protected ImageView mStartButton, mFullscreenButton, mBackButton, mLockScreen;
    protected TextView mTitleTextView;
    protected ViewGroup mThumbImageViewLayout;
    protected int mEnlargeImageRes = android.R.drawable.ic_menu_crop, mShrinkImageRes = android.R.drawable.ic_menu_crop;
    private ViewGroup mOldParent;
    private int mOldIndex;
    private ViewGroup.LayoutParams mOldParams;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public int getLayoutId() {
        return 0;
    }

    protected void init(Context context) {
        setBackgroundColor(Color.BLACK);
        if (getLayoutId() != 0) inflate(context, getLayoutId(), this);
        mThumbImageViewLayout = find("thumb", new FrameLayout(context), Gravity.FILL);
        mStartButton = find("start", new ImageView(context), Gravity.CENTER);
        mBackButton = find("back", new ImageView(context), Gravity.TOP | Gravity.LEFT);
        mTitleTextView = find("title", new TextView(context), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        mFullscreenButton = find("fullscreen", new ImageView(context), Gravity.BOTTOM | Gravity.RIGHT);
        mLockScreen = find("lock_screen", new ImageView(context), Gravity.CENTER_VERTICAL | Gravity.LEFT);
        mTitleTextView.setTextColor(Color.WHITE);
        mLockScreen.setImageResource(android.R.drawable.ic_lock_lock);
        mStartButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStartIcon();
            }
        });
        mLockScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mLockCurScreen = !mLockCurScreen;
                updateUi();
                if (mLockClickListener != null) mLockClickListener.onClick(v, mLockCurScreen);
            }
        });
        updateUi();
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T find(String name, T fallback, int gravity) {
        int id = getLayoutId() == 0 ? 0 : getResources().getIdentifier(name, "id", getContext().getPackageName());
        View v = id == 0 ? null : findViewById(id);
        if (v != null) return (T) v;
        int size = gravity == Gravity.FILL ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT;
        addView(fallback, gravity == Gravity.FILL ? 0 : getChildCount(), new LayoutParams(size, size, gravity));
        return fallback;
    }

    protected void updateUi() {
        mStartButton.setImageResource(mCurrentState == CURRENT_STATE_PLAYING ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        mFullscreenButton.setImageResource(mIfCurrentIsFullscreen ? mShrinkImageRes : mEnlargeImageRes);
        int controls = mLockCurScreen ? INVISIBLE : VISIBLE;
        mStartButton.setVisibility(controls);
        mFullscreenButton.setVisibility(controls);
        mBackButton.setVisibility(controls);
        mLockScreen.setVisibility(mIfCurrentIsFullscreen && mNeedLockFull ? VISIBLE : GONE);
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        updateUi();
    }

    private void call(String event) {
        StandardVideoAllCallBack c = mStandardVideoAllCallBack;
        if (c == null) return;
        Object[] o = {mTitle, this};
        switch (event) {
            case "prepared": c.onPrepared(mUrl, o); break;
            case "startIcon": c.onClickStartIcon(mUrl, o); break;
            case "startError": c.onClickStartError(mUrl, o); break;
            // The callbacks this switch never reaches are never raised by this stub: seekbar,
            // auto-complete, small window, touch seeks, thumb and blank clicks. The library raises
            // them on those events.
            case "stop": if (mIfCurrentIsFullscreen) c.onClickStopFullscreen(mUrl, o); else c.onClickStop(mUrl, o); break;
            case "resume": if (mIfCurrentIsFullscreen) c.onClickResumeFullscreen(mUrl, o); else c.onClickResume(mUrl, o); break;
            case "enterFull": c.onEnterFullscreen(mUrl, o); break;
            case "quitFull": c.onQuitFullscreen(mUrl, o); break;
            case "error": c.onPlayError(mUrl, o); break;
        }
    }

    protected void clickStartIcon() {
        switch (mCurrentState) {
            case CURRENT_STATE_PLAYING:
                onVideoPause();
                call("stop");
                break;
            case CURRENT_STATE_PAUSE:
                call("resume");
                onVideoResume();
                break;
            case CURRENT_STATE_PREPAREING:
                break;
            default:
                if (mUrl == null || mUrl.isEmpty()) {
                    call("startError");
                    return;
                }
                call("startIcon");
                startPlayLogic();
        }
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url == null ? "" : url;
        // This flag is stored but read nowhere here, while the library caches the stream to disk
        // during playback when it is true.
        mCache = cacheWithPlay;
        mTitle = title == null ? "" : title;
        mTitleTextView.setText(mTitle);
        mPosition = 0;
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    public void startPlayLogic() {
        if (mUrl.isEmpty()) {
            setStateAndUi(CURRENT_STATE_ERROR);
            call("error");
            return;
        }
        setStateAndUi(CURRENT_STATE_PREPAREING);
        // Preparation finishes one message-loop turn later without loading the url, so onPrepared
        // fires whether or not the address is reachable; the library fires it only once its media
        // player has prepared the stream.
        post(new Runnable() {
            @Override
            public void run() {
                if (mCurrentState != CURRENT_STATE_PREPAREING) return;
                call("prepared");
                setStateAndUi(CURRENT_STATE_PLAYING);
                if (mSeekOnStart > 0) mPosition = mSeekOnStart;
                mSeekOnStart = -1;
            }
        });
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PREPAREING)
            setStateAndUi(CURRENT_STATE_PAUSE);
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) setStateAndUi(CURRENT_STATE_PLAYING);
    }

    /**
     * This only resets the state and position, because there is no media player to free; the
     * library's release frees its player.
     */
    public void release() {
        mPosition = 0;
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    public StandardGSYVideoPlayer getCurrentPlayer() {
        // This always returns this view, since full screen moves the same view; the library
        // returns its separate full-screen player while one exists.
        return this;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public int getCurrentPositionWhenPlaying() {
        return mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE ? (int) mPosition : 0;
    }

    public int getDuration() {
        // This is always 0 here because nothing is decoded, while the library returns the loaded
        // media's length.
        return 0;
    }

    public void seekTo(long position) {
        mPosition = Math.max(0, position);
    }

    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public View getStartButton() {
        return mStartButton;
    }

    public void setThumbImageView(View view) {
        mThumbImageViewLayout.removeAllViews();
        mThumbImageViewLayout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setEnlargeImageRes(int res) {
        mEnlargeImageRes = res;
        updateUi();
    }

    public void setShrinkImageRes(int res) {
        mShrinkImageRes = res;
        updateUi();
    }

    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
        updateUi();
    }

    public void setLockClickListener(LockClickListener listener) {
        mLockClickListener = listener;
    }

    public void setStandardVideoAllCallBack(StandardVideoAllCallBack callBack) {
        mStandardVideoAllCallBack = callBack;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity))
            context = ((ContextWrapper) context).getBaseContext();
        return (Activity) context;
    }

    /**
     * Enters full screen; called while already in full screen (the full-screen button of the
     * library's separate full-screen player) it returns to the normal view.
     */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        if (mIfCurrentIsFullscreen) {
            quitFullscreen();
            return this;
        }
        // The library builds a second player for full screen and returns it; this stub moves and
        // returns this same view, so its state, callbacks and position carry over unchanged.
        Activity activity = activityOf(context);
        ViewGroup content = activity.findViewById(android.R.id.content);
        mOldParent = (ViewGroup) getParent();
        mOldIndex = mOldParent.indexOfChild(this);
        mOldParams = getLayoutParams();
        mOldParent.removeView(this);
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (statusBar) activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (actionBar && activity instanceof AppCompatActivity) {
            ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
            if (bar != null) bar.hide();
        }
        mIfCurrentIsFullscreen = true;
        sFull = new WeakReference<>(this);
        updateUi();
        call("enterFull");
        return this;
    }

    private void quitFullscreen() {
        Activity activity = activityOf(getContext());
        ((ViewGroup) getParent()).removeView(this);
        mOldParent.addView(this, mOldIndex, mOldParams);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (activity instanceof AppCompatActivity) {
            ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
            if (bar != null) bar.show();
        }
        mIfCurrentIsFullscreen = false;
        mLockCurScreen = false;
        sFull = null;
        updateUi();
        call("quitFull");
    }

    public static boolean backFromWindowFull(Context context) {
        StandardGSYVideoPlayer player = sFull == null ? null : sFull.get();
        if (player == null || !player.mIfCurrentIsFullscreen || activityOf(player.getContext()) != activityOf(context))
            return false;
        player.quitFullscreen();
        return true;
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE && !mIfCurrentIsFullscreen)
            startWindowFullscreen(activity, true, true);
        else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && mIfCurrentIsFullscreen)
            quitFullscreen();
    }
}
