/*
 * Holds the on or off state of the two payment channels as Strings, to be compared with "on". A
 * missing value is null, so writing the check as "on".equals(value) avoids a NullPointerException.
 */
package com.talrivel.yly.entity;

/**
 * Which payment channels are on ("on").
 */
public class QueryPayTypeEntity {
    private boolean success;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {
        private String alipayStatus;
        private String weixinStatus;

        public String getAlipayStatus() {
            return alipayStatus;
        }

        public String getWeixinStatus() {
            return weixinStatus;
        }
    }
}
