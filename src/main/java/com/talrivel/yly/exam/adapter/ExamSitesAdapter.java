/*
 * Shows a two-level list of knowledge areas and their exam points, using view types 0 and 1.
 * Tapping a level-0 row expands or collapses its children through the library's expandable
 * support, and an arrow shows the state at bind time. A level-1 row's practice button passes the
 * point's id as a string to the listener set through setOnLoreIdClickListener. The casts in
 * convert need level-0 items to be EntityBean and level-1 items to be SonLoresetPointBean.
 */
package com.talrivel.yly.exam.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.yly.R;
import com.talrivel.yly.exam.entity.ExamSitesEntity;

import java.util.List;

/**
 * 考点练习：知识体系（可展开）及其考点，点考点开始练习
 */
public class ExamSitesAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Each item's view type must be one of these values, and each value must match a layout
     * registered in the constructor.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    private OnLoreIdClickListener onLoreIdClickListener;

    public ExamSitesAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_exam_sites_parent);
        addItemType(TYPE_LEVEL_1, R.layout.item_exam_sites_child);
    }

    public void setOnLoreIdClickListener(OnLoreIdClickListener onLoreIdClickListener) {
        this.onLoreIdClickListener = onLoreIdClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                ExamSitesEntity.EntityBean parent = (ExamSitesEntity.EntityBean) item;
                helper.setText(R.id.exam_sites_parent_name, parent.getName());
                helper.setImageResource(R.id.exam_sites_parent_arrow, parent.isExpanded() ? R.drawable.up_arrow : R.drawable.down_arrow);
                helper.itemView.setOnClickListener(v -> {
                    // The position is read at click time, because expanding or collapsing rows
                    // above shifts this row after it was bound.
                    int pos = helper.getAdapterPosition();
                    if (parent.isExpanded()) {
                        collapse(pos);
                    } else {
                        expand(pos);
                    }
                });
                break;
            case TYPE_LEVEL_1:
                ExamSitesEntity.EntityBean.SonLoresetPointBean point = (ExamSitesEntity.EntityBean.SonLoresetPointBean) item;
                helper.setText(R.id.exam_sites_child_name, point.getName());
                helper.getView(R.id.exam_sites_child_practice).setOnClickListener(v -> {
                    // While no listener is set, the tap is ignored.
                    if (onLoreIdClickListener != null) onLoreIdClickListener.onLoreIdClick(String.valueOf(point.getId()));
                });
                break;
        }
    }

    public interface OnLoreIdClickListener {
        void onLoreIdClick(String loreId);
    }
}
