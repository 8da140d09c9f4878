/*
 * Builds one answer for serializing: callers fill it through setters, putting a plain answer in
 * the top-level fields or, for a question with parts, one SubAnswerListBean per part in
 * subAnswerList.
 */
package com.talrivel.yly.exam.entity;

import java.util.List;

/**
 * The user's answer to one exam question, saved as JSON: type 1 a plain question (typeValue 1-3
 * options, 4 blanks, 5 special answer, 6 none), type 2 a question with sub-questions.
 */
public class AnswerBean {
    /**
     * With no getters, the fields are read from outside only by reflection, as a JSON serializer
     * does; a field never set keeps its Java default, 0 or null.
     */
    private int type;
    private int typeValue;
    private List<String> answerOptList;
    private List<String> answerBlankList;
    private String specialAnswer;
    private List<SubAnswerListBean> subAnswerList;

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeValue(int typeValue) {
        this.typeValue = typeValue;
    }

    public void setAnswerOptList(List<String> answerOptList) {
        this.answerOptList = answerOptList;
    }

    /**
     * For example, a two-blank answer sets type 1, typeValue 4 and a two-string list here, while
     * the other answer fields stay null.
     */
    public void setAnswerBlankList(List<String> answerBlankList) {
        this.answerBlankList = answerBlankList;
    }

    public void setSpecialAnswer(String specialAnswer) {
        this.specialAnswer = specialAnswer;
    }

    public void setSubAnswerList(List<SubAnswerListBean> subAnswerList) {
        this.subAnswerList = subAnswerList;
    }

    /**
     * Each part repeats the outer answer's type, typeValue and answer fields and adds index to
     * tell the parts apart.
     */
    public static class SubAnswerListBean {
        private int index;
        private int type;
        private int typeValue;
        private List<String> answerOptList;
        private List<String> answerBlankList;
        private String specialAnswer;

        public void setIndex(int index) {
            this.index = index;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setTypeValue(int typeValue) {
            this.typeValue = typeValue;
        }

        public void setAnswerOptList(List<String> answerOptList) {
            this.answerOptList = answerOptList;
        }

        public void setAnswerBlankList(List<String> answerBlankList) {
            this.answerBlankList = answerBlankList;
        }

        public void setSpecialAnswer(String specialAnswer) {
            this.specialAnswer = specialAnswer;
        }
    }
}
