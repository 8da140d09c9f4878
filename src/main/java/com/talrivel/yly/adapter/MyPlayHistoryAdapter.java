/*
 * Binds study history rows with course name, chapter name and update time, falling back to empty
 * text when the course or the catalog is missing.
 */
package com.talrivel.yly.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.yly.R;
import com.talrivel.yly.entity.MyPlayHistoryEntity;

/**
 * 学习记录：去学习、查看报告
 */
public class MyPlayHistoryAdapter extends BaseQuickAdapter<MyPlayHistoryEntity.EntityBean.ListBean, BaseViewHolder> {

    public MyPlayHistoryAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPlayHistoryEntity.EntityBean.ListBean item) {
        helper.setText(R.id.play_history_course_name, item.getBuyCourse() != null ? item.getBuyCourse().getCourseName() : "");
        helper.setText(R.id.play_history_catalog_name, item.getCourseCatalog() != null ? item.getCourseCatalog().getCatalogName() : "");
        helper.setText(R.id.play_history_time, item.getUpdateTime());
        // The exam button reads "view report" when isPass is true and "continue study" otherwise.
        // Both it and the study button are child click targets, told apart by view id in the
        // item-child-click listener.
        helper.setText(R.id.goto_exam, item.isPass() ? "查看报告" : "继续学习");
        helper.addOnClickListener(R.id.toStudy).addOnClickListener(R.id.goto_exam);
    }
}
