/*
 * Binds a two-level download picker made of chapter rows (type 0) and section rows (type 1), each
 * showing an audio or a video download button chosen by the row's material type key.
 * BaseMultiItemQuickAdapter picks the layout registered in the constructor from each item's view
 * type, and convert casts the item to the chapter or section bean for that type. Tapping a visible
 * button forwards the row's indices, id and names to the single OnDownloadClickListener. Two flags
 * in that call tell chapter from section and video from audio.
 */
package com.talrivel.yly.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.yly.R;
import com.talrivel.yly.entity.CourseDetailEntity;
import com.talrivel.yly.util.Constant;

import java.util.List;

/**
 * 下载多级列表
 */
public class DownloadSelectAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Items must report these values from getItemType, because convert casts by view type and an
     * item of the wrong class would throw ClassCastException.
     */
    private static final int TYPE_CHAPTER = 0;
    private static final int TYPE_SECTION = 1;
    /**
     * Each click lambda reads this field at tap time, so a listener set after rows are bound still
     * receives clicks; while it is null, taps do nothing.
     */
    private OnDownloadClickListener onDownloadClickListener;

    public DownloadSelectAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_CHAPTER, R.layout.item_download_select_group);
        addItemType(TYPE_SECTION, R.layout.item_downlaod_select_child);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_CHAPTER:
                final CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean catalogListBean = (CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean) item;
                helper.setText(R.id.item_group_title, catalogListBean.getCatalogName());
                String materialTypeKey = catalogListBean.getMaterialTypeKey();
                // setGone(id, false) hides a view. A key equal to Constant.VIDEO shows the video
                // button, Constant.AUDIO the audio button. A null, empty or other key hides both.
                if (TextUtils.isEmpty(materialTypeKey)) {
                    helper.setGone(R.id.item_group_audio_layout, false);
                    helper.setGone(R.id.item_group_video_layout, false);
                } else {
                    if (materialTypeKey.equals(Constant.VIDEO)) {
                        helper.setGone(R.id.item_group_audio_layout, false);
                        helper.setGone(R.id.item_group_video_layout, true);
                    } else if (materialTypeKey.equals(Constant.AUDIO)) {
                        helper.setGone(R.id.item_group_audio_layout, true);
                        helper.setGone(R.id.item_group_video_layout, false);
                    } else {
                        helper.setGone(R.id.item_group_audio_layout, false);
                        helper.setGone(R.id.item_group_video_layout, false);
                    }
                }
                // Chapter taps send isChapter=true and subCatalogIndex -1, since a chapter has no
                // section index, and pass the chapter name as both name and parentName. The audio
                // button sends isVideo=false and the video button sends true.
                helper.getView(R.id.item_group_audio_layout).setOnClickListener(v -> {
                    if (onDownloadClickListener != null) {
                        onDownloadClickListener.onDirDownloadClick(true, false, catalogListBean.getCatalogIndex(), -1,
                                catalogListBean.getId(),catalogListBean.getCatalogName(),catalogListBean.getCatalogName());
                    }
                });
                helper.getView(R.id.item_group_video_layout).setOnClickListener(v -> {
                    if (onDownloadClickListener != null) {
                        onDownloadClickListener.onDirDownloadClick(true, true, catalogListBean.getCatalogIndex(), -1,
                                catalogListBean.getId(),catalogListBean.getCatalogName(),catalogListBean.getCatalogName());
                    }
                });
                break;
            case TYPE_SECTION:
                final CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean subCatalogListBean = (CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean) item;
                helper.setText(R.id.item_child_title, subCatalogListBean.getCatalogName());
                String materialTypeKey2 = subCatalogListBean.getMaterialTypeKey();
                // Same visibility rule as chapter rows, applied to the child layout's own button
                // ids.
                if (TextUtils.isEmpty(materialTypeKey2)) {
                    helper.setGone(R.id.item_child_audio_layout, false);
                    helper.setGone(R.id.item_child_video_layout, false);
                } else {
                    if (materialTypeKey2.equals(Constant.VIDEO)) {
                        helper.setGone(R.id.item_child_audio_layout, false);
                        helper.setGone(R.id.item_child_video_layout, true);
                    } else if (materialTypeKey2.equals(Constant.AUDIO)) {
                        helper.setGone(R.id.item_child_audio_layout, true);
                        helper.setGone(R.id.item_child_video_layout, false);
                    } else {
                        helper.setGone(R.id.item_child_audio_layout, false);
                        helper.setGone(R.id.item_child_video_layout, false);
                    }
                }
                // Section taps send isChapter=false with the parent chapter's index first and the
                // section's own index second, then the section's id, its own name and the parent's
                // name.
                helper.getView(R.id.item_child_audio_layout).setOnClickListener(v -> {
                    if (onDownloadClickListener != null) {
                        onDownloadClickListener.onDirDownloadClick(false, false, subCatalogListBean.getParentCatalogIndex(), subCatalogListBean.getCatalogIndex(),
                                subCatalogListBean.getId(),subCatalogListBean.getCatalogName(),subCatalogListBean.getParentName());
                    }
                });
                helper.getView(R.id.item_child_video_layout).setOnClickListener(v -> {
                    if (onDownloadClickListener != null) {
                        onDownloadClickListener.onDirDownloadClick(false, true, subCatalogListBean.getParentCatalogIndex(), subCatalogListBean.getCatalogIndex(),
                                subCatalogListBean.getId(),subCatalogListBean.getCatalogName(),subCatalogListBean.getParentName());
                    }
                });
                break;
        }
    }

    /**
     * Replaces any previous listener; passing null turns off all download taps without rebinding
     * rows.
     */
    public void setOnDownloadClickListener(OnDownloadClickListener listener) {
        this.onDownloadClickListener = listener;
    }

    /**
     * One callback serves both levels and both media types, and it runs on the main thread because
     * it is called from view click listeners.
     */
    public interface OnDownloadClickListener {
        void onDirDownloadClick(boolean isChapter, boolean isVideo, int catalogIndex, int subCatalogIndex,int id,String name,String parentName);
    }
}
