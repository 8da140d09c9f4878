/*
 * Carries a general server answer shared by many calls. success and message report the result,
 * while sessionId, status, agentSwitch and selaSwitch are extra top-level values that some answers
 * fill. EntityBean is one flat type for three groups of payload: user profile, exam submission
 * result and settlement. Fields an answer does not fill keep their defaults of null, 0 or false.
 * Both classes implement Serializable, so a whole answer with its EntityBean can go through Java
 * serialization. Only success and message have setters, so a caller can create or change those two
 * locally.
 */
package com.talrivel.yly.entity;

import java.io.Serializable;

/**
 * 通用返回结构：成功标志、提示信息，entity 为用户资料等常用数据。
 * 登录、注册时带 sessionId 和 status（"MOBILE" 未绑定手机、"SUBJECT" 未选专业）。
 */
public class PublicEntity implements Serializable {
    private boolean success;
    private String message;
    private EntityBean entity;
    private String sessionId;
    /**
     * This top-level status is a String, while EntityBean.status is an int; they are separate
     * fields, and each getStatus returns its own.
     */
    private String status;
    /** 推广开关 "ON"/"OFF" */
    private String agentSwitch;
    /** 会员开关，1 为关闭 */
    private int selaSwitch;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getStatus() {
        return status;
    }

    public String getAgentSwitch() {
        return agentSwitch;
    }

    public int getSelaSwitch() {
        return selaSwitch;
    }

    public static class EntityBean implements Serializable {
        /* 用户资料 */
        private int id;
        private String nickname;
        private String realName;
        private String mobile;
        private String email;
        private String avatar;
        private int gender;
        private String birthday;
        private String userInfo;
        private String userKeyWord;
        private String userStatus;
        private boolean agentUser;
        private boolean memberUser;
        /** 会员说明 */
        private String explain;
        /* 交卷结果 */
        private int status;
        private int marking;
        private int marked;
        /* 结算单 */
        private String balancePrice;
        /**
         * The settlement amounts are Strings, so they keep the server's text and need parsing
         * before any sum or comparison.
         */
        private String spreadPrice;
        private String rewardPrice;
        private String createTime;
        private int cycleNum;

        public int getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getRealName() {
            return realName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getEmail() {
            return email;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getGender() {
            return gender;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getUserInfo() {
            return userInfo;
        }

        public String getUserKeyWord() {
            return userKeyWord;
        }

        public String getUserStatus() {
            return userStatus;
        }

        public boolean isAgentUser() {
            return agentUser;
        }

        public boolean isMemberUser() {
            return memberUser;
        }

        public String getExplain() {
            return explain;
        }

        public int getStatus() {
            return status;
        }

        public int getMarking() {
            return marking;
        }

        public int getMarked() {
            return marked;
        }

        public String getBalancePrice() {
            return balancePrice;
        }

        public String getSpreadPrice() {
            return spreadPrice;
        }

        public String getRewardPrice() {
            return rewardPrice;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getCycleNum() {
            return cycleNum;
        }
    }
}
