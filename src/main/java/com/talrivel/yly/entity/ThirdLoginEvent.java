package com.talrivel.yly.entity;

/**
 * Posted on EventBus when a third-party login has finished binding, so the login screen goes on.
 */
public class ThirdLoginEvent {
    private String type;

    public ThirdLoginEvent(String type) {
        this.type = type;
    }
}
