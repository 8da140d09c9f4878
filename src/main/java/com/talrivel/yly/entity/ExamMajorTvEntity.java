/*
 * Read-only result holding a list of subjects, each of which may hold child subjects of the same
 * type, so together they form a tree.
 */
package com.talrivel.yly.entity;

import java.util.List;

/**
 * The user's chosen subject with its child subjects.
 */
public class ExamMajorTvEntity {
    private boolean success;
    private String message;
    private List<EntityBean> entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<EntityBean> getEntity() {
        return entity;
    }

    public static class EntityBean {
        private int id;
        private String subjectName;
        /**
         * The children are the same type as their parent, so the tree can nest to any depth; a
         * walker must handle a null or empty list at each level.
         */
        private List<EntityBean> childSubjectList;

        public int getId() {
            return id;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public List<EntityBean> getChildSubjectList() {
            return childSubjectList;
        }
    }
}
