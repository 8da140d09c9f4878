/*
 * Read-only result whose entity holds two strings, QQ and WX, each null when that account has no
 * value.
 */
package com.talrivel.yly.entity;

/**
 * The third-party accounts (QQ, WeChat) bound to the user.
 */
public class JudgeThirdPartySignEntity {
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
         * The field names are uppercase and the getters getQQ and getWX follow them; renaming a
         * field changes any mapping done by field name.
         */
        private String QQ;
        private String WX;

        public String getQQ() {
            return QQ;
        }

        public String getWX() {
            return WX;
        }
    }
}
