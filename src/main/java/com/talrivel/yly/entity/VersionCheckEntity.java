/*
 * Holds the version check reply: a success flag and message, plus the newest Android version
 * string, its notes and its download address. An update check compares anVersion with the
 * installed version, so both values need a matching format.
 */
package com.talrivel.yly.entity;

/**
 * The newest Android version, its notes and download address.
 */
public class VersionCheckEntity {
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
        /**
         * A string, so comparing versions takes parsing rather than plain string ordering.
         */
        private String anVersion;
        private String anDepict;
        private String anUrl;

        public String getAnVersion() {
            return anVersion;
        }

        public String getAnDepict() {
            return anDepict;
        }

        public String getAnUrl() {
            return anUrl;
        }
    }
}
