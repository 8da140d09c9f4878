/*
 * Read-only page result made of a success flag, a message and an entity wrapping a list of teacher
 * rows. No field has a setter, so fields keep Java defaults unless they are written directly.
 */
package com.talrivel.yly.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the teachers (experts); isQuestion 1 means the teacher takes questions.
 */
public class ExperListEntity {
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

        /**
         * Only this row type is Serializable, so a single teacher can go through Java
         * serialization on its own, while the page and the wrapper around it cannot.
         */
        public static class ListBean implements Serializable {
            private int id;
            private String teacherName;
            private String career;
            private String avatar;
            private int isQuestion;

            public int getId() {
                return id;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public String getCareer() {
                return career;
            }

            public String getAvatar() {
                return avatar;
            }

            public int getIsQuestion() {
                return isQuestion;
            }
        }
    }
}
