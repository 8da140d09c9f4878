/*
 * Carries the home page subject and article lists inside one entity next to a success flag and
 * message. Subjects are flat id and name pairs. Articles wrap a nested DataTypeMapBean holding
 * their id and title, so an article title is read as getDataTypeMap().getTitle(). Either list
 * stays null when the reply leaves it out.
 */
package com.talrivel.yly.entity;

import java.util.List;

/**
 * The home page's subjects and articles.
 */
public class StudyNewMajorEntity {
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
        private List<SubjectListBean> subjectList;
        private List<ArticleListBean> articleList;

        public List<SubjectListBean> getSubjectList() {
            return subjectList;
        }

        public List<ArticleListBean> getArticleList() {
            return articleList;
        }

        public static class SubjectListBean {
            private int id;
            private String subjectName;

            public int getId() {
                return id;
            }

            public String getSubjectName() {
                return subjectName;
            }

            /**
             * The only setter in the file, so a subject's displayed name can be changed in place
             * after the list is loaded, while its id stays fixed.
             */
            public void setSubjectName(String subjectName) {
                this.subjectName = subjectName;
            }
        }

        /**
         * An extra wrapper level means callers must check getDataTypeMap() for null before reading
         * an id or title.
         */
        public static class ArticleListBean {
            private DataTypeMapBean dataTypeMap;

            public DataTypeMapBean getDataTypeMap() {
                return dataTypeMap;
            }

            /**
             * Named like the course type in StudyNewEntity, but a different nested class holding
             * only an id and a title.
             */
            public static class DataTypeMapBean {
                private int id;
                private String title;

                public int getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }
            }
        }
    }
}
