package com.talrivel.yly.entity;

import java.util.List;

/**
 * The days of a month on which the user checked in.
 */
public class DataCheckSignInEntity {
    private boolean success;
    private String message;
    private List<Integer> entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<Integer> getEntity() {
        return entity;
    }
}
