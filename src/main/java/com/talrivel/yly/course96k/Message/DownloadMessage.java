package com.talrivel.yly.course96k.Message;

/**
 * 下载服务发出的消息（粘性事件），type 取 Cons 中的值，downloadId 为相关下载的 id
 */
public class DownloadMessage {
    public int type;
    public String downloadId;

    public DownloadMessage(int type, String downloadId) {
        this.type = type;
        this.downloadId = downloadId;
    }
}
