/*
 * Holds the unread message reply, where entity is a plain int count.
 */
package com.talrivel.yly.entity;

/**
 * The number of the user's unread messages.
 */
public class UserUnreadMsgEntity {
    private boolean success;
    private String message;
    /**
     * Defaults to 0 when missing, which looks the same as no unread messages.
     */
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
