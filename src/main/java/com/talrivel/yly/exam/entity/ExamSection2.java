package com.talrivel.yly.exam.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * A row of an exam question's sub-questions: a sub-question's trunk as head, or the sub-question.
 */
public class ExamSection2 extends SectionEntity<ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.SubTrunkListBean> {
    public ExamSection2(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public ExamSection2(ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.SubTrunkListBean entity) {
        super(entity);
    }
}
