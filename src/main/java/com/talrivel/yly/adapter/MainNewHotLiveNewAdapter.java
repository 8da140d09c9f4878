/*
 * A plain RecyclerView adapter for the home page's hot live list. It inflates one layout per row
 * and binds the course name and large mobile image from each item's data type map. Row taps go to
 * its own OnItemClickListener with a ViewName tag. The list reference passed in is stored as is,
 * so changes to it appear only after the adapter is notified.
 */
package com.talrivel.yly.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.yly.R;
import com.talrivel.yly.entity.StudyNewEntity;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.UriUtils;

import java.util.List;

/**
 * 首页热门直播（横向列表）
 */
public class MainNewHotLiveNewAdapter extends RecyclerView.Adapter<MainNewHotLiveNewAdapter.ViewHolder> {
    private Context context;
    private List<StudyNewEntity.EntityBean.HotLiveCourseListBean> list;
    private OnItemClickListener onItemClickListener;

    public MainNewHotLiveNewAdapter(Context context, List<StudyNewEntity.EntityBean.HotLiveCourseListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself, while passing the
        // parent still lets the XML layout params apply.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_main_new_hot_live, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        StudyNewEntity.EntityBean.HotLiveCourseListBean item = list.get(position);
        // Name and image are set only when the data type map exists, and the image also needs its
        // image map and mobile URL map.
        if (item.getDataTypeMap() != null) {
            holder.name.setText(item.getDataTypeMap().getCourseName());
            if (item.getDataTypeMap().getImageMap() != null && item.getDataTypeMap().getImageMap().getMobileUrlMap() != null) {
                holder.img.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, item.getDataTypeMap().getImageMap().getMobileUrlMap().getLarge()));
            }
        }
        holder.itemView.setOnClickListener(v -> {
            // getAdapterPosition is read at tap time, so it reflects moves since binding; it is
            // NO_POSITION (-1) if the item was removed and the layout has not yet been updated.
            if (onItemClickListener != null) onItemClickListener.onItemClick(v, ViewName.ITEM, holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never called and list.get is not
        // reached.
        return list == null ? 0 : list.size();
    }

    /**
     * Looks up the two views once at creation, so binding does not search the view hierarchy each
     * time.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        SimpleDraweeView img;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.hot_live_name);
            img = itemView.findViewById(R.id.hot_live_img);
        }
    }

    /**
     * 被点击的区域
     */
    public enum ViewName {
        /**
         * ITEM is the only value and names the whole row as the tapped area.
         */
        ITEM
    }

    public interface OnItemClickListener {
        void onItemClick(View view, ViewName viewName, int position);
    }
}
