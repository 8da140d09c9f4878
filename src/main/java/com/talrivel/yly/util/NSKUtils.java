/*
 * Turns playback codes into playable addresses and finds local copies of downloaded audio,
 * reporting each result through a callback interface. Each method calls its listener exactly once,
 * synchronously on the caller's thread. Remote codes pass through only when they begin with an
 * http or https scheme; local lookups search the download manager's records for a finished
 * download of the same address.
 */
package com.talrivel.yly.util;

import com.koo96.sdk.DownloadInfo;
import com.koo96.sdk.DownloadManager;

import java.io.File;

/**
 * 把播放码解析为可播放的地址。服务器下发的播放码就是 http(s) 地址，原样交回；
 * 其他内容视为无效播放码。已下载的音频和视频播放下载写下的文件。
 */
public class NSKUtils {
    /**
     * Created eagerly; the instance holds no state, so all callers share it.
     */
    private static final NSKUtils instance = new NSKUtils();

    public static NSKUtils getInstance() {
        return instance;
    }

    private static boolean isPlayUrl(String code) {
        return code != null && (code.startsWith("http://") || code.startsWith("https://"));
    }

    /**
     * 音频播放码
     */
    public void setNskAudioResultUrlListener(NskAudioResultUrlListener listener, String code) {
        if (isPlayUrl(code)) {
            listener.nskAudioResultUrl(code);
        } else {
            // The audio failure callback carries no message, unlike the video one.
            listener.nskAudioResultError();
        }
    }

    /**
     * 视频播放码
     */
    public void setNskStandardResultUrlListener(NskStandardResultUrlListener listener, String code) {
        if (isPlayUrl(code)) {
            listener.nskStandardResultUrl(code);
        } else {
            listener.nskStandardError("播放码无效");
        }
    }

    /**
     * 已下载的本地音频（下载时的地址）：下载写下的文件存在时交回其路径，否则交回 null
     */
    public void setNskLocalAudioResultUrlListener(NskLocalAudioResultUrlListener listener, String url) {
        String path = downloadedFile(url);
        // Needs both a recorded path and an existing regular file; a finished record whose file
        // has since been removed yields null.
        listener.nskLocalAudioResultUrl(path != null && new File(path).isFile() ? path : null);
    }

    /**
     * 地址 url 下载完成后写下的文件（下载平台记下的路径），没有下载完成时为 null
     */
    public static String downloadedFile(String url) {
        for (DownloadInfo info : DownloadManager.listDownloadInfo()) {
            // Returns the path of the first finished entry whose address matches exactly; entries
            // still downloading or not finished are skipped.
            if (info.getStatus() == DownloadInfo.STATUS_DONE && info.getUrl().equals(url)) {
                return info.getPath();
            }
        }
        return null;
    }

    public interface NskAudioResultUrlListener {
        void nskAudioResultUrl(String url);

        void nskAudioResultError();
    }

    public interface NskStandardResultUrlListener {
        void nskStandardResultUrl(String url);

        void nskStandardError(String msg);
    }

    public interface NskLocalAudioResultUrlListener {
        void nskLocalAudioResultUrl(String url);
    }
}
