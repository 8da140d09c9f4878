/*
 * Shows a question's options, each as its key in a circle next to its HTML value rendered by
 * RichText. The selection is kept in each option's click flag, not in the adapter.
 * setCheckPosition leaves exactly one option checked. setMultiCheckPosition toggles one option
 * when isMulti is true and otherwise falls back to single choice. Both methods redraw the whole
 * list after changing the flags.
 */
package com.talrivel.yly.exam.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.yly.R;
import com.talrivel.yly.exam.entity.ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.OptionContextListBean;
import com.zzhoujay.richtext.RichText;

import java.util.List;

/**
 * 选择题的选项：单选、判断只选中一项，多选逐项切换；选中状态记在选项的 click 上
 */
public class ExamOptionAdapter extends BaseQuickAdapter<OptionContextListBean, BaseViewHolder> {

    public ExamOptionAdapter(int layoutResId, @Nullable List<OptionContextListBean> data, Context context) {
        super(layoutResId, data);
        // Stores the caller's context in the base class's mContext, which convert uses to look up
        // colours.
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OptionContextListBean item) {
        helper.setText(R.id.begin_tab_tv, item.getKey());
        if (item.isClick()) {
            helper.setBackgroundRes(R.id.begin_tab_tv, R.drawable.oval_line_blue_select);
            helper.setTextColor(R.id.begin_tab_tv, mContext.getResources().getColor(R.color.white));
        } else {
            helper.setBackgroundRes(R.id.begin_tab_tv, R.drawable.oval_line_option_gray);
            helper.setTextColor(R.id.begin_tab_tv, mContext.getResources().getColor(R.color.col_3e83e5));
        }
        TextView content = helper.getView(R.id.item_option_content);
        // A null value is rendered as blank text.
        RichText.fromHtml(item.getValue() == null ? "" : item.getValue()).autoFix(true).into(content);
    }

    /**
     * 单选：只选中 position 项
     */
    public void setCheckPosition(int position) {
        // For example, with four options and position 2, option 2 ends up checked and options 0, 1
        // and 3 unchecked, whatever they were before.
        List<OptionContextListBean> data = getData();
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setClick(i == position);
        }
        notifyDataSetChanged();
    }

    /**
     * 多选：切换 position 项的选中状态
     */
    public void setMultiCheckPosition(boolean isMulti, int position) {
        if (!isMulti) {
            setCheckPosition(position);
            return;
        }
        OptionContextListBean item = getData().get(position);
        // In multi mode, tapping a checked option unchecks it.
        item.setClick(!item.isClick());
        notifyDataSetChanged();
    }
}
