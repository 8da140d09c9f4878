package com.talrivel.yly.entity;

/**
 * Posted on EventBus by the course detail tab (what 1102): the order number and the teacher.
 */
public class CourseFrgToAcMessage {
    public int what;
    public String orderNo;
    public int teacherId;
}
