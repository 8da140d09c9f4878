package com.talrivel.yly.entity;

/**
 * Posted sticky on EventBus when a live chapter is chosen: its id, its teacher and whether the
 * teacher takes questions.
 */
public class QaEvent {
    private int liveCatalogId;
    private int liveTeacherId;
    private boolean liveQa;

    public QaEvent(int liveCatalogId, int liveTeacherId, boolean liveQa) {
        this.liveCatalogId = liveCatalogId;
        this.liveTeacherId = liveTeacherId;
        this.liveQa = liveQa;
    }

    public int getLiveCatalogId() {
        return liveCatalogId;
    }

    public int getLiveTeacherId() {
        return liveTeacherId;
    }

    public boolean isLiveQa() {
        return liveQa;
    }
}
