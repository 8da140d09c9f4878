package com.talrivel.yly.service;

import java.util.HashMap;

/**
 * 在线课程音频播放接口
 */
public interface ImplCourseAudioPlayService {

    /**
     * 开始播放课程
     */
    void callPlayCourse();

    /**
     * 暂停播放课程
     */
    void callPauseCourse();

    /**
     * 播放课程Url
     */
    void callPlayUrl(String url);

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
    void callSingleLoopCourse(boolean isLoop);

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

    /**
     * 点击课程播放
     */
    void callClickPositionPlay(HashMap<String, Integer> positionMap, int position);
}
