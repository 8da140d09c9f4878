package com.talrivel.yly.entity;

/**
 * Posted on EventBus when the playing chapter changes: whether its teacher takes questions, the
 * teacher and the chapter.
 */
public class UpdateQusEvent {
    private boolean isQa;
    private int teacherId;
    private int catalogId;

    public UpdateQusEvent(boolean isQa, int teacherId, int catalogId) {
        this.isQa = isQa;
        this.teacherId = teacherId;
        this.catalogId = catalogId;
    }

    public boolean isQa() {
        return isQa;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public int getCatalogId() {
        return catalogId;
    }
}
