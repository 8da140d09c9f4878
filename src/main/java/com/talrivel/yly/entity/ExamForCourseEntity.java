package com.talrivel.yly.entity;

/**
 * Whether a course exam was passed: the set and the user's score percent.
 */
public class ExamForCourseEntity {
    private boolean success;
    private String message;
    private boolean adopt;
    private int scorePercent;
    private int userPercent;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public boolean isAdopt() {
        return adopt;
    }

    public int getScorePercent() {
        return scorePercent;
    }

    public int getUserPercent() {
        return userPercent;
    }
}
