/*
 * Renders subject categories as rows, each showing the category name above a flow of tags for its
 * child subjects. The children are looked up in the map passed to the constructor, keyed by the
 * parent id as a string. A tap on the category name and a tap on a child tag are both reported as
 * an id and name pair through one OnClassificationClickListener. That listener must be set with
 * setOnClassificationClickListener before any row can be tapped.
 */
package com.talrivel.yly.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oneapm.agent.android.ruem.callback.Callback;
import com.talrivel.yly.R;
import com.talrivel.yly.entity.VocationNewEntity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CourseListClassificationAdapter extends BaseQuickAdapter<VocationNewEntity.chilllBean, BaseViewHolder> {

    /**
     * Maps a parent subject id, written as a decimal string, to its child subjects. For example,
     * id 12 is looked up under "12".
     */
    private HashMap<String, List<VocationNewEntity.chilllBean>> dataMap;
    private int tempPosition = -1;
    private OnClassificationClickListener listener;

    /**
     * list supplies the rows handed to the base adapter. data is kept only as the child lookup
     * used in convert.
     */
    public CourseListClassificationAdapter(@LayoutRes int layoutResId, @Nullable HashMap<String, List<VocationNewEntity.chilllBean>> data, List<VocationNewEntity.chilllBean> list) {
        super(layoutResId, list);
        dataMap = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, final VocationNewEntity.chilllBean item) {
        helper.setText(R.id.item_classification_vocationName, item.getSubjectName());
        final TagFlowLayout tagFlowLayout = helper.getView(R.id.item_choose_lesson_flowlayout);
        // 点击事件
        helper.getView(R.id.item_classification_vocationName).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // onClick_ENTER and onClick_EXIT bracket the click for the monitoring
                    // callback. A failure in ENTER is swallowed so that the click still reaches
                    // the listener.
                    Callback.onClick_ENTER(v);
                } catch (Exception e) {}
                // A tap on the category name reports the parent's own id and name.
                listener.onClassificationClick(item.getId(), item.getSubjectName());
                Callback.onClick_EXIT();
            }
        });
        // Prefixing with "" turns the int id into the string key used by dataMap.
        final List<VocationNewEntity.chilllBean> childList = dataMap.get("" + item.getId());
        // Rows with no entry in dataMap get an empty tag adapter and no tag listener.
        if (childList != null) {
            // A new tag adapter is made on every bind, so a recycled row shows this item's
            // children and not the previous ones.
            tagFlowLayout.setAdapter(new TagFlowLayoutAdapter(childList, tagFlowLayout));
            tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    tagFlowLayout.onChanged();
                    // position indexes the same childList the tag adapter was built from, so it
                    // maps straight to the tapped child.
                    listener.onClassificationClick(childList.get(position).getId(), childList.get(position).getSubjectName());
                    // Returning true marks the tag click as handled.
                    return true;
                }
            });
        } else {
            tagFlowLayout.setAdapter(new TagFlowLayoutAdapter(new ArrayList<VocationNewEntity.chilllBean>(), tagFlowLayout));
            // The listener is cleared so that tags on a recycled row cannot report the previous
            // item's children.
            tagFlowLayout.setOnTagClickListener(null);
        }
    }

    /**
     * Builds one tag per child subject, each a TextView showing the subject name.
     */
    public class TagFlowLayoutAdapter extends TagAdapter<VocationNewEntity.chilllBean> {

        private final TagFlowLayout flowLayout;

        public TagFlowLayoutAdapter(List<VocationNewEntity.chilllBean> list, TagFlowLayout tagFlowLayout) {
            super(list);
            this.flowLayout = tagFlowLayout;
        }

        @Override
        public View getView(FlowLayout parent, int position, VocationNewEntity.chilllBean s) {
            // The view is inflated against the flow layout but not attached (attachToRoot false).
            // Layout params come from that parent, and TagFlowLayout adds the view itself.
            TextView tv = (TextView) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_guide_choose_lesson_tv, flowLayout, false);
            tv.setText(s.getSubjectName());
            return tv;
        }


    }

    public void setOnClassificationClickListener(OnClassificationClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the id and name of whichever category or child subject was tapped.
     */
    public interface OnClassificationClickListener {
        void onClassificationClick(int id, String name);
    }
}
