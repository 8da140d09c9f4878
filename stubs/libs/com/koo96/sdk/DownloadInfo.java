// Stand-in for the koo96 download SDK: DownloadInfo, one download's record and status.
package com.koo96.sdk;

public class DownloadInfo {
    public static final int STATUS_WAIT = 2, STATUS_DOWNLOADING = 3, STATUS_DONE = 4, STATUS_ERROR = 5, STATUS_PAUSE = 6;
    final String id, url, path;
    volatile int status;
    volatile long totalSize = -1, downloadedSize;

    DownloadInfo(String id, String url, String path) {
        this.id = id;
        this.url = url;
        this.path = path;
    }

    public String getId() {
        return id;
    }

    /** 2 waiting, 3 downloading, 4 done, 5 failed, 6 paused. */
    public int getStatus() {
        return status;
    }
}
