/*
 * Full-width popup that lists downloaded chapters and sections in one RecyclerView, with every
 * parent expanded so its sections show beneath it. Row type 0 is a chapter and type 1 a section.
 * Each entity's isClick flag picks the highlight color. A tap on any row closes the popup and
 * reports to the listener the row's fold state, video flag, parent index, name, download id,
 * image, course id, and the result of DownloadModel.getIsAllType for its url.
 */
package com.talrivel.yly.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.yly.R;
import com.talrivel.yly.entity.DownloadedChildEntity;
import com.talrivel.yly.entity.DownloadedParentEntity;
import com.talrivel.yly.model.DownloadModel;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 本地音频播放的目录：已下载的章和节，当前播放的条目高亮
 */
public class AudioLocalPlayDirPop extends BasePopupWindow {
    private OnDirItemClickLister listener;
    private final DirAdapter adapter;

    public AudioLocalPlayDirPop(Context context, List<MultiItemEntity> downloadList) {
        super(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setAutoLocatePopup(true);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.popup_audio_dir_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new DirAdapter(downloadList);
        recyclerView.setAdapter(adapter);
        // expandAll must run after each data change so that the sections of every chapter appear
        // as rows. setDirData repeats it for the same reason.
        adapter.expandAll();
    }

    public void setDirData(List<MultiItemEntity> downloadList) {
        adapter.setNewData(downloadList);
        adapter.expandAll();
    }

    public void setOnDirItemClickLister(OnDirItemClickLister listener) {
        this.listener = listener;
    }

    @Override
    protected Animation initShowAnimation() {
        return getTranslateAnimation(500, 0, 300);
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_audio_local_play_dir);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }

    @Override
    public View getClickToDismissView() {
        return null;
    }

    private class DirAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

        DirAdapter(List<MultiItemEntity> data) {
            super(data);
            // Types 0 and 1 must match the item types returned by the parent and child entities,
            // because convert casts based on these numbers.
            addItemType(0, R.layout.item_audio_local_dir_parent);
            addItemType(1, R.layout.item_audio_local_dir_child);
        }

        @Override
        protected void convert(BaseViewHolder helper, MultiItemEntity item) {
            // The cast relies on every type-0 item being a DownloadedParentEntity and every other
            // item being a DownloadedChildEntity; any other class here fails with
            // ClassCastException.
            if (helper.getItemViewType() == 0) {
                DownloadedParentEntity parent = (DownloadedParentEntity) item;
                bind(helper, parent.getCatalogName(), parent.isClick());
                // A chapter passes its current expanded state as isFold. A section always passes
                // false, as seen below.
                helper.itemView.setOnClickListener(v -> click(parent.isExpanded(), parent.isVideo(), parent.getParentIndex(), parent.getCatalogName(),
                        parent.getDownloadId(), parent.getImageUrl(), String.valueOf(parent.getCourseId()), parent.getUrl()));
            } else {
                DownloadedChildEntity child = (DownloadedChildEntity) item;
                bind(helper, child.getCatalogName(), child.isClick());
                helper.itemView.setOnClickListener(v -> click(false, child.isVideo(), child.getParentIndex(), child.getCatalogName(),
                        child.getDownloadId(), child.getImageUrl(), String.valueOf(child.getCourseId()), child.getUrl()));
            }
        }

        private void bind(BaseViewHolder helper, String name, boolean isClick) {
            helper.setText(R.id.audio_local_dir_name, name);
            // Rows flagged isClick get the highlight color; all other rows get the normal text
            // color.
            helper.setTextColor(R.id.audio_local_dir_name, mContext.getResources().getColor(isClick ? R.color.col_3e83e5 : R.color.col_2b333b));
        }

        /**
         * isDown_finish 表示下载的是视频；isPlay 表示同时下载了音频，可以播放
         */
        private void click(boolean isFold, boolean isVideo, int index, String catalogName, String catalogId, String courseImg, String courseId, String url) {
            // The popup is dismissed before the listener runs, so it is already closing when the
            // listener acts on the choice.
            dismiss();
            if (listener != null) {
                // catalogId receives the download id and courseImg receives the image url. The
                // final flag is computed from the url on each click rather than read from a stored
                // field.
                listener.onDirItemClick(isFold, isVideo, index, catalogName, catalogId, courseImg, courseId, DownloadModel.getIsAllType(url));
            }
        }
    }

    public interface OnDirItemClickLister {
        /**
         * isDown_finish receives the row's isVideo value, and isPlay receives the getIsAllType
         * result.
         */
        void onDirItemClick(boolean isFold, boolean isDown_finish, int index, String catalogName, String catalogId, String courseImg, String courseId, boolean isPlay);
    }
}
