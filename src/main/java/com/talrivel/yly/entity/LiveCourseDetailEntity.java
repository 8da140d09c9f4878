/*
 * Read-only live course result with top-level links beside an entity. The entity carries the
 * course fields, a profile count, a buy flag, one catalog row and a list of teacher rows. Every
 * class in the tree implements Serializable, so the whole result can be written through Java
 * serialization.
 */
package com.talrivel.yly.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A live course: its detail, teachers, the current lesson and the buy state, with its share and
 * consultation links.
 */
public class LiveCourseDetailEntity implements Serializable {
    private boolean success;
    private String message;
    private String shareUrl;
    private String consultationUrl;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getConsultationUrl() {
        return consultationUrl;
    }

    public EntityBean getEntity() {
        return entity;
    }

    /**
     * Shared by EntityBean and TeacherListBean. It and its inner MobileUrlMapBean must stay
     * Serializable, because serializing the outer result fails with NotSerializableException if
     * any reachable object's class is not.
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

    /**
     * No class here declares serialVersionUID, so each one uses a value computed from its shape;
     * adding or removing a field makes older serialized forms fail to read back.
     */
    public static class EntityBean implements Serializable {
        private int status;
        private String courseName;
        private String summary;
        /**
         * realPrice is a double, so decimal prices are inexact; round when formatting.
         */
        private double realPrice;
        /**
         * initBuyNum sits on the course while buyCount sits in courseProfile. They are separate
         * ints, both 0 when absent.
         */
        private int initBuyNum;
        private ImageMapBean imageMap;
        private CourseProfileBean courseProfile;
        private CourseBuyStatusBean courseBuyStatus;
        /**
         * This is a single catalog row, not a list, and it can be null when the course carries
         * none.
         */
        private LiveCourseCatalogBean liveCourseCatalog;
        private List<TeacherListBean> teacherList;

        public int getStatus() {
            return status;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getSummary() {
            return summary;
        }

        public double getRealPrice() {
            return realPrice;
        }

        public int getInitBuyNum() {
            return initBuyNum;
        }

        public ImageMapBean getImageMap() {
            return imageMap;
        }

        public CourseProfileBean getCourseProfile() {
            return courseProfile;
        }

        public CourseBuyStatusBean getCourseBuyStatus() {
            return courseBuyStatus;
        }

        public LiveCourseCatalogBean getLiveCourseCatalog() {
            return liveCourseCatalog;
        }

        public List<TeacherListBean> getTeacherList() {
            return teacherList;
        }

        public static class CourseProfileBean implements Serializable {
            private int buyCount;

            public int getBuyCount() {
                return buyCount;
            }
        }

        public static class CourseBuyStatusBean implements Serializable {
            /**
             * buy defaults to false, so a missing flag reads the same as not bought;
             * courseBuyStatus itself may also be null.
             */
            private boolean buy;

            public boolean isBuy() {
                return buy;
            }
        }

        public static class LiveCourseCatalogBean implements Serializable {
            private int id;
            private String catalogName;
            private String lessonStartTime;
            private String lessonEndTime;
            private int livePlayState;
            private int replay;

            public int getId() {
                return id;
            }

            public String getCatalogName() {
                return catalogName;
            }

            public String getLessonStartTime() {
                return lessonStartTime;
            }

            public String getLessonEndTime() {
                return lessonEndTime;
            }

            public int getLivePlayState() {
                return livePlayState;
            }

            public int getReplay() {
                return replay;
            }
        }

        public static class TeacherListBean implements Serializable {
            private String teacherName;
            private int userNum;
            private int questionNum;
            /**
             * Teacher images use the shared ImageMapBean, so the large URL is
             * getImageMap().getMobileUrlMap().getLarge(), with null checks at each step.
             */
            private ImageMapBean imageMap;

            public String getTeacherName() {
                return teacherName;
            }

            public int getUserNum() {
                return userNum;
            }

            public int getQuestionNum() {
                return questionNum;
            }

            public ImageMapBean getImageMap() {
                return imageMap;
            }
        }
    }
}
