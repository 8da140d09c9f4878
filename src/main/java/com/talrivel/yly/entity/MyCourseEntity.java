/*
 * Carries one page of the user's courses. success and message report the call, and entity holds
 * the page count and the list of courses. Every field is read-only through getters.
 */
package com.talrivel.yly.entity;

import java.util.List;

/**
 * One page of the user's courses with the part studied.
 */
public class MyCourseEntity {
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
            private int courseId;
            private String courseName;
            private String courseTypeKey;
            /**
             * studyPercent is an int, so it holds whole numbers only and reads 0 when the answer
             * leaves it out.
             */
            private int studyPercent;

            public int getCourseId() {
                return courseId;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getCourseTypeKey() {
                return courseTypeKey;
            }

            public int getStudyPercent() {
                return studyPercent;
            }
        }
    }
}
