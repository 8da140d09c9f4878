/*
 * Immutable message carrying what an exam request needs: the chapter and material ids, the
 * question ids as one string, and four flags. The constructor fixes all seven values, in the order
 * of its arguments.
 */
package com.talrivel.yly.entity;

/**
 * Posted on EventBus when a chapter's exam is asked for; isAudio tells which player screen
 * handles it.
 */
public class CheckExamEvent {
    private int catalogId;
    private int materialId;
    private String questionIds;
    private boolean isCatalog;
    private boolean isSame;
    private boolean isAudio;
    private boolean isVideo;

    /**
     * isCatalog, isSame, isAudio and isVideo are four booleans in a row, so swapping two of them
     * at a call site still compiles.
     */
    public CheckExamEvent(int catalogId, int materialId, String questionIds, boolean isCatalog, boolean isSame, boolean isAudio, boolean isVideo) {
        this.catalogId = catalogId;
        this.materialId = materialId;
        this.questionIds = questionIds;
        this.isCatalog = isCatalog;
        this.isSame = isSame;
        this.isAudio = isAudio;
        this.isVideo = isVideo;
    }

    public int getCatalogId() {
        return catalogId;
    }

    public int getMaterialId() {
        return materialId;
    }

    public String getQuestionIds() {
        return questionIds;
    }

    public boolean isCatalog() {
        return isCatalog;
    }

    public boolean isSame() {
        return isSame;
    }

    public boolean isAudio() {
        return isAudio;
    }
}
