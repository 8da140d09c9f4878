package com.talrivel.yly.entity;

/**
 * Posted on EventBus when audio that needs buying is played: isNeedBuy 2 means the viewing period
 * is over.
 */
public class AudioPayEvent {
    private int isNeedBuy;

    public AudioPayEvent(int isNeedBuy) {
        this.isNeedBuy = isNeedBuy;
    }

    public int getIsNeedBuy() {
        return isNeedBuy;
    }
}
