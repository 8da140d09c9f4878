/*
 * Models the home page course reply as three lists of wrappers. Each wrapper points at the same
 * DataTypeMapBean course shape, so one binding routine can fill rows from any list.
 * HotCourseListBean alone adds a status. Every link in a chain such as
 * getDataTypeMap().getImageMap().getMobileUrlMap().getLarge() is a plain reference that stays null
 * when the reply omits it, so callers walking the chain must check each step.
 */
package com.talrivel.yly.entity;

import java.util.List;

/**
 * The home page's course lists: live, chosen and popular courses, each holding its course.
 */
public class StudyNewEntity {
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
        private List<HotLiveCourseListBean> hotLiveCourseList;
        private List<ChoiceCourseListBean> choiceCourseList;
        private List<HotCourseListBean> hotCourseList;

        public List<HotLiveCourseListBean> getHotLiveCourseList() {
            return hotLiveCourseList;
        }

        public List<ChoiceCourseListBean> getChoiceCourseList() {
            return choiceCourseList;
        }

        public List<HotCourseListBean> getHotCourseList() {
            return hotCourseList;
        }

        /**
         * Shared by all three wrapper types, so a change to this class changes every home page
         * list at once.
         */
        public static class DataTypeMapBean {
            private int id;
            private String courseName;
            private String courseTypeKey;
            private String summary;
            private double realPrice;
            /**
             * An int flag rather than a boolean, so callers compare it with a number instead of
             * testing it as true or false.
             */
            private int memberCourse;
            /**
             * A count kept apart from courseProfile.buyCount; the two values arrive separately,
             * and any shown figure is up to the caller to combine.
             */
            private int initBuyNum;
            private CourseProfileBean courseProfile;
            private ImageMapBean imageMap;
            /**
             * May hold several teachers; a null or empty list means the course names none.
             */
            private List<TeacherListBean> teacherList;

            public int getId() {
                return id;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getCourseTypeKey() {
                return courseTypeKey;
            }

            public String getSummary() {
                return summary;
            }

            public double getRealPrice() {
                return realPrice;
            }

            public int getMemberCourse() {
                return memberCourse;
            }

            public int getInitBuyNum() {
                return initBuyNum;
            }

            public CourseProfileBean getCourseProfile() {
                return courseProfile;
            }

            public ImageMapBean getImageMap() {
                return imageMap;
            }

            public List<TeacherListBean> getTeacherList() {
                return teacherList;
            }

            public static class CourseProfileBean {
                private int buyCount;

                public int getBuyCount() {
                    return buyCount;
                }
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

            /**
             * Reuses the course ImageMapBean type, so a teacher picture is read with the same
             * getMobileUrlMap().getLarge() chain as a course cover.
             */
            public static class TeacherListBean {
                private String teacherName;
                private ImageMapBean imageMap;

                public String getTeacherName() {
                    return teacherName;
                }

                public ImageMapBean getImageMap() {
                    return imageMap;
                }
            }
        }

        public static class HotLiveCourseListBean {
            private DataTypeMapBean dataTypeMap;

            public DataTypeMapBean getDataTypeMap() {
                return dataTypeMap;
            }
        }

        public static class ChoiceCourseListBean {
            private DataTypeMapBean dataTypeMap;

            public DataTypeMapBean getDataTypeMap() {
                return dataTypeMap;
            }
        }

        /**
         * Only this wrapper carries a status; the live and chosen lists have none to read.
         */
        public static class HotCourseListBean {
            private int status;
            private DataTypeMapBean dataTypeMap;

            public int getStatus() {
                return status;
            }

            public DataTypeMapBean getDataTypeMap() {
                return dataTypeMap;
            }
        }
    }
}
