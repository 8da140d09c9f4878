package com.talrivel.yly.entity;

/**
 * The answer to joining a class.
 */
public class AddClassEntity {
    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
