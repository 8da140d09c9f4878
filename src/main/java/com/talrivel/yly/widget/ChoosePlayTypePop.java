/*
 * Popup for a downloaded item that has both video and audio. setData stores the item's details,
 * and the video or audio button closes the popup and passes them back together with which button
 * was pressed. Cancel closes the popup without a callback.
 */
package com.talrivel.yly.widget;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import com.talrivel.yly.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 音视频都已下载的条目：选择用视频（本地视频播放）还是音频播放
 */
public class ChoosePlayTypePop extends BasePopupWindow {
    private OnChoosePlayClickListener onChoosePlayClickListener;
    /**
     * These fields are kept from one setData call to the next, and every button tap reports them
     * as they stand.
     */
    private boolean isVideo;
    private int parentIndex;
    private String name;
    private String extra;
    private String url;
    private String imageUrl;

    public ChoosePlayTypePop(Context context) {
        super(context);
        setBackPressEnable(true);
        setDismissWhenTouchOuside(true);
        findViewById(R.id.choose_play_video).setOnClickListener(v -> choose(true));
        findViewById(R.id.choose_play_audio).setOnClickListener(v -> choose(false));
        findViewById(R.id.choose_play_cancel).setOnClickListener(v -> dismiss());
    }

    /**
     * Must be called before the popup is shown. A button tapped before any setData reports the
     * field defaults: false, 0 and nulls.
     */
    public void setData(boolean isVideo, boolean isLocal, int parentIndex, String name, String extra, String url, String imageUrl) {
        this.isVideo = isVideo;
        this.parentIndex = parentIndex;
        this.name = name;
        this.extra = extra;
        this.url = url;
        this.imageUrl = imageUrl;
    }

    /**
     * isLocal 为 true 表示用视频播放
     */
    private void choose(boolean asVideo) {
        // The popup closes before the listener is called, whether or not a listener is set.
        dismiss();
        if (onChoosePlayClickListener != null) {
            // The stored isVideo is passed through unchanged. The second argument is the button
            // choice: true for the video button, false for the audio button.
            onChoosePlayClickListener.onChoosePlayClick(isVideo, asVideo, parentIndex, name, extra, url, imageUrl);
        }
    }

    public void setOnChoosePlayClickListener(OnChoosePlayClickListener onChoosePlayClickListener) {
        this.onChoosePlayClickListener = onChoosePlayClickListener;
    }

    @Override
    protected Animation initShowAnimation() {
        return getTranslateAnimation(500, 0, 300);
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_choose_play_type);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }

    public interface OnChoosePlayClickListener {
        void onChoosePlayClick(boolean isVideo, boolean isLocal, int parentIndex, String name, String extra, String url, String imageUrl);
    }
}
