package com.talrivel.yly.entity;

/**
 * Posted on EventBus after a topic is published, so that the class topic lists reload.
 */
public class MyClassListRefreshEvent {
}
