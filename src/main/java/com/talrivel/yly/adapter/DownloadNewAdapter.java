/*
 * Shows downloaded course content as a two-level expandable list: parent rows for chapters and
 * child rows for sections, selected by item view type. Each row's look comes from flags on its
 * entity (expanded, delete mode shown, marked for deletion, currently playing), so the owner
 * changes those flags and rebinds to update the view. User actions go to
 * OnDownloadedClickListener. A tap plays, a long press requests deletion, and a checkbox toggle
 * updates the entity's del flag and then calls checkEvent and, for parents, addBrother or
 * removeBrother. The listener must be set before any row is touched.
 */
package com.talrivel.yly.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.oneapm.agent.android.ruem.callback.Callback;
import com.talrivel.yly.R;
import com.talrivel.yly.entity.DownloadedChildEntity;
import com.talrivel.yly.entity.DownloadedParentEntity;
import com.talrivel.yly.model.DownloadModel;

import java.util.List;

public class DownloadNewAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * These view types must match the item types the MultiItemEntity items report, because the
     * base adapter chooses the layout by that type.
     */
    public static final int TYPE_DOWNLOADED_PARENT = 0;
    public static final int TYPE_DOWNLOADED_CHILD = 1;

    private OnDownloadedClickListener listener;

    /**
     * Registers one layout per view type. The casts in convert rely on this pairing.
     */
    public DownloadNewAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_DOWNLOADED_PARENT, R.layout.item_downloaded_parent);
        addItemType(TYPE_DOWNLOADED_CHILD, R.layout.item_downloaded_child);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        // The holder's view type comes from the bound item's type, so each case can safely cast
        // the item to its entity class.
        switch (helper.getItemViewType()) {
            case TYPE_DOWNLOADED_PARENT:
                //父专辑
                final DownloadedParentEntity parentEntity = (DownloadedParentEntity) item;
                helper.setText(R.id.downloaded_courseName, parentEntity.getCatalogName());
                // 如果DownloadId为空，即目录不是视频也不是音频，就不显示播放和视频标识
                if (parentEntity.getDownloadId() != null) {
                    // A parent with a downloadId is itself playable, so the type icon is shown. A
                    // second icon appears only when getIsAllType finds both video and audio for
                    // its URL.
                    helper.setGone(R.id.downloaded_type, true);
                    // 是否是都是类型
                    if (DownloadModel.getIsAllType(parentEntity.getUrl())) {
                        //如果是视频也是音频，显示音视频标识
                        helper.setGone(R.id.downloaded_type2, true)
                                .setBackgroundRes(R.id.downloaded_type, R.drawable.small_video)
                                .setBackgroundRes(R.id.downloaded_type2, R.drawable.small_audio);
                    } else {
                        // For a single-type parent the second icon is hidden and the first one
                        // follows isVideo.
                        helper.setGone(R.id.downloaded_type2, false);
                        //获取文件类型
                        if (parentEntity.isVideo()) {
                            //显示视频标识
                            helper.setBackgroundRes(R.id.downloaded_type, R.drawable.small_video);
                        } else {
                            //显示音频标识
                            helper.setBackgroundRes(R.id.downloaded_type, R.drawable.small_audio);
                        }
                    }
                    //选择按钮是否显示
                    if (parentEntity.isShowDel()) {
                        // In delete mode the checkbox replaces the play icon. Outside delete mode
                        // the play icon shows and the checkbox is hidden.
                        helper.setGone(R.id.item_downloaded_ckb, true)
                                .setGone(R.id.item_downloaded_play, false);
                    } else {
                        helper.setGone(R.id.item_downloaded_ckb, false)
                                .setGone(R.id.item_downloaded_play, true);
                    }
                    //选中状态
                    if (parentEntity.isDel()) {
                        // The check state is set again from the del flag on every bind, because
                        // recycled views keep whatever check they last had.
                        helper.setChecked(R.id.item_downloaded_ckb, true);
                    } else {
                        helper.setChecked(R.id.item_downloaded_ckb, false);
                    }
                } else {
                    // A parent without a downloadId is only a catalog. All icons and the checkbox
                    // are hidden and the box is unchecked, so it carries no stale state.
                    helper.setGone(R.id.downloaded_type, false)
                            .setGone(R.id.downloaded_type2, false)
                            .setGone(R.id.item_downloaded_ckb, false)
                            .setGone(R.id.item_downloaded_play, false)
                            .setChecked(R.id.item_downloaded_ckb, false);
                }

                //展开状态
                if (parentEntity.isExpanded()) {
                    // The arrow drawable follows isExpanded on each bind.
                    helper.setBackgroundRes(R.id.downloader_unfolded, R.drawable.folded);
                } else {
                    helper.setBackgroundRes(R.id.downloader_unfolded, R.drawable.unfolded);
                }
                //播放状态。当前播放的状态也需要和item对应
                if (parentEntity.isClick()) {
                    // isClick marks the item that is currently playing, which is drawn in the
                    // highlight color.
                    helper.setTextColor(R.id.downloaded_courseName, mContext.getResources().getColor(R.color.col_3e83e5));
                } else {
                    helper.setTextColor(R.id.downloaded_courseName, mContext.getResources().getColor(R.color.col_2b333b));
                }

                //展开点击事件
                helper.getView(R.id.downloader_unfolded_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Callback.onClick_ENTER(v);
                        } catch (Exception e) {}
                        // The position is read at click time rather than bind time, because expand
                        // and collapse insert or remove rows and shift positions after binding.
                        int adapterPosition = helper.getAdapterPosition();
                        if (parentEntity.isExpanded()) {
                            // collapse and expand are base adapter calls that remove or insert
                            // this parent's sub-items below it. The entity's expanded flag decides
                            // which one runs.
                            collapse(adapterPosition);
                        } else {
                            expand(adapterPosition);
                        }
                        Callback.onClick_EXIT();
                    }
                });

                //选中点击事件
                final CheckBox parentBox = helper.getView(R.id.item_downloaded_ckb);
                // The toggle reads the checkbox's displayed state, not the entity flag, and then
                // sets both to the opposite value.
                helper.getView(R.id.downloader_play_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Callback.onClick_ENTER(v);
                        } catch (Exception e) {}
                        // Both strings stay empty unless the parent is an all-type item. In that
                        // case DownloadModel.setAllType returns the related ids for the select or
                        // deselect.
                        String addInfo = "", removeInfo = "";
                        Log.i("zeb", "章节点击事件" + parentEntity.isDel());
                        if (parentBox.isChecked()) {
                            if (DownloadModel.getIsAllType(parentEntity.getUrl())) {
                                removeInfo = DownloadModel.setAllType(parentEntity, false);
                            }
                            parentEntity.setDel(false);
                            parentBox.setChecked(false);
                            Log.i("zeb", "章节取消选中" + parentEntity.isDel());
                        } else {
                            if (DownloadModel.getIsAllType(parentEntity.getUrl())) {
                                addInfo = DownloadModel.setAllType(parentEntity, true);
                            }
                            parentEntity.setDel(true);
                            parentBox.setChecked(true);
                            Log.i("zeb", "章节选中" + parentEntity.isDel());
                        }
                        Log.i("zeb", "章节选中点击" + addInfo + "---" + removeInfo);
                        //删除模式判断。验证是否是全部选中
                        listener.checkEvent();
                        //选中状态下，需要根据状态来处理
                        if (TextUtils.isEmpty(removeInfo)) {
                            // An empty removeInfo leads to addBrother, which covers any select and
                            // also the deselect of a single-type parent. For example, that
                            // deselect calls addBrother(""). Only a deselect of an all-type parent
                            // reaches removeBrother.
                            Log.i("zeb", "章节选中添加附属" + addInfo);
                            //都选中成功以后，把都选中的item都添加进去
                            listener.addBrother(addInfo);
                        } else {
                            Log.i("zeb", "章节选中移除附属" + removeInfo);
                            //取消选中时，移除附属的item
                            listener.removeBrother(removeInfo);
                        }
                        Callback.onClick_EXIT();
                    }
                });
                //父条目点击事件
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Callback.onClick_ENTER(v);
                        } catch (Exception e) {}
                        // Tapping a catalog-only parent does nothing beyond the monitoring
                        // callback.
                        if (parentEntity.getDownloadId() != null) {
                            //是都是都选中状态
                            if (DownloadModel.getIsAllType(parentEntity.getUrl())) {
                                // The final isAllType argument is true only for parents whose URL
                                // has both media types. Parents pass their parentIndex as the
                                // index.
                                listener.onDirDownloadedClick(parentEntity.isCatalog(), parentEntity.isVideo(),
                                        parentEntity.getParentIndex(), parentEntity.getCatalogName(), parentEntity.getDownloadId(), parentEntity.getUrl(), parentEntity.getImageUrl(), true);
                            } else {
                                listener.onDirDownloadedClick(parentEntity.isCatalog(), parentEntity.isVideo(),
                                        parentEntity.getParentIndex(), parentEntity.getCatalogName(), parentEntity.getDownloadId(), parentEntity.getUrl(), parentEntity.getImageUrl(), false);
                            }
                        }
                        Callback.onClick_EXIT();
                    }
                });
                // 父条目长点击事件
                helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // A long press reports the parent index. Returning true consumes the
                        // event, so no click fires after it.
                        listener.onDeleteDownloadedClick(parentEntity.getParentIndex());
                        return true;
                    }
                });
                break;
            case TYPE_DOWNLOADED_CHILD:
                //子专辑
                final DownloadedChildEntity childEntity = (DownloadedChildEntity) item;
                // A child row always shows a type icon, chosen from isVideo, because it has no
                // catalog-only case.
                helper.setText(R.id.child_downloaded_courseName, childEntity.getCatalogName());
                if (childEntity.isVideo()) {
                    //显示视频标识
                    helper.setBackgroundRes(R.id.child_downloaded_type, R.drawable.small_video);
                } else {
                    //显示音频标识
                    helper.setBackgroundRes(R.id.child_downloaded_type, R.drawable.small_audio);
                }
                // Delete mode swaps the checkbox and play icon, the same way as on parent rows.
                if (childEntity.isShowDel()) {
                    helper.setGone(R.id.item_child_downloaded_ckb, true)
                            .setGone(R.id.item_child_downloaded_play, false);
                } else {
                    helper.setGone(R.id.item_child_downloaded_ckb, false)
                            .setGone(R.id.item_child_downloaded_play, true);
                }
                // The check state is reapplied from the del flag so that recycled child views
                // match their entity.
                if (childEntity.isDel()) {
                    helper.setChecked(R.id.item_child_downloaded_ckb, true);
                } else {
                    helper.setChecked(R.id.item_child_downloaded_ckb, false);
                }
                //子条目点击事件
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Callback.onClick_ENTER(v);
                        } catch (Exception e) {}
                        // A child tap always passes isAllType false and uses the child's
                        // childIndex as the index.
                        listener.onDirDownloadedClick(childEntity.isCatalog(), childEntity.isVideo(),
                                childEntity.getChildIndex(), childEntity.getCatalogName(), childEntity.getDownloadId(), childEntity.getUrl(), childEntity.getImageUrl(), false);
                        Callback.onClick_EXIT();
                    }
                });
                //播放状态。当前播放的状态也需要和item对应
                if (childEntity.isClick()) {
                    helper.setTextColor(R.id.child_downloaded_courseName, mContext.getResources().getColor(R.color.col_3e83e5));
                } else {
                    helper.setTextColor(R.id.child_downloaded_courseName, mContext.getResources().getColor(R.color.col_2b333b));
                }

                //选中点击事件
                final CheckBox childBox = helper.getView(R.id.item_child_downloaded_ckb);
                helper.getView(R.id.downloader_child_play_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Callback.onClick_ENTER(v);
                        } catch (Exception e) {}
                        Log.i("zeb", "小节点击事件" + childEntity.isDel());
                        // A child toggle only flips its own checkbox and del flag. It reports
                        // through checkEvent alone and never calls addBrother or removeBrother.
                        if (childBox.isChecked()) {
                            childBox.setChecked(false);
                            childEntity.setDel(false);
                            Log.i("zeb", "小节取消选中" + childEntity.isDel());
                        } else {
                            childBox.setChecked(true);
                            childEntity.setDel(true);
                            Log.i("zeb", "小节选中" + childEntity.isDel());
                        }
                        //删除模式判断。验证是否是全部选中
                        listener.checkEvent();
                        Callback.onClick_EXIT();
                    }
                });
                // 子条目长点击事件
                helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // A child long press reports its parentIndex, not its childIndex, so
                        // deletion targets the parent's index.
                        listener.onDeleteDownloadedClick(childEntity.getParentIndex());
                        return true;
                    }
                });
                break;
        }
    }

    /**
     * Must be called before any row is tapped, because every handler calls the listener directly.
     */
    public void setOnDownloadedClickListener(OnDownloadedClickListener listener) {
        this.listener = listener;
    }

    /**
     * The owner uses checkEvent to re-check the selection after each toggle. addBrother and
     * removeBrother receive the id string built by DownloadModel.setAllType, which may be empty.
     */
    public interface OnDownloadedClickListener {
        //点击item事件
        void onDirDownloadedClick(boolean isCatalog, boolean isVideo, int index, String catalogName, String downloadId, String downloadUrl, String coverUrl, boolean isAllType);

        //长按
        void onDeleteDownloadedClick(int index);

        //选中
        void checkEvent();

        //添加
        void addBrother(String bookIds);

        //移除
        void removeBrother(String bookIds);
    }
}
