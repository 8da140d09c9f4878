/*
 * Carries one page of a question's comments. pages gives the page count, and each ListBean holds
 * the comment's id, text, time and replyNum, its writer in userMap and the user it answers in
 * toUserMap. Both user fields share UserMapBean with id, nickname, mobile, email and avatar. All
 * fields are read through getters only.
 */
package com.talrivel.yly.entity;

import java.util.List;

/**
 * One page of the comments on a question, with their writers and the users they answer.
 */
public class QuestionListEntity {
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
        private int pages;
        private List<ListBean> list;

        public int getPages() {
            return pages;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int id;
            private String content;
            private String createTime;
            private int replyNum;
            private UserMapBean userMap;
            /**
             * toUserMap is null when the answer omits it, so code that shows the answered user
             * must check it before calling getNickname.
             */
            private UserMapBean toUserMap;

            public int getId() {
                return id;
            }

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getReplyNum() {
                return replyNum;
            }

            public UserMapBean getUserMap() {
                return userMap;
            }

            public UserMapBean getToUserMap() {
                return toUserMap;
            }

            public static class UserMapBean {
                /**
                 * id is a primitive int, so a user without an id reads 0 instead of null.
                 */
                private int id;
                private String nickname;
                private String mobile;
                private String email;
                private String avatar;

                public int getId() {
                    return id;
                }

                public String getNickname() {
                    return nickname;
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
            }
        }
    }
}
