package com.talrivel.yly.entity;

/**
 * Posted on EventBus by the audio services: the length, the cached part and the played part.
 */
public class CourseAudioMessage {
    private int allDuration;
    private int cacheDuration;
    private int currentDuration;

    public int getAllDuration() {
        return allDuration;
    }

    public void setAllDuration(int allDuration) {
        this.allDuration = allDuration;
    }

    public int getCacheDuration() {
        return cacheDuration;
    }

    public void setCacheDuration(int cacheDuration) {
        this.cacheDuration = cacheDuration;
    }

    public int getCurrentDuration() {
        return currentDuration;
    }

    public void setCurrentDuration(int currentDuration) {
        this.currentDuration = currentDuration;
    }
}
