/*
 * Wraps replies in success, message and entity. Each reply has its text, a creation time, the
 * replying user and the user replied to, both given as an id and a nickname.
 */
package com.talrivel.yly.entity;

import java.util.List;

/**
 * One page of the replies to a question's reply.
 */
public class AllReplyEntity {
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

    /**
     * Unlike the comment page, entity carries no page count, only the list.
     */
    public static class EntityBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String content;
            private String createTime;
            /**
             * userMap and toUserMap share the UserMapBean type, so one id-and-nickname shape
             * serves both the writer and the addressee. Either is null unless written.
             */
            private UserMapBean userMap;
            private UserMapBean toUserMap;

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public UserMapBean getUserMap() {
                return userMap;
            }

            public UserMapBean getToUserMap() {
                return toUserMap;
            }

            public static class UserMapBean {
                private int id;
                private String nickname;

                public int getId() {
                    return id;
                }

                public String getNickname() {
                    return nickname;
                }
            }
        }
    }
}
