/*
 * Binds the downloaded-player list of chapter and section rows and turns taps into audio playback
 * requests. A chapter tap queries the local GreenDAO download table through getNameList for rows
 * whose course name equals the chapter name. Playback starts only when one of those rows is audio
 * and the chapter status is 4; otherwise a toast is shown. A section tap checks only the section's
 * own type. setEdit shows or hides the delete marker on every row through a full rebind.
 */
package com.talrivel.yly.adapter;

import android.util.Log;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.yly.R;
import com.talrivel.yly.course96k.download.entity.DownloadLv0ItemInfo;
import com.talrivel.yly.course96k.download.entity.DownloadLv1ItemInfo;
import com.talrivel.yly.course96k.download.entity.OwnDownloadInfo;
import com.talrivel.yly.course96k.download.greendao.GreenDaoManager;
import com.talrivel.yly.course96k.download.greendao.OwnDownloadInfoDao;
import com.talrivel.yly.util.ToastUtil;

import java.util.List;

/**
 * 多级列表
 */
public class DownloadedPlayerListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public static final int TYPE_CHAPTER = 0;
    public static final int TYPE_SECTION = 1;
    private boolean isEdit;
    private OnPlayClickListener onPlayClickListener;

    public DownloadedPlayerListAdapter(List data) {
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
                //根据视频的类型,显示不同的图标（音频、视频）
                if (lv0ItemInfo.getType().equals("audio")) {
                    helper.setImageResource(R.id.item_group_type, R.drawable.download_detail_audio);
                } else {
                    helper.setImageResource(R.id.item_group_type, R.drawable.download_detail_video);
                }
                // Same edit-mode rule as the completed list: VISIBLE while editing and GONE
                // otherwise.
                if (isEdit) {
                    helper.setVisible(R.id.download_group_delete, true);
                } else {
                    helper.setGone(R.id.download_group_delete, false);
                }
                //根据点击的课程名字，查询该课程下的音频并播放（状态 4 为已下载）
                helper.itemView.setOnClickListener(v -> {
                    if (onPlayClickListener != null) {
                        // The list is queried once and checked for any audio entry.
                        List<OwnDownloadInfo> nameList = getNameList(lv0ItemInfo.getName());
                        // For example, rows of type "video" then "audio" set hasAudio at i = 1 and
                        // stop the loop. An empty result, where no row has that course name,
                        // leaves it false and leads to the toast.
                        boolean hasAudio = false;
                        for (int i = 0; i < nameList.size(); i++) {
                            if (nameList.get(i).getType().equals("audio")) {
                                hasAudio = true;
                                break;
                            }
                        }
                        // Both conditions must hold, so a chapter whose rows include audio but
                        // whose status is not 4 still gets the toast. The chapter's own url is
                        // passed, not the url of the audio row found above.
                        if (hasAudio && lv0ItemInfo.getStatus() == 4) {
                            onPlayClickListener.onPlayClick(lv0ItemInfo.getUrl(), lv0ItemInfo.getName());
                            Log.e("wtf", helper.getLayoutPosition() + "---章节下标");
                        } else {
                            ToastUtil.showShort("该章节没有音频");
                        }
                    }

                });
                break;
            case TYPE_SECTION:
                final DownloadLv1ItemInfo lv1ItemInfo = (DownloadLv1ItemInfo) item;
                helper.setText(R.id.item_child_title, lv1ItemInfo.getName());
                //根据视频的类型,显示不同的图标（音频、视频）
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
                //点击某一个音频播放
                helper.itemView.setOnClickListener(v -> {
                    if (onPlayClickListener != null) {
                        // Sections skip the database query and the status check: a section whose
                        // type is "audio" plays whatever its download status.
                        if (lv1ItemInfo.getType().equals("audio")) {
                            onPlayClickListener.onPlayClick(lv1ItemInfo.getUrl(), lv1ItemInfo.getName());
                            Log.e("wtf", helper.getLayoutPosition() + "---小节下标");
                        } else {
                            ToastUtil.showShort("该章节没有音频");
                        }
                    }
                });
                break;
        }
    }

    public void setOnPlayClickListener(OnPlayClickListener listener) {
        this.onPlayClickListener = listener;
    }
    //通过名字，查询该课程下的集合
    private List<OwnDownloadInfo> getNameList(String name){
       // Opens a new session on each call and returns every row whose CourseName column exactly
       // equals the given name. No match gives an empty list.
       List<OwnDownloadInfo> ownDownloadInfoList = GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao()
               .queryBuilder().where(OwnDownloadInfoDao.Properties.CourseName.eq(name)).build().list();
        return ownDownloadInfoList;
    }

    public interface OnPlayClickListener {
        void onPlayClick(String url, String title);
    }
}
