package com.talrivel.yly.entity;

import java.io.Serializable;

/**
 * The course's share data and order number, posted sticky on EventBus (what 120) and handed on in
 * intents.
 */
public class CourseDetailToOtherMessage implements Serializable {
    public int what;
    public String shareUrl;
    public String courseName;
    public String courseDes;
    public String courseImageUrl;
    public String orderNo;
}
