package com.talrivel.yly.exam.entity;

/**
 * A question's cell of a course exam report: its score and the user's score.
 */
public class ExamReportQuestionEntity {
    private double score;
    private double userScore;

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public double getUserScore() {
        return userScore;
    }

    public void setUserScore(double userScore) {
        this.userScore = userScore;
    }
}
