/*
 * Reads one page of a paper's questions in a form that can travel between screens. entity gives a
 * page count and the question list, and each ListBean bundles its ids, a template name, an ordered
 * map, the question's template content and the user's saved answer. Every class from ListBean down
 * implements Serializable, so a ListBean can be serialized whole. The template content holds the
 * stem, analysis, answer lists and options, plus sub-questions for a composite question, and the
 * user's answer mirrors that split with a sub-answer list.
 */
package com.talrivel.yly.exam.entity;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * One page of a paper's questions, each with its content, analysis and the user's saved answer.
 */
public class ExamQuestionEntity {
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
         * pages is the page count that comes alongside this single page of the list.
         */
        private int pages;
        private List<ListBean> list;

        public int getPages() {
            return pages;
        }

        /**
         * The getter returns the stored list itself, with no copy and no empty default, so it is
         * null when the data has no list.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * ListBean and every field type under it must stay Serializable, or Java serialization of
         * a ListBean throws NotSerializableException; DataEvent holds a list of these by
         * reference.
         */
        public static class ListBean implements Serializable {
            /**
             * Four ids meet here: this entry's id, questionId, examRecordId and examQuestion's own
             * id, so each request must be given the one it expects rather than assuming they
             * match.
             */
            private int id;
            private int questionId;
            private int examRecordId;
            private String templateName;
            /**
             * Declared as LinkedHashMap, not Map, so entries iterate in insertion order;
             * LinkedHashMap is also Serializable.
             */
            private LinkedHashMap<String,String> loresetDataMap;
            private ExamQuestionBean examQuestion;
            private UserAnswerJsonBean userAnswerJson;

            public int getId() {
                return id;
            }

            public int getQuestionId() {
                return questionId;
            }

            public int getExamRecordId() {
                return examRecordId;
            }

            public String getTemplateName() {
                return templateName;
            }

            public LinkedHashMap<String,String> getLoresetDataMap() {
                return loresetDataMap;
            }

            public ExamQuestionBean getExamQuestion() {
                return examQuestion;
            }

            public UserAnswerJsonBean getUserAnswerJson() {
                return userAnswerJson;
            }

            public static class ExamQuestionBean implements Serializable {
                private int id;
                private TemplateContentBean templateContent;

                public int getId() {
                    return id;
                }

                public TemplateContentBean getTemplateContent() {
                    return templateContent;
                }

                public static class TemplateContentBean implements Serializable {
                    private int type;
                    private String trunk;
                    private String analyzeContext;
                    /**
                     * specialAnswer, answerOptList and answerBlankList belong to the question
                     * itself; the user's answer sits apart in userAnswerJson under matching list
                     * names.
                     */
                    private String specialAnswer;
                    private List<String> answerOptList;
                    private List<String> answerBlankList;
                    /**
                     * Options come twice, as plain strings in optionList and as key-value pairs
                     * with a click flag in optionContextList; the two lists are separate objects,
                     * so changing one leaves the other as it was.
                     */
                    private List<String> optionList;
                    private List<OptionContextListBean> optionContextList;
                    /**
                     * Sub-questions carry their own type, stem, analysis and options but no answer
                     * fields.
                     */
                    private List<SubTrunkListBean> subTrunkList;

                    public int getType() {
                        return type;
                    }

                    public String getTrunk() {
                        return trunk;
                    }

                    public String getAnalyzeContext() {
                        return analyzeContext;
                    }

                    public String getSpecialAnswer() {
                        return specialAnswer;
                    }

                    public List<String> getAnswerOptList() {
                        return answerOptList;
                    }

                    public List<String> getAnswerBlankList() {
                        return answerBlankList;
                    }

                    public List<String> getOptionList() {
                        return optionList;
                    }

                    public List<OptionContextListBean> getOptionContextList() {
                        return optionContextList;
                    }

                    public List<SubTrunkListBean> getSubTrunkList() {
                        return subTrunkList;
                    }

                    public static class OptionContextListBean implements Serializable {
                        private String key;
                        private String value;
                        /**
                         * click is the only field in this response with a setter, so it is the one
                         * value changed after loading; because DataEvent passes the same list by
                         * reference, a click set through one holder is seen by every holder of
                         * that list.
                         */
                        private boolean click;

                        public String getKey() {
                            return key;
                        }

                        public String getValue() {
                            return value;
                        }

                        public boolean isClick() {
                            return click;
                        }

                        public void setClick(boolean click) {
                            this.click = click;
                        }
                    }

                    /**
                     * Reuses the parent's OptionContextListBean, so option keys, values and click
                     * state work the same way at both levels.
                     */
                    public static class SubTrunkListBean implements Serializable {
                        private int type;
                        private String trunk;
                        private String analyzeContext;
                        private List<String> optionList;
                        private List<OptionContextListBean> optionContextList;

                        public int getType() {
                            return type;
                        }

                        public String getTrunk() {
                            return trunk;
                        }

                        public String getAnalyzeContext() {
                            return analyzeContext;
                        }

                        public List<String> getOptionList() {
                            return optionList;
                        }

                        public List<OptionContextListBean> getOptionContextList() {
                            return optionContextList;
                        }
                    }
                }
            }

            /**
             * Field names mirror AnswerBean, the class built when saving an answer, except that
             * the special answer is named userSpecialAnswer here and specialAnswer there.
             */
            public static class UserAnswerJsonBean implements Serializable {
                private int type;
                private int typeValue;
                private List<String> answerOptList;
                private List<String> answerBlankList;
                private String userSpecialAnswer;
                /**
                 * The getters return the stored lists themselves, so changing a returned list
                 * changes this object.
                 */
                private List<SubAnswerListBean> subAnswerList;

                public int getType() {
                    return type;
                }

                public int getTypeValue() {
                    return typeValue;
                }

                public List<String> getAnswerOptList() {
                    return answerOptList;
                }

                public List<String> getAnswerBlankList() {
                    return answerBlankList;
                }

                public String getUserSpecialAnswer() {
                    return userSpecialAnswer;
                }

                public List<SubAnswerListBean> getSubAnswerList() {
                    return subAnswerList;
                }

                /**
                 * Unlike AnswerBean.SubAnswerListBean it has no index or type, so an entry's only
                 * tie to its sub-question is its position in subAnswerList, starting at 0.
                 */
                public static class SubAnswerListBean implements Serializable {
                    private int typeValue;
                    private List<String> answerOptList;
                    private List<String> answerBlankList;
                    private String userSpecialAnswer;

                    public int getTypeValue() {
                        return typeValue;
                    }

                    public List<String> getAnswerOptList() {
                        return answerOptList;
                    }

                    public List<String> getAnswerBlankList() {
                        return answerBlankList;
                    }

                    public String getUserSpecialAnswer() {
                        return userSpecialAnswer;
                    }
                }
            }
        }
    }
}
