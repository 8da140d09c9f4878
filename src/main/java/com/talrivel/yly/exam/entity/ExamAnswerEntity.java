package com.talrivel.yly.exam.entity;

/**
 * Posted on EventBus with the chosen option of a course exam question (msgFlag 102: go to the next).
 */
public class ExamAnswerEntity {
    public int msgFlag;
    public int index;
    public int questionId;
    private Answers answers = new Answers();

    public Answers getAnswers() {
        return answers;
    }

    public void setAnswers(Answers answers) {
        this.answers = answers;
    }

    public static class Answers {
        public String answer;
    }
}
