/*
 * Nests the card's answer as entity, then course, then packageCourseList. Each list entry wraps
 * one course together with a check flag. Only check can be changed from outside, so the picked
 * state is kept on each entry while everything else stays read-only.
 */
package com.talrivel.yly.entity;

import java.util.List;

/**
 * The courses of an activation (gift) card that the user may pick, and the answer to activating them.
 */
public class ActivationEntity {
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
        private CourseOuterBean course;

        public CourseOuterBean getCourse() {
            return course;
        }

        public static class CourseOuterBean {
            /**
             * This list is null unless written, and so is each level above it. Callers walking
             * entity, course and packageCourseList must check every step for null.
             */
            private List<PackageCourseMapListBean> packageCourseMapList;

            public List<PackageCourseMapListBean> getPackageCourseMapList() {
                return packageCourseMapList;
            }

            public static class PackageCourseMapListBean {
                private CourseBean course;
                /**
                 * Starts false, so no course is picked until setCheck(true) is called.
                 */
                private boolean check;

                public CourseBean getCourse() {
                    return course;
                }

                public boolean isCheck() {
                    return check;
                }

                public void setCheck(boolean check) {
                    this.check = check;
                }

                public static class CourseBean {
                    private int id;
                    private String courseName;

                    public int getId() {
                        return id;
                    }

                    public String getCourseName() {
                        return courseName;
                    }
                }
            }
        }
    }
}
