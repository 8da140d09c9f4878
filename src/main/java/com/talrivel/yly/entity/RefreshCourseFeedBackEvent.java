package com.talrivel.yly.entity;

/**
 * Posted on EventBus when the course question list should reload.
 */
public class RefreshCourseFeedBackEvent {
}
