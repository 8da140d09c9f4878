/*
 * Maps a live play status and a replay flag to a display label for the live list adapters in this
 * package.
 */
package com.talrivel.yly.adapter;

/**
 * 直播状态文字：1 正在直播，2 未开始，3 已结束（replay 为 1 时有回放）
 */
final class LiveStatus {
    private LiveStatus() {
    }

    /**
     * Any status other than 1, 2 or 3 yields an empty string, and replay is read only for status
     * 3.
     */
    static String text(int playStatus, int replay) {
        switch (playStatus) {
            case 1:
                return "正在直播";
            case 2:
                return "未开始";
            case 3:
                return replay == 1 ? "看回放" : "已结束";
            default:
                return "";
        }
    }
}
