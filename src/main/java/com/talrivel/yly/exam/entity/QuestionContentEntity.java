package com.talrivel.yly.exam.entity;

/**
 * A paper's questions, in groups by question type.
 */
public class QuestionContentEntity {
    public static class EntityBean {
        public static class ExamPaperQuestionTypeListBean {
            public static class ExamPaperQuestionListBean {
            }
        }
    }
}
