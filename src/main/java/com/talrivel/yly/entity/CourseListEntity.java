/*
 * Holds one page of a course list response: a success flag and message, then courses that each
 * carry a name, a type key, a picture reached through two nested maps, teachers, a profile with a
 * buy count, and price fields. There are no setters or assigning constructors, so values come only
 * from outside, and each getter returns its field as stored.
 */
package com.talrivel.yly.entity;

import java.util.List;

/**
 * One page of courses, with their teachers, prices and buy counts.
 */
public class CourseListEntity {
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
            private String courseName;
            private String courseTypeKey;
            /**
             * The large picture sits three steps down, imageMap then mobileUrlMap then large, and
             * any step may be null, so reading it needs a null check at each level.
             */
            private ImageMapBean imageMap;
            /**
             * May be null or empty; each entry holds only a teacher name.
             */
            private List<TeacherListBean> teacherList;
            private CourseProfileBean courseProfile;
            /**
             * initBuyNum is a separate count from courseProfile.buyCount, and this class does not
             * combine them.
             */
            private int initBuyNum;
            private int timeActivities;
            /**
             * Prices are held as doubles, so a value such as 19.9 is stored only approximately and
             * arithmetic on prices can carry small rounding error.
             */
            private double realPrice;
            private int memberCourse;
            private double activityPrice;

            public int getId() {
                return id;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getCourseTypeKey() {
                return courseTypeKey;
            }

            public ImageMapBean getImageMap() {
                return imageMap;
            }

            public List<TeacherListBean> getTeacherList() {
                return teacherList;
            }

            public CourseProfileBean getCourseProfile() {
                return courseProfile;
            }

            public int getInitBuyNum() {
                return initBuyNum;
            }

            public int getTimeActivities() {
                return timeActivities;
            }

            public double getRealPrice() {
                return realPrice;
            }

            public int getMemberCourse() {
                return memberCourse;
            }

            public double getActivityPrice() {
                return activityPrice;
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

            public static class TeacherListBean {
                private String teacherName;

                public String getTeacherName() {
                    return teacherName;
                }
            }

            public static class CourseProfileBean {
                private int buyCount;

                public int getBuyCount() {
                    return buyCount;
                }
            }
        }
    }
}
