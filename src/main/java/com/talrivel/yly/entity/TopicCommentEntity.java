package com.talrivel.yly.entity;

/**
 * The answer to commenting on a topic.
 */
public class TopicCommentEntity {
    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
