/*
 * entity maps string keys to accounts instead of listing them, so the type doesn't fix their
 * order. Each account has a numeric id, a type code and the account text.
 */
package com.talrivel.yly.entity;

import java.util.Map;

/**
 * A promoter's settlement accounts by id: accountType 1 Alipay, 2 WeChat.
 */
public class CheckAgentAccountEntity {
    private boolean success;
    private String message;
    private Map<String,EntityBean> entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public Map<String,EntityBean> getEntity() {
        return entity;
    }

    public static class EntityBean {
        private int id;
        /**
         * Stored as a plain int, so values other than 1 and 2 aren't rejected.
         */
        private int accountType;
        private String account;

        public int getId() {
            return id;
        }

        public int getAccountType() {
            return accountType;
        }

        public String getAccount() {
            return account;
        }
    }
}
