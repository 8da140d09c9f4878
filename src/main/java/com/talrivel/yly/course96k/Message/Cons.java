package com.talrivel.yly.course96k.Message;

/**
 * 下载服务通过 EventBus 发出的消息类型（DownloadMessage.type）
 */
public class Cons {
    /**
     * 下载进度或状态有变化
     */
    public static final int DOWNLOAD_UPDATE = 1;
    /**
     * 一个下载已完成
     */
    public static final int DOWNLOAD_FINISH = 2;
    /**
     * 下载记录已删除
     */
    public static final int DOWNLOAD_DELETE = 3;
}
