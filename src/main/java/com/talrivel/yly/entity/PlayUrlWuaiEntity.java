package com.talrivel.yly.entity;

/**
 * The video address of a chapter that plays from the partner site.
 */
public class PlayUrlWuaiEntity {
    private boolean success;
    private String message;
    private String entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getEntity() {
        return entity;
    }
}
