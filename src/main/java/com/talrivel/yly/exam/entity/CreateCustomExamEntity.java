package com.talrivel.yly.exam.entity;

/**
 * A newly created exam: the entity is its exam record id.
 */
public class CreateCustomExamEntity {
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
