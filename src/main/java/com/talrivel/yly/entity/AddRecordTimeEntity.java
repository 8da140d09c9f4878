package com.talrivel.yly.entity;

/**
 * A played stretch of a chapter, handed to the study record: course, chapter, package course and the
 * played time in milliseconds.
 */
public class AddRecordTimeEntity {
    private int courseId;
    private int catalogId;
    private int packCourseId;
    private long totalTime;

    public AddRecordTimeEntity(int courseId, int catalogId, int packCourseId, long totalTime) {
        this.courseId = courseId;
        this.catalogId = catalogId;
        this.packCourseId = packCourseId;
        this.totalTime = totalTime;
    }

    public int getCourseId() {
        return courseId;
    }

    public int getCatalogId() {
        return catalogId;
    }

    public int getPackCourseId() {
        return packCourseId;
    }

    public long getTotalTime() {
        return totalTime;
    }
}
