/*
 * Renders the sub-questions of a material question as pairs of rows: a header with the stem, then
 * an answer area. The answer area depends on the sub-question type: 5 gives a free text field, 4
 * gives a nested ExamFillInAdapter, and other types give a nested ExamOptionAdapter with single or
 * multi choice. Each answer change posts an ExamSubAnswerMessage with position examIndex - 1, the
 * sub-question index and the answer. Essay text and blank lists are kept per sub-question index,
 * and option choices stay in the option beans, so a rebind such as after setIsShowAnswer shows the
 * same input.
 */
package com.talrivel.yly.exam.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.yly.R;
import com.talrivel.yly.exam.entity.ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.OptionContextListBean;
import com.talrivel.yly.exam.entity.ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.SubTrunkListBean;
import com.talrivel.yly.exam.entity.ExamSection2;
import com.talrivel.yly.exam.entity.ExamSubAnswerMessage;
import com.talrivel.yly.exam.entity.FillInEntity;
import com.zzhoujay.richtext.RichText;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 材料题的子题：每个子题是题干（头）加作答区。类型 1 单选、2 多选、3 判断、4 填空、5 问答；
 * 作答后把该子题的答案发给答题页
 */
public class ExamSubTrunkAdapter extends BaseSectionQuickAdapter<ExamSection2, BaseViewHolder> {
    /**
     * Counts from 1; messages send it minus one.
     */
    private final int examIndex;
    private final int examRecordId;
    private final int questionId;
    /**
     * When true, each sub-question's analysis appears under its answer area.
     */
    private boolean isShowAnswer;
    // 子题的作答按子题序号留存，重绑时接着显示
    private final SparseArray<String> essays = new SparseArray<>();
    /**
     * A blank list is created on a sub-question's first bind and reused after that, so the
     * FillInEntity objects the nested adapter writes into survive rebinding.
     */
    private final SparseArray<List<FillInEntity>> blankLists = new SparseArray<>();

    public ExamSubTrunkAdapter(int layoutResId, int sectionHeadResId, List<ExamSection2> data, int examIndex, int examRecordId, int questionId) {
        super(layoutResId, sectionHeadResId, data);
        this.examIndex = examIndex;
        this.examRecordId = examRecordId;
        this.questionId = questionId;
    }

    /**
     * Redraws every row so the analysis views appear or disappear at once.
     */
    public void setIsShowAnswer(boolean isShowAnswer) {
        this.isShowAnswer = isShowAnswer;
        notifyDataSetChanged();
    }

    @Override
    protected void convertHead(BaseViewHolder helper, ExamSection2 item) {
        TextView view = helper.getView(R.id.exam_option_content);
        // Headers sit at positions 0, 2, 4 and so on, so position / 2 + 1 numbers them 1, 2, 3.
        RichText.from("问题(" + (helper.getAdapterPosition() / 2 + 1) + "): " + item.header).into(view);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamSection2 item) {
        SubTrunkListBean sub = item.t;
        // 每个子题占头和作答区两行
        int subIndex = helper.getAdapterPosition() / 2;
        // A holder that is not recycled serves only this row, so the listeners and nested adapter
        // set below are never reused for another sub-question.
        helper.setIsRecyclable(false);
        int type = sub.getType();
        boolean isEdit = type == 5;
        helper.setGone(R.id.sub_trunk_recyclerView, !isEdit).setGone(R.id.sub_trunk_answer_edit, isEdit);
        // setGone(id, true) makes the view visible, so the analysis shows exactly when
        // isShowAnswer is true. A missing analysis reads 无.
        helper.setGone(R.id.sub_trunk_analysis, isShowAnswer);
        if (isShowAnswer) {
            RichText.from(sub.getAnalyzeContext() == null ? "无" : sub.getAnalyzeContext()).into((TextView) helper.getView(R.id.sub_trunk_analysis));
        }
        if (isEdit) {
            EditText edit = helper.getView(R.id.sub_trunk_answer_edit);
            // Restores the text stored for this index; on the first bind it is null, which leaves
            // the field empty.
            edit.setText(essays.get(subIndex));
            edit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    essays.put(subIndex, s.toString());
                    // An essay sends its full text as the answer with an empty multi list.
                    post(subIndex, type, s.toString(), new ArrayList<>());
                }
            });
            return;
        }
        RecyclerView recyclerView = helper.getView(R.id.sub_trunk_recyclerView);
        // Vertical scrolling is turned off so the nested list does not scroll inside the outer
        // one.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        if (type == 4) {
            List<FillInEntity> blanks = blankLists.get(subIndex);
            if (blanks == null) {
                blanks = new ArrayList<>();
                // There is one blank per entry of getOptionList, or a single blank when that list
                // is null. For example, three entries give blanks labelled "1,", "2," and "3,".
                int count = sub.getOptionList() == null ? 1 : sub.getOptionList().size();
                for (int i = 0; i < count; i++) {
                    blanks.add(new FillInEntity((i + 1) + ",", ""));
                }
                blankLists.put(subIndex, blanks);
            }
            // mode 0 keeps the blanks editable. The nested adapter posts the whole blank list
            // itself, under this subIndex.
            recyclerView.setAdapter(new ExamFillInAdapter(R.layout.item_fill_in_answer, blanks, examIndex, subIndex, examRecordId, questionId, 0));
            return;
        }
        // The sub-question's own list is used when present, so the click flags set by the option
        // adapter stay on the beans and survive a rebind.
        List<OptionContextListBean> options = sub.getOptionContextList() == null ? new ArrayList<>() : sub.getOptionContextList();
        ExamOptionAdapter optionAdapter = new ExamOptionAdapter(R.layout.item_exam_begin_tab, options, mContext);
        optionAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Type 2 is multi choice. The message carries every checked key in option order and a
            // null answer; for example, toggling B while A is checked sends [A, B].
            if (type == 2) {
                optionAdapter.setMultiCheckPosition(true, position);
                List<String> keys = new ArrayList<>();
                for (OptionContextListBean option : options) {
                    if (option.isClick()) keys.add(option.getKey());
                }
                post(subIndex, type, null, keys);
            } else {
                // Any type other than 2 checks only the tapped option and sends its key as the
                // answer with an empty multi list.
                optionAdapter.setCheckPosition(position);
                post(subIndex, type, options.get(position).getKey(), Collections.emptyList());
            }
        });
        recyclerView.setAdapter(optionAdapter);
    }

    /**
     * Each change posts the sub-question's full current answer, not just what changed.
     */
    private void post(int subIndex, int type, String answer, List<String> multi) {
        ExamSubAnswerMessage message = new ExamSubAnswerMessage();
        message.position = examIndex - 1;
        message.index = subIndex;
        message.questionId = questionId;
        message.examRecordId = examRecordId;
        message.type = type;
        message.answer = answer;
        message.multi = multi;
        EventBus.getDefault().post(message);
    }
}
