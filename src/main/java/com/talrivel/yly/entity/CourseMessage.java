package com.talrivel.yly.entity;

/**
 * Posted on EventBus to play a chapter of the course directory (flag 24), with its place in the
 * directory.
 */
public class CourseMessage {
    public int flag;
    public int id;
    public String courseName;
    public int courseIndex;
    public int parentIndex;
    public int subIndex;
    public boolean isCatalog;
    public String qusIds;
}
