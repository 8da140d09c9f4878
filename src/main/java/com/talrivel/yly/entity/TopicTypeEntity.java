/*
 * Holds a topic type reply: a success flag and a direct list of name and value pairs. A caller can
 * show the name and send the value back.
 */
package com.talrivel.yly.entity;

import java.util.List;

/**
 * The topic types of a class, by name and value.
 */
public class TopicTypeEntity {
    private boolean success;
    private List<EntityBean> entity;

    public boolean isSuccess() {
        return success;
    }

    public List<EntityBean> getEntity() {
        return entity;
    }

    public static class EntityBean {
        private String name;
        /**
         * Kept as a string even when it looks numeric.
         */
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
