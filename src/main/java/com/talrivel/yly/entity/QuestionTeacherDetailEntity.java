/*
 * Carries the full view of one question. EntityBean holds the asker's text and image string with
 * userId and user, and the teacher's reply text and time with teacherMap. It also holds follow-up
 * pairs in qaAddList, the counts attendNum, replyNum and thumbNum, the price, and the flags
 * thumber, attender, completeStatus and isFree. The teacher's image address sits at
 * teacherMap.imageMap.mobileUrlMap.large, and any level of that chain may be null. All fields are
 * read through getters only.
 */
package com.talrivel.yly.entity;

import java.util.List;

/**
 * A question with its asker, the teacher's answer, the follow-up questions and its counts, price
 * and state for the user.
 */
public class QuestionTeacherDetailEntity {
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
        private int userId;
        private String context;
        private String imageStr;
        private String createTime;
        private String replyContext;
        private String replyTime;
        /**
         * price is a double, so money checks on it can be off by rounding; for example, 0.1 * 3
         * gives 0.30000000000000004.
         */
        private double price;
        private int attendNum;
        private int replyNum;
        private int thumbNum;
        /**
         * thumber and attender are primitive booleans, so an answer without them reads false, the
         * same as a user who has not thumbed or followed.
         */
        private boolean thumber;
        private boolean attender;
        /**
         * completeStatus and isFree are ints, not booleans, so each can hold more than two states
         * and reads 0 when omitted. Despite its is- name, isFree is read through getIsFree.
         */
        private int completeStatus;
        private int isFree;
        private UserBean user;
        private TeacherMapBean teacherMap;
        private List<QaAddListBean> qaAddList;

        public int getUserId() {
            return userId;
        }

        public String getContext() {
            return context;
        }

        public String getImageStr() {
            return imageStr;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getReplyContext() {
            return replyContext;
        }

        public String getReplyTime() {
            return replyTime;
        }

        public double getPrice() {
            return price;
        }

        public int getAttendNum() {
            return attendNum;
        }

        public int getReplyNum() {
            return replyNum;
        }

        public int getThumbNum() {
            return thumbNum;
        }

        public boolean isThumber() {
            return thumber;
        }

        public boolean isAttender() {
            return attender;
        }

        public int getCompleteStatus() {
            return completeStatus;
        }

        public int getIsFree() {
            return isFree;
        }

        public UserBean getUser() {
            return user;
        }

        public TeacherMapBean getTeacherMap() {
            return teacherMap;
        }

        public List<QaAddListBean> getQaAddList() {
            return qaAddList;
        }

        public static class UserBean {
            private String nickname;
            private String email;
            private String mobile;
            private String avatar;

            public String getNickname() {
                return nickname;
            }

            public String getEmail() {
                return email;
            }

            public String getMobile() {
                return mobile;
            }

            public String getAvatar() {
                return avatar;
            }
        }

        public static class TeacherMapBean {
            private int id;
            private String teacherName;
            private ImageMapBean imageMap;

            public int getId() {
                return id;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public ImageMapBean getImageMap() {
                return imageMap;
            }

            public static class ImageMapBean {
                private MobileUrlMapBean mobileUrlMap;

                public MobileUrlMapBean getMobileUrlMap() {
                    return mobileUrlMap;
                }

                public static class MobileUrlMapBean {
                    private String large;

                    public String getLarge() {
                        return large;
                    }
                }
            }
        }

        /**
         * Each follow-up pairs the asker's added text with its reply. replyContext is null when
         * the answer omits it.
         */
        public static class QaAddListBean {
            private String addContext;
            private String replyContext;

            public String getAddContext() {
                return addContext;
            }

            public String getReplyContext() {
                return replyContext;
            }
        }
    }
}
