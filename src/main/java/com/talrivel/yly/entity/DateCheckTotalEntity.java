/*
 * Holds the total as a plain int, so a response without it reads as 0, the same as zero days.
 */
package com.talrivel.yly.entity;

/**
 * The user's total number of check-in days.
 */
public class DateCheckTotalEntity {
    private boolean success;
    private String message;
    private int entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public int getEntity() {
        return entity;
    }
}
