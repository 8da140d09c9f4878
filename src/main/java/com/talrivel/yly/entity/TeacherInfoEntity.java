/*
 * Holds one teacher's profile reply: a success flag and message, plus name, career, education and
 * picture path, all as strings. A missing field stays null, so display code must handle null for
 * each.
 */
package com.talrivel.yly.entity;

/**
 * A teacher's profile.
 */
public class TeacherInfoEntity {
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
        private String name;
        private String career;
        private String education;
        private String picPath;

        public String getName() {
            return name;
        }

        public String getCareer() {
            return career;
        }

        public String getEducation() {
            return education;
        }

        /**
         * The picture path is held as the reply sends it; any base address needed to load it is
         * added elsewhere.
         */
        public String getPicPath() {
            return picPath;
        }
    }
}
