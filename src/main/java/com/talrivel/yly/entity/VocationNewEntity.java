/*
 * Carries one reply: a success flag, a message and, in entity, the chilllBean lists keyed by a
 * string. No member here sets these fields, so they are filled from outside and only read through
 * the getters.
 */
package com.talrivel.yly.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * The subjects by parent subject id ("0" holds the top level).
 */
public class VocationNewEntity {
    private boolean success;
    private String message;
    private HashMap<String,List<chilllBean>> entity;

    public boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public HashMap<String,List<chilllBean>> getEntity() {
        return entity;
    }

    /**
     * Serializable, so a single entry can be put into an Intent or Bundle.
     */
    public static class chilllBean implements Serializable {
        private int id;
        private int subjectId;
        private String subjectName;

        public int getId() {
            return id;
        }

        public int getSubjectId() {
            return subjectId;
        }

        public String getSubjectName() {
            return subjectName;
        }
    }
}
