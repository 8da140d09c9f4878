/*
 * Binds the completed-downloads list as chapter rows (DownloadLv0ItemInfo, type 0) and section
 * rows (DownloadLv1ItemInfo, type 1), each with an audio or video icon and a delete marker shown
 * only in edit mode. setEdit changes the shared isEdit flag and rebinds every row, so marker
 * visibility follows the flag. Row taps go to one OnDeleteClickListener. A chapter tap passes the
 * chapter together with its sub-items, and a section tap passes one item.
 */
package com.talrivel.yly.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.yly.R;
import com.talrivel.yly.course96k.download.entity.DownloadLv0ItemInfo;
import com.talrivel.yly.course96k.download.entity.DownloadLv1ItemInfo;
import com.talrivel.yly.course96k.download.entity.OwnDownloadInfo;
import com.talrivel.yly.course96k.download.greendao.GreenDaoManager;
import com.talrivel.yly.course96k.download.greendao.OwnDownloadInfoDao;

import java.util.List;

/**
 * 已完成
 */
public class DownloadedListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public static final int TYPE_CHAPTER = 0;
    public static final int TYPE_SECTION = 1;
    private OnDeleteClickListener onDeleteClickListener;
    /**
     * Every row reads this flag while binding, so changing it without a rebind would leave
     * already-bound rows stale; this is why setEdit calls notifyDataSetChanged.
     */
    private boolean isEdit;

    public DownloadedListAdapter(List data) {
        super(data);
        addItemType(TYPE_CHAPTER, R.layout.item_downloaded_list_group);
        addItemType(TYPE_SECTION, R.layout.item_downlaoded_list_child);
    }

    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {

        switch (helper.getItemViewType()) {
            case TYPE_CHAPTER:
                final DownloadLv0ItemInfo lv0ItemInfo = (DownloadLv0ItemInfo) item;
                helper.setText(R.id.item_group_title, lv0ItemInfo.getName());
                //根据视频的类型，显示文件类型的类型（音频、视频）
                if (lv0ItemInfo.getType().equals("audio")) {
                    helper.setImageResource(R.id.item_group_type, R.drawable.download_detail_audio);
                } else {
                    helper.setImageResource(R.id.item_group_type, R.drawable.download_detail_video);
                }
                // In edit mode the marker is made VISIBLE. Otherwise it is GONE, so it takes no
                // space, rather than INVISIBLE.
                if (isEdit) {
                    helper.setVisible(R.id.download_group_delete, true);
                } else {
                    helper.setGone(R.id.download_group_delete, false);
                }
                //点击条目，回调删除相应的文件
                helper.itemView.setOnClickListener(v -> {
                    if (onDeleteClickListener != null) {
                        onDeleteClickListener.onFolderDeleteClick(lv0ItemInfo.getId(), lv0ItemInfo.getName(), lv0ItemInfo.getSubItems(), helper.getLayoutPosition());
                    }
                });
                break;
            case TYPE_SECTION:
                final DownloadLv1ItemInfo lv1ItemInfo = (DownloadLv1ItemInfo) item;
                helper.setText(R.id.item_child_title, lv1ItemInfo.getName());
                //根据视频的类型，显示文件类型的类型（音频、视频）
                if (lv1ItemInfo.getType().equals("audio")) {
                    helper.setImageResource(R.id.item_child_type, R.drawable.download_detail_audio);
                } else {
                    helper.setImageResource(R.id.item_child_type, R.drawable.download_detail_video);
                }
                if (isEdit) {
                    helper.setVisible(R.id.download_child_delete, true);
                } else {
                    helper.setGone(R.id.download_child_delete, false);
                }
                //点击条目，回调删除相应的文件
                helper.itemView.setOnClickListener(v -> {
                    if (onDeleteClickListener != null) {
                        onDeleteClickListener.onDeleteClick(lv1ItemInfo.getId(), lv1ItemInfo.getName(), helper.getLayoutPosition());
                    }
                });
                break;
        }
    }

    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        this.onDeleteClickListener = listener;
    }
    //根据课程名字查询数据库的课程
    private List<OwnDownloadInfo> getNameList(String name){
        return GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao().queryBuilder().where(OwnDownloadInfoDao.Properties.CourseName.eq(name)).build().list();
    }

    public interface OnDeleteClickListener {
        void onDeleteClick(String courseId, String courseName, int position);

        /**
         * Receives the chapter's own id and name, the sub-item list held by the chapter item, and
         * the chapter's layout position.
         */
        void onFolderDeleteClick(String id, String name, List<DownloadLv1ItemInfo> subItems, int pos);
    }
}
