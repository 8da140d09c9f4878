package com.talrivel.yly.service;

import java.util.List;

/**
 * 下载接口
 */
public interface ImplDownloadService {

    /**
     * 删除下载信息
     *
     * @param idList 要删除的下载id
     */
    void calldeleteDownloadInfo(List<String> idList);

    /**
     * 开始下载
     *
     * @param url      根据url判断是否有下载储存在数据库中
     * @param fileName fileName
     * @param isAudio  是否为音频
     */
    void callGoOnDownload(String url, String fileName, boolean isAudio);

    /**
     * 停止下载
     *
     * @param url      根据url判断是否有下载储存在数据库中
     * @param fileName fileName
     * @param isAudio  是否为音频
     */
    void callPauseDownload(String url, String fileName, boolean isAudio);

    /**
     * 调用保存下载的
     */
    void callSaveDownload();

    /**
     * 去下载
     */
    void gotoDownload(String itemId,
                      boolean isWeiKe, boolean isAudio,
                      int lessonNumber, int id,
                      int viewCount,
                      String lessonName, String lessonUrl,
                      String lessonImageUrl, String lessonHlsKey,
                      int lessonSize);

    /**
     * 更新本地数据库
     */
    void callUpdateLocalDb(boolean isAudio, String fileName);
}
