package com.talrivel.yly.entity;

/**
 * The course directory, posted sticky on EventBus (what 21) for the course tabs.
 */
public class DirectoryMessage {
    public int what;
    public String courseType;
    public String teacherName;
    public int courseId;
    public CourseDetailEntity.DirectoryEntity directoryEntity;
}
