/*
 * Carries the followers of a question beside the usual success flag and message. Each follower
 * entry carries only an avatar address, so only pictures are available, not names. attendList is
 * null if the answer omits it.
 */
package com.talrivel.yly.entity;

import java.util.List;

/**
 * The users who follow a question.
 */
public class QuestionAttendEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {
        private List<AttendListBean> attendList;

        public List<AttendListBean> getAttendList() {
            return attendList;
        }

        public static class AttendListBean {
            private String avatar;

            public String getAvatar() {
                return avatar;
            }
        }
    }
}
