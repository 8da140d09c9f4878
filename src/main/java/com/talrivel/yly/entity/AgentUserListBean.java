/*
 * Holds a count and a list of entries, each with a nickname, a mobile and a creation time. Unlike
 * the other answers, no success flag or message wraps them, and every field is read-only.
 */
package com.talrivel.yly.entity;

import java.util.List;

/**
 * One page of a promoter's subordinate promoters.
 */
public class AgentUserListBean {
    private int totalCount;
    private List<AgentUserBean> list;

    public int getTotalCount() {
        return totalCount;
    }

    public List<AgentUserBean> getList() {
        return list;
    }

    public static class AgentUserBean {
        private String nickname;
        private String mobile;
        /**
         * createTime is kept as text and is not parsed.
         */
        private String createTime;

        public String getNickname() {
            return nickname;
        }

        public String getMobile() {
            return mobile;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
