/*
 * Shows each course of a package with a checkbox, and each tick or untick is written straight back
 * into the item's check flag, so the backing list itself holds the current selection.
 */
package com.talrivel.yly.adapter;

import android.support.annotation.Nullable;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.yly.R;
import com.talrivel.yly.entity.ActivationEntity;

import java.util.List;

/**
 * 套餐激活课程列表，勾选状态写回条目
 */
public class ActivationListAdapter extends BaseQuickAdapter<ActivationEntity.EntityBean.CourseOuterBean.PackageCourseMapListBean, BaseViewHolder> {

    public ActivationListAdapter(int layoutResId, @Nullable List<ActivationEntity.EntityBean.CourseOuterBean.PackageCourseMapListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivationEntity.EntityBean.CourseOuterBean.PackageCourseMapListBean item) {
        helper.setText(R.id.activation_course_name, item.getCourse().getCourseName());
        CheckBox checkBox = helper.getView(R.id.activation_check);
        // Detach the old listener first: a recycled holder still carries a lambda bound to its
        // previous item, and setChecked would otherwise write this item's state into that item.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(item.isCheck());
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> item.setCheck(isChecked));
    }
}
