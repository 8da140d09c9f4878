/*
 * Holds only the check-in result flag and its message, with no further payload.
 */
package com.talrivel.yly.entity;

/**
 * The answer to checking in.
 */
public class DateCheckSaveSingInEntity {
    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
