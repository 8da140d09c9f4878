/*
 * Holds the user's current memberships as a direct list under entity, with a success flag and
 * message. Each item has a title and an end time string. A user with no membership may get an
 * empty or null list.
 */
package com.talrivel.yly.entity;

import java.util.List;

/**
 * The user's memberships, each with its end time.
 */
public class UserMemberEntity {
    private boolean success;
    private String message;
    private List<EntityBean> entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<EntityBean> getEntity() {
        return entity;
    }

    public static class EntityBean {
        private String title;
        /**
         * A string; any expiry check means parsing it first.
         */
        private String endTime;

        public String getTitle() {
            return title;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
