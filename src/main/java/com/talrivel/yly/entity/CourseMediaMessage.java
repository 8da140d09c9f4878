package com.talrivel.yly.entity;

/**
 * Posted on EventBus by the audio service when it moves to another chapter (what 118).
 */
public class CourseMediaMessage {
    public int what;
    public String courseName;
    public int catalogId;
}
