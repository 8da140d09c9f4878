/*
 * Models the topic reply in two shapes sharing one EntityBean: a page of topics in pages and list,
 * or a single topic with the joined and liked flags and a share URL. Fields the reply does not
 * send stay null, false or 0. The outer class and every nested class implement Serializable, so a
 * whole entity can be written with Java serialization, for example into an Android Bundle; any
 * nested type without it would make that write fail.
 */
package com.talrivel.yly.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A class topic with its class and writer and the user's state (joined the class, liked), or a page
 * of topics.
 */
public class TopicEntity implements Serializable {
    /**
     * No serialVersionUID is declared, so Java derives one from the class shape, and adding or
     * removing a field changes it.
     */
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

    public static class EntityBean implements Serializable {
        private int pages;
        /**
         * Filled for the page shape; topic is filled for the single-topic shape, so code must use
         * the one that matches the request.
         */
        private List<TopicBean> list;
        private TopicBean topic;
        /**
         * Default to false when the reply omits them, which reads the same as not joined and not
         * liked.
         */
        private boolean joined;
        private boolean liked;
        private String shareUrl;

        public int getPages() {
            return pages;
        }

        public List<TopicBean> getList() {
            return list;
        }

        public TopicBean getTopic() {
            return topic;
        }

        public boolean isJoined() {
            return joined;
        }

        public boolean isLiked() {
            return liked;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public static class TopicBean implements Serializable {
            private int id;
            private String title;
            private String content;
            /**
             * All images arrive in one string; splitting it into separate addresses is left to the
             * caller.
             */
            private String topicImages;
            private String createTime;
            /**
             * lookNum is an int, while replyNum and likeNum below are strings, so counters must be
             * parsed before arithmetic.
             */
            private int lookNum;
            private String replyNum;
            private String likeNum;
            /**
             * An int code read as the reply sends it, 0 when missing.
             */
            private int replyPermission;
            private CreateUserBean createUser;
            private ClassesBean classes;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getTopicImages() {
                return topicImages;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getLookNum() {
                return lookNum;
            }

            public String getReplyNum() {
                return replyNum;
            }

            public String getLikeNum() {
                return likeNum;
            }

            public int getReplyPermission() {
                return replyPermission;
            }

            public CreateUserBean getCreateUser() {
                return createUser;
            }

            public ClassesBean getClasses() {
                return classes;
            }

            public static class CreateUserBean implements Serializable {
                private String nickname;
                private String avatar;

                public String getNickname() {
                    return nickname;
                }

                public String getAvatar() {
                    return avatar;
                }
            }

            /**
             * The topic's class; it is Serializable like its nested image types, so the whole
             * topic can be serialized as one object graph.
             */
            public static class ClassesBean implements Serializable {
                private int id;
                private String name;
                private ImageMapBean imageMap;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public ImageMapBean getImageMap() {
                    return imageMap;
                }

                /**
                 * A separate nested copy of the image shape, declared Serializable so it can go
                 * with the topic.
                 */
                public static class ImageMapBean implements Serializable {
                    private MobileUrlMapBean mobileUrlMap;

                    public MobileUrlMapBean getMobileUrlMap() {
                        return mobileUrlMap;
                    }

                    public static class MobileUrlMapBean implements Serializable {
                        private String large;

                        public String getLarge() {
                            return large;
                        }
                    }
                }
            }
        }
    }
}
