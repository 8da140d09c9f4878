/*
 * Binds each subject of the home major classification to a single name text view. The layout id
 * comes from the constructor, and taps arrive through the adapter's standard item click listener.
 */
package com.talrivel.yly.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.yly.R;
import com.talrivel.yly.entity.StudyNewMajorEntity;

import java.util.List;

/**
 * 首页专业分类
 */
public class MainNewProjectAdapter extends BaseQuickAdapter<StudyNewMajorEntity.EntityBean.SubjectListBean, BaseViewHolder> {
    private Context context;

    public MainNewProjectAdapter(Context context, int layoutResId, @Nullable List<StudyNewMajorEntity.EntityBean.SubjectListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyNewMajorEntity.EntityBean.SubjectListBean item) {
        helper.setText(R.id.main_new_type_name, item.getSubjectName());
    }
}
