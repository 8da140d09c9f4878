/*
 * Read-only page result nesting a list of questions under a wrapper entity, each question with an
 * id, text and creation time. Reach a row through getEntity().getList(), checking both steps for
 * null.
 */
package com.talrivel.yly.entity;

import java.util.List;

/**
 * The questions put to a teacher.
 */
public class ExpertQuestionListEntity {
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
            private String content;
            /**
             * createTime stays the String as received, so it must be parsed before sorting or
             * comparing.
             */
            private String createTime;

            public int getId() {
                return id;
            }

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
