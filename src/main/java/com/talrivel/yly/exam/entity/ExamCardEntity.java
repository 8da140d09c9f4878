package com.talrivel.yly.exam.entity;

import java.io.Serializable;

/**
 * A question's cell on the answer card: its number and whether it is answered.
 */
public class ExamCardEntity implements Serializable {
    private int trueIndex;
    private boolean finish;

    public ExamCardEntity(int trueIndex, boolean finish) {
        this.trueIndex = trueIndex;
        this.finish = finish;
    }

    public int getTrueIndex() {
        return trueIndex;
    }

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }
}
