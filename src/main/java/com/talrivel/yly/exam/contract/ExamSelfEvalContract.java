/*
 * Self-marking contract: the presenter marks a record, sends one question's score as id, type,
 * index and score strings, and loads the answer card by int record id into setExamCard.
 */
package com.talrivel.yly.exam.contract;

import com.talrivel.yly.base.BaseView;
import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.exam.entity.ExamCardEntity2;

/**
 * ExamSelfEval 的 View / Presenter 契约
 */
public interface ExamSelfEvalContract {

    interface View extends BaseView<PublicEntity> {
        void setExamCard(ExamCardEntity2 examCardEntity2);
    }

    interface Presenter {
        void examMark(String examRecordId);
        void examMarkScore(String id, String type, String index, String score);
        void getExamCard(int currentRecordId);
    }
}
