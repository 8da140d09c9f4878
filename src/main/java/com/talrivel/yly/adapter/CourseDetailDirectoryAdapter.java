/*
 * Renders a flat course directory that mixes chapter rows and section rows in one list, each laid
 * out by its item type. The row whose id equals checkId is drawn in the highlight colour. A tap
 * sends the chapter index, the section index within its chapter, the id, the title and the
 * material data to OnDirClickListener. Both indexes are recovered by scanning getData(), so the
 * list must place each section after its own chapter.
 */
package com.talrivel.yly.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.yly.R;
import com.talrivel.yly.entity.CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean;
import com.talrivel.yly.entity.CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean;

import java.util.List;

/**
 * 课程目录：章（TYPE_CATALOG）与节（TYPE_SUB_CATALOG），当前播放的条目高亮
 */
public class CourseDetailDirectoryAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public static final int TYPE_CATALOG = 0;
    public static final int TYPE_SUB_CATALOG = 1;
    /**
     * -1 means no row is highlighted until setCheckId is called; setCheckId only stores the value,
     * so rows must be rebound for the colour to move.
     */
    private int checkId = -1;
    private OnDirClickListener onDirClickListener;

    public CourseDetailDirectoryAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_CATALOG, R.layout.item_course_directory_catalog);
        addItemType(TYPE_SUB_CATALOG, R.layout.item_course_directory_sub_catalog);
    }

    public void setCheckId(int checkId) {
        this.checkId = checkId;
    }

    public void setOnDirClickListener(OnDirClickListener onDirClickListener) {
        this.onDirClickListener = onDirClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // The view type comes from each item's getItemType through addItemType, so the casts below
        // hold only if chapter items report TYPE_CATALOG and sections report TYPE_SUB_CATALOG.
        switch (helper.getItemViewType()) {
            case TYPE_CATALOG:
                CatalogListBean catalog = (CatalogListBean) item;
                helper.setText(R.id.dir_catalog_name, catalog.getCatalogName());
                // Chapters fall back to the darker grey and sections to the lighter grey. Both use
                // the same highlight when their id matches checkId, so a chapter and a section
                // sharing an id light up together.
                helper.setTextColor(R.id.dir_catalog_name, mContext.getResources().getColor(catalog.getId() == checkId ? R.color.col_f40002 : R.color.col_333333));
                helper.itemView.setOnClickListener(v -> {
                    if (onDirClickListener != null) {
                        // For a chapter the section index is 0, isPayCourse is true when
                        // materialId is positive, the material type key fills both the pricing and
                        // resource type arguments, and coursePosition is 0.
                        onDirClickListener.onDirClick(true, catalogPosition(catalog), 0, catalog.getId(), catalog.getCatalogName(),
                                catalog.getMaterialTypeKey(), catalog.getMaterialTypeKey(), catalog.getMaterialId() > 0, 0);
                    }
                });
                break;
            case TYPE_SUB_CATALOG:
                SubCatalogListBean sub = (SubCatalogListBean) item;
                helper.setText(R.id.dir_sub_catalog_name, sub.getCatalogName());
                helper.setTextColor(R.id.dir_sub_catalog_name, mContext.getResources().getColor(sub.getId() == checkId ? R.color.col_f40002 : R.color.col_666666));
                helper.itemView.setOnClickListener(v -> {
                    // The parent is the nearest chapter before this section in the data; if none
                    // precedes it, the tap is ignored.
                    CatalogListBean parent = parentOf(sub);
                    if (onDirClickListener != null && parent != null) {
                        // subPosition comes from indexOf on the parent's own section list, which
                        // compares with equals and returns -1 if the section is not in that list.
                        onDirClickListener.onDirClick(false, catalogPosition(parent), parent.getSubCatalogList().indexOf(sub), sub.getId(), sub.getCatalogName(),
                                sub.getMaterialTypeKey(), sub.getMaterialTypeKey(), sub.getMaterialId() > 0, 0);
                    }
                });
                break;
        }
    }

    /**
     * 章在本课程章列表中的序号
     */
    private int catalogPosition(CatalogListBean catalog) {
        // Counts the chapter rows that come before the given object, compared by reference. With
        // data [chapterA, sec1, chapterB, sec2], chapterB yields 1, and an object not in the list
        // yields the total chapter count.
        int index = 0;
        for (MultiItemEntity entity : getData()) {
            if (entity == catalog) return index;
            if (entity instanceof CatalogListBean) index++;
        }
        return index;
    }

    private CatalogListBean parentOf(SubCatalogListBean sub) {
        // Walks the data once, remembering the last chapter seen; on reaching the section by
        // reference it returns that chapter, and it returns null if the section is absent or no
        // chapter precedes it.
        CatalogListBean parent = null;
        for (MultiItemEntity entity : getData()) {
            if (entity instanceof CatalogListBean) parent = (CatalogListBean) entity;
            if (entity == sub) return parent;
        }
        return null;
    }

    /**
     * isCatalog separates chapter taps from section taps; position is the chapter index and
     * subPosition the section index within that chapter.
     */
    public interface OnDirClickListener {
        void onDirClick(boolean isCatalog, int position, int subPosition, int parentID, String itemTitle, String pricing,
                        String resourceType, boolean isPayCourse, int coursePosition);
    }
}
