package com.talrivel.yly.entity;

/**
 * The answer with the subjects (majors).
 */
public class AllSubjectEntity {
    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
