// Stand-in for the koo96 download SDK: DownloadInfo, one download's record: address, file, sizes and status.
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

    public String getUrl() {
        return url;
    }

    /** The file the download writes. */
    public String getPath() {
        return path;
    }

    /** Bytes in all, -1 while unknown. */
    public long getTotalSize() {
        return totalSize;
    }

    public long getDownloadedSize() {
        return downloadedSize;
    }

    /** 2 waiting, 3 downloading, 4 done, 5 failed, 6 paused. */
    public int getStatus() {
        return status;
    }
}
