/*
 * Holds the free live lesson reply: a success flag and message, and an entity that is a list of
 * lessons. Each lesson has its name, times as strings, a play status, the room identifiers and its
 * own image type. Only getters are shown, so the lessons stay as they were read.
 */
package com.talrivel.yly.entity;

import java.util.List;

/**
 * The free live lessons on the home page (playStatus 1 coming, 2 live, 3 over).
 */
public class StudyNewFreeLiveEntity {
    private boolean success;
    private String message;
    /**
     * The entity is the list itself, so callers iterate getEntity() directly, with no wrapper
     * object in between.
     */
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
        private String courseName;
        /**
         * Times arrive as strings; any comparison or formatting means parsing them first.
         */
        private String openTime;
        private String endTime;
        /**
         * Defaults to 0 when missing, a value outside the three listed codes.
         */
        private int playStatus;
        /**
         * Room id, student code and account are kept as strings, as the reply sends them.
         */
        private String roomId;
        private String studentCode;
        private String liveAccount;
        private ImageMapBean imageMap;

        public String getCourseName() {
            return courseName;
        }

        public String getOpenTime() {
            return openTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getPlayStatus() {
            return playStatus;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getStudentCode() {
            return studentCode;
        }

        public String getLiveAccount() {
            return liveAccount;
        }

        public ImageMapBean getImageMap() {
            return imageMap;
        }

        /**
         * A separate type from StudyNewEntity's image map, even though it has the same shape, so
         * the two cannot be passed for one another.
         */
        public static class ImageMapBean {
            private MobileUrlMapBean mobileUrlMap;

            public MobileUrlMapBean getMobileUrlMap() {
                return mobileUrlMap;
            }

            public static class MobileUrlMapBean {
                private String large;

                public String getLarge() {
                    return large;
                }
            }
        }
    }
}
