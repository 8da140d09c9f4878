package com.talrivel.yly.entity;

/**
 * Posted on EventBus after a login or logout, so that screens reload the user's data.
 */
public class LoginEvent {
}
