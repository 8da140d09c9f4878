package com.talrivel.yly.service;

/**
 * 本地课程音频播放接口
 */
public interface ImplLocalAudioPlayService {

    /**
     * 开始播放课程
     */
    void callPlayCourse(String url);

    /**
     * 暂停播放课程
     */
    void callPauseCourse();

    /**
     * 重新播放课程
     */
    void callrePlayCourse();

    /**
     * 根据seekBar拖动进度播放
     */
    void callSeekToPosition(int progress);

    /**
     * 根据seekBar拖动进度播放
     */
    void callSeekToPositionPlay();

    /**
     * 单曲循环课程
     */
    void callSingleLoopCourse();

    /**
     * 列表循环课程
     */
    void callListLoopCourse();

    /**
     * 上一节课程
     */
    void callLastCourse();

    /**
     * 下一节课程
     */
    void callNextCourse();

}
