package com.talrivel.yly.entity;

/**
 * The answer to publishing a topic.
 */
public class PublishTopicEntity {
    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
