package com.talrivel.yly.course96k;

import android.view.View;

import butterknife.BindView;

import com.talrivel.yly.R;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.NSKUtils;
import com.talrivel.yly.widget.SampleControlVideo;

/**
 * Plays a downloaded video from the file the download wrote, or with "isLiveBack" a live replay,
 * full screen. Started with Constant.COURSE_NAME and the video's code or address in
 * Constant.DOWNLOAD_VIDEOCODE.
 */
public class LocalVideoPlayActivity extends BaseActivity {
    @BindView(R.id.local_video_player)
    SampleControlVideo localVideoPlayer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_local_video_play;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initData() {
        String name = getIntent().getStringExtra(Constant.COURSE_NAME);
        String code = getIntent().getStringExtra(Constant.DOWNLOAD_VIDEOCODE);
        localVideoPlayer.getBackButton().setOnClickListener(v -> finish());
        if (code == null) {
            showShortToast("没有可播放的视频");
            return;
        }
        // Local and replay videos need no purchase check: they are only offered once bought.
        String file = NSKUtils.downloadedFile(code);
        localVideoPlayer.startPlay(file != null ? file : code, name, true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        localVideoPlayer.onVideoPause();
    }

    @Override
    protected void onDestroy() {
        localVideoPlayer.destroyHandler();
        localVideoPlayer.release();
        super.onDestroy();
    }

    @Override
    public void showDataSuccess(Object data) {
    }

    @Override
    public void showDataError(String msg) {
    }

    @Override
    public void applyResult() {
    }

    @Override
    protected void reloadActivity() {
    }

    @Override
    public void setAdapter() {
    }
}
