/*
 * Holds a recommendation reply: a success flag and an entity with a custom flag and two course
 * lists. Both lists use the row type CourseListEntity.EntityBean.ListBean, so code that shows
 * course rows can take either list. A list the reply leaves out stays null.
 */
package com.talrivel.yly.entity;

import java.util.List;

/**
 * The courses recommended to the user: his own choice (courseMapList) or the general ones.
 */
public class RecommendEntity {
    private boolean success;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {
        /**
         * Has a setter but no getter here, so nothing in this class reads it back.
         */
        private boolean isCustom;
        /**
         * This is the list with a setter, so callers can replace it after the reply is read, for
         * example with a filtered copy.
         */
        private List<CourseListEntity.EntityBean.ListBean> courseMapList;
        private List<CourseListEntity.EntityBean.ListBean> groomCourseList;

        public void setIsCustom(boolean isCustom) {
            this.isCustom = isCustom;
        }

        public List<CourseListEntity.EntityBean.ListBean> getCourseMapList() {
            return courseMapList;
        }

        public void setCourseMapList(List<CourseListEntity.EntityBean.ListBean> courseMapList) {
            this.courseMapList = courseMapList;
        }

        public List<CourseListEntity.EntityBean.ListBean> getGroomCourseList() {
            return groomCourseList;
        }
    }
}
