package com.talrivel.yly.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * A row of a course exam question's sub-questions: a sub-question's trunk as head, or the
 * sub-question.
 */
public class CourseExamSection extends SectionEntity<CourseExamEntity.EntityBean.QuestionMapListBean.SubTrunksBean> {
    public CourseExamSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public CourseExamSection(CourseExamEntity.EntityBean.QuestionMapListBean.SubTrunksBean entity) {
        super(entity);
    }
}
