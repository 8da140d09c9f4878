package com.talrivel.yly.exam.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * A row of the answer card: a question type head or a question cell.
 */
public class ExamCardSection extends SectionEntity<ExamCardEntity> {
    public ExamCardSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public ExamCardSection(ExamCardEntity entity) {
        super(entity);
    }
}
