/*
 * entity holds one PlatformBean for each platform, QQ and WEIXIN, and each gives only a name. A
 * field left unwritten stays null, so check each platform before reading its name.
 */
package com.talrivel.yly.entity;

/**
 * The user's third-party accounts bound to the login, by platform, and the answer to unbinding.
 */
public class BindingEntity {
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
         * The field names are upper case, matching the accessor names getQQ and getWEIXIN.
         */
        private PlatformBean QQ;
        private PlatformBean WEIXIN;

        public PlatformBean getQQ() {
            return QQ;
        }

        public PlatformBean getWEIXIN() {
            return WEIXIN;
        }

        public static class PlatformBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
