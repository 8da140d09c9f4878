/*
 * Wraps a page in success, message and entity. entity gives the number of pages and the comments.
 * Each comment has an id, its text, a creation time and an author reduced to a nickname and an
 * avatar.
 */
package com.talrivel.yly.entity;

import java.util.List;

/**
 * One page of the comments on a class topic.
 */
public class AllCommentEntity {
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
            /**
             * user is a separate nested object and is null unless written, so check it before
             * reading the nickname.
             */
            private UserBean user;

            public int getId() {
                return id;
            }

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public UserBean getUser() {
                return user;
            }

            /**
             * Has its own UserBean type, separate from the look-alike in CourseDetailEntity's
             * feedback, so a change here doesn't reach that one.
             */
            public static class UserBean {
                private String nickname;
                private String avatar;

                public String getNickname() {
                    return nickname;
                }

                public String getAvatar() {
                    return avatar;
                }
            }
        }
    }
}
