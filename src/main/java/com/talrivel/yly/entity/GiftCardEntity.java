/*
 * Read-only page result whose entity wraps a list of cards, each an id with a code and its codePwd
 * string.
 */
package com.talrivel.yly.entity;

import java.util.List;

/**
 * One page of the user's gift cards.
 */
public class GiftCardEntity {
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
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int id;
            private String code;
            /**
             * code and codePwd are separate strings, and a row without them reads both as null.
             */
            private String codePwd;

            public int getId() {
                return id;
            }

            public String getCode() {
                return code;
            }

            public String getCodePwd() {
                return codePwd;
            }
        }
    }
}
