/*
 * Holds one exam response as a tree: a success flag and message at the top, then a list of
 * questions, each with a type, a content block and optional sub-questions. None of these classes
 * has a setter or a constructor that assigns fields, so every value comes from outside the class.
 * Each getter hands back its field as stored, which is null for an absent object or list.
 */
package com.talrivel.yly.entity;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The questions of a course chapter's exam.
 */
public class CourseExamEntity {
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
        /**
         * Returned as stored, so code that iterates the question list must handle null when the
         * response has no list.
         */
        private List<QuestionMapListBean> questionMapList;

        public List<QuestionMapListBean> getQuestionMapList() {
            return questionMapList;
        }

        /**
         * Serializable, as are its three nested bean types, while CourseExamEntity and EntityBean
         * are not; Java serialization of a question also needs whatever list is held in subTrunks
         * to be serializable.
         */
        public static class QuestionMapListBean implements Serializable {
            private int id;
            private String trunk;
            private String answer;
            private ExamQuestionTypeBean examQuestionType;
            private ExamQuestionContentBean examQuestionContent;
            /**
             * Each sub-question carries its own type, trunk, answer and options; CourseExamSection
             * wraps these beans as list rows, next to header rows built from a plain string.
             */
            private List<SubTrunksBean> subTrunks;

            public int getId() {
                return id;
            }

            public String getTrunk() {
                return trunk;
            }

            public String getAnswer() {
                return answer;
            }

            public ExamQuestionTypeBean getExamQuestionType() {
                return examQuestionType;
            }

            public ExamQuestionContentBean getExamQuestionContent() {
                return examQuestionContent;
            }

            public List<SubTrunksBean> getSubTrunks() {
                return subTrunks;
            }

            public static class ExamQuestionTypeBean implements Serializable {
                private String name;

                public String getName() {
                    return name;
                }
            }

            public static class ExamQuestionContentBean implements Serializable {
                private int type;
                private String trunk;
                /**
                 * A LinkedHashMap keeps its entries in insertion order, so iterating the options
                 * returns them in the order they were put in, not sorted by key.
                 */
                private LinkedHashMap<String,String> options;

                public int getType() {
                    return type;
                }

                public String getTrunk() {
                    return trunk;
                }

                public LinkedHashMap<String,String> getOptions() {
                    return options;
                }
            }

            public static class SubTrunksBean implements Serializable {
                private int type;
                private String trunk;
                private String answer;
                private LinkedHashMap<String,String> options;

                public int getType() {
                    return type;
                }

                public String getTrunk() {
                    return trunk;
                }

                public String getAnswer() {
                    return answer;
                }

                public LinkedHashMap<String,String> getOptions() {
                    return options;
                }
            }
        }
    }
}
