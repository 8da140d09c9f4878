/*
 * Binds the in-progress download list, grouped under course header rows. Each item shows its name,
 * a type icon, an optional selection checkbox, a progress bar, a percent, byte counts and a status
 * flag. convert fills the progress values first, then the status switch overwrites the percent
 * text and the flag for known statuses. Checkbox taps flip the box and report the new state with
 * the download id through OnDownloadingClickListener, which is called without a null check and so
 * must be set before any checkbox is tapped.
 */
package com.talrivel.yly.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.yly.R;
import com.talrivel.yly.entity.DownloadingSection;

import java.util.List;

/**
 * 正在下载列表
 */
public class DownloadingListAdapter extends BaseSectionQuickAdapter<DownloadingSection, BaseViewHolder> {
    private OnDownloadingClickListener listener;
    public DownloadingListAdapter(int layoutResId, int sectionHeadResId, List<DownloadingSection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, DownloadingSection item) {
        // Header rows get only their title, and their click listener is cleared so a tap on a
        // header has no action of its own.
        helper.setText(R.id.course_title, item.header).getView(R.id.head_downloading).setOnClickListener(null);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final DownloadingSection item) {
        helper.setText(R.id.downloading_courseName, item.t.getCatalogName());
        if (item.t.isVideo()) {
            helper.setBackgroundRes(R.id.downloading_type, R.drawable.small_video);
        } else {
            helper.setBackgroundRes(R.id.downloading_type, R.drawable.small_audio);
        }
        if (item.t.isShowDel()) {
            helper.setGone(R.id.item_downloading_btn, true);
        } else {
            helper.setGone(R.id.item_downloading_btn, false);
        }
        if (item.t.isCheck()) {
            helper.setChecked(R.id.item_downloading_ckb, true);
        } else {
            helper.setChecked(R.id.item_downloading_ckb, false);
        }
        final RelativeLayout checkBtn = helper.getView(R.id.item_downloading_btn);
        // The tag holds the adapter position at bind time, and the click acts only when it still
        // equals the current position. A tap on a row whose position moved since binding is
        // ignored.
        checkBtn.setTag(helper.getAdapterPosition());
        helper.getView(R.id.item_downloading_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((int) checkBtn.getTag() == helper.getAdapterPosition()) {
                    CheckBox checkBox = helper.getView(R.id.item_downloading_ckb);
                    if (checkBox.isChecked()) {
                        checkBox.setChecked(false);
                        listener.checkEvent(false, item.t.getDownloadId());
                    } else {
                        checkBox.setChecked(true);
                        listener.checkEvent(true, item.t.getDownloadId());
                    }
                }
            }
        });
        // Progress is in hundredths of a percent, so 4567 shows "45.67%". The downloaded amount is
        // size × progress / 10000 bytes, divided by 1024 to get KB. For size 2097152 and progress
        // 5000 that is 1024.0 KB, and the row shows "1.00MB / 2.00MB".
        helper.setProgress(R.id.downloading_progressBar, (int) item.t.getProgress()).setText(R.id.downloading_percent, String.format("%.2f%%", (double) item.t.getProgress() / 100))
                .setBackgroundRes(R.id.downloading_flag, R.drawable.download_ing)
                .setText(R.id.downloading_size, String.format("%s %S %s",formatBytes( item.t.getSize() * item.t.getProgress() / 10000L/1024.0), "/", formatBytes(item.t.getSize()/1024.0)));
        // 下载状态：2 等待，3 下载中，5 失败，6/8 暂停
        switch (item.t.getStatus()) {
            case 2:
                helper.setText(R.id.downloading_percent, "等待").setBackgroundRes(R.id.downloading_flag, R.drawable.download_ing);
                break;
            case 3:
                helper.setText(R.id.downloading_percent, String.format("%.2f%%", (double) item.t.getProgress() / 100)).setBackgroundRes(R.id.downloading_flag, R.drawable.download_ing);
                break;
            case 5:
                helper.setText(R.id.downloading_percent, "失败").setBackgroundRes(R.id.downloading_flag, R.drawable.download_error);
                break;
            case 6:
            case 8:
                helper.setText(R.id.downloading_percent, "暂停").setBackgroundRes(R.id.downloading_flag, R.drawable.download_pause);
                break;
        }
    }
    public void setOnDownloadingClickListener(OnDownloadingClickListener listener){
        this.listener=listener;
    }
    public interface OnDownloadingClickListener {
        void checkEvent(boolean isCheck, String id);
    }
    /**
     * Takes kilobytes and switches unit at 1000, not 1024, before dividing by 1024. For example,
     * 999 gives "999.00KB", 1010 gives "0.99MB" and 1500000 gives "1.43GB".
     */
    public String formatBytes(double fileSize) {
        if (fileSize > 1000000) {
            return String.format("%.2fGB", fileSize / 1024 / 1024);
        } else if (fileSize > 1000) {
            return String.format("%.2fMB", fileSize / 1024);
        } else {
            return String.format("%.2fKB", fileSize);
        }
    }
}
