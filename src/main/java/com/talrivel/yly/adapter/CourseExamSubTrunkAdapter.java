/*
 * Shows the sub-questions of one composite exam question as a sectioned list, where each header
 * renders the numbered sub-question text and each content row hosts a nested list for the answer.
 * Types 1 (single choice), 2 (multiple choice) and 3 (judgement) nest a CourseExamOptionAdapter,
 * and type 4 nests a CourseExamFillInAdapter with one blank per "@"-separated part of the answer.
 * Answers and blank lists are stored in SparseArrays keyed by the content row's adapter position,
 * so a rebind restores them. Every change posts an EventBus message with flag 106 (single or
 * judgement), 107 (multiple) or 108 (from the fill-in adapter). The sub-question number is derived
 * as position / 2 + 1, which assumes each header is followed by exactly one content row.
 */
package com.talrivel.yly.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.yly.R;
import com.talrivel.yly.entity.CourseExamEntity;
import com.talrivel.yly.entity.CourseExamSection;
import com.talrivel.yly.exam.acticity.ExamPhotoActivity;
import com.talrivel.yly.exam.entity.ExamCardEntity;
import com.talrivel.yly.exam.entity.ExamMultiOptionEntity;
import com.talrivel.yly.exam.entity.ExamSubOptionMessage;
import com.talrivel.yly.exam.entity.FillInEntity;
import com.talrivel.yly.util.Constant;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.RichTextConfig;
import com.zzhoujay.richtext.callback.DrawableGetter;
import com.zzhoujay.richtext.callback.ImageFixCallback;
import com.zzhoujay.richtext.callback.OnImageClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 子题
 */
public class CourseExamSubTrunkAdapter extends BaseSectionQuickAdapter<CourseExamSection, BaseViewHolder> implements OnImageClickListener {

    private final List<CourseExamSection> dataList;
    private final int questionId;
    private final ExamCardEntity examCardEntity;
    private boolean isShowAnswer;
    /**
     * Holds the blank list from the most recent type 4 bind; the lasting copy for each row lives
     * in fillInLists.
     */
    private ArrayList<FillInEntity> editNum;
    /**
     * Saved option answers keyed by the content row's adapter position; for example, position 3
     * holds the answer to sub-question 2.
     */
    private final SparseArray<String> userAnswers = new SparseArray<>();
    /**
     * Blank lists keyed the same way; each list is created once and then reused, so text typed
     * into the blanks survives a rebind.
     */
    private final SparseArray<ArrayList<FillInEntity>> fillInLists = new SparseArray<>();

    private ImageFixCallback imageFixCallback;


    public CourseExamSubTrunkAdapter(int layoutResId,
                                     int sectionHeadResId,
                                     List<CourseExamSection> data,
                                     int questionId,
                                     ExamCardEntity examCardEntity) {
        super(layoutResId, sectionHeadResId, data);
        this.dataList = data;
        this.questionId = questionId;
        this.examCardEntity = examCardEntity;


        imageFixCallback = new ImageFixCallback() {
            @Override
            public void onInit(ImageHolder holder) {

            }

            @Override
            public void onLoading(ImageHolder holder) {

            }

            @Override
            public void onSizeReady(ImageHolder holder, int imageWidth, int imageHeight, ImageHolder.SizeHolder sizeHolder) {
                // Every image in header text gets the same fixed 300 by 300 size that the option
                // adapter uses.
                int width = 300;
                int height = 300;
                sizeHolder.setSize(width, height);
            }

            @Override
            public void onImageReady(ImageHolder holder, int width, int height) {
                holder.setSize(width, height);
            }

            @Override
            public void onFailure(ImageHolder holder, Exception e) {

            }
        };
    }

    @Override
    protected void convertHead(BaseViewHolder helper, final CourseExamSection item) {
        final TextView view = helper.getView(R.id.exam_option_content);
        helper.getView(R.id.option_head).setOnClickListener(null);
        // Header numbering is position / 2 + 1, so headers at positions 0 and 2 read as questions
        // 1 and 2, provided headers and content rows alternate.
        RichText.from("问题(" + (helper.getAdapterPosition() / 2 + 1) + "): " + item.header)
                .scaleType(ImageHolder.ScaleType.fit_center)
                .clickable(true)
                .fix(imageFixCallback)
                .errorImage(new DrawableGetter() {
                    @Override
                    public Drawable getDrawable(ImageHolder holder, RichTextConfig config, TextView textView) {
                        return mContext.getResources().getDrawable(R.drawable.richtext_placeholder);
                    }
                })
                .imageClick(this)
                .singleLoad(true)
                .into(view);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CourseExamSection item) {

        CourseExamEntity.EntityBean.QuestionMapListBean.SubTrunksBean t = item.t;
        // Marking the holder non-recyclable keeps a nested RecyclerView and its adapter from being
        // rebound to a different sub-question's row.
        helper.setIsRecyclable(false);
        // A type outside 1 to 4 matches no case, so neither the visibility nor a nested adapter is
        // set for that row.
        switch (t.getType()) {
            case 1:
                helper.setVisible(R.id.sub_trunk_recyclerView, true)
                        .setVisible(R.id.sub_trunk_answer_edit, false);
                RecyclerView recyclerView = helper.getView(R.id.sub_trunk_recyclerView);
                // Vertical scrolling is disabled on the nested list so that the outer list alone
                // does the scrolling.
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext,
                        LinearLayoutManager.VERTICAL,
                        false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });

                // The option keys come from the options map's key set, so the rows appear in the
                // map's iteration order.
                CourseExamOptionAdapter singleOptionAdapter = new CourseExamOptionAdapter
                        (R.layout.item_exam_begin_tab, new ArrayList<String>(t.getOptions().keySet()), mContext, t.getOptions(), examCardEntity, false);
                // The saved answer is restored before the adapter is attached, so the first bind
                // already shows the earlier selection.
                restoreAnswer(singleOptionAdapter, helper.getAdapterPosition());
                singleOptionAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        CourseExamOptionAdapter topicOptionAdapter = (CourseExamOptionAdapter) adapter;
                        // A single choice replaces the whole answer with the tapped key.
                        topicOptionAdapter.setUserAnswer((String) adapter.getItem(position));
                        adapter.notifyDataSetChanged();
                        ExamSubOptionMessage message = new ExamSubOptionMessage();
                        message.msgFlag = 106;
                        message.questionId = questionId;
                        message.questionNum = helper.getAdapterPosition() / 2 + 1;
                        message.questionContent = topicOptionAdapter.getUserAnswer();
                        // Storing the answer under this row's position is what lets restoreAnswer
                        // bring it back on a later bind.
                        userAnswers.put(helper.getAdapterPosition(), topicOptionAdapter.getUserAnswer());
                        EventBus.getDefault().post(message);
                    }
                });
                recyclerView.setAdapter(singleOptionAdapter);
                break;
            case 2:
                helper.setVisible(R.id.sub_trunk_recyclerView, true)
                        .setVisible(R.id.sub_trunk_answer_edit, false);
                RecyclerView recyclerView2 = helper.getView(R.id.sub_trunk_recyclerView);
                recyclerView2.setLayoutManager(new LinearLayoutManager(mContext,
                        LinearLayoutManager.VERTICAL,
                        false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                CourseExamOptionAdapter multiOptionAdapter = new CourseExamOptionAdapter
                        (R.layout.item_exam_begin_tab, new ArrayList<String>(t.getOptions().keySet()), mContext, t.getOptions(), examCardEntity, true);
                restoreAnswer(multiOptionAdapter, helper.getAdapterPosition());
                multiOptionAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        CourseExamOptionAdapter topicOptionAdapter = (CourseExamOptionAdapter) adapter;
                        String userAnswer = "";
                        userAnswer = topicOptionAdapter.getUserAnswer();
                        String optionCode = (String) adapter.getItem(position);
                        // Toggling works on the concatenated string: tapping A when the answer is
                        // "AC" gives "C", and tapping B then gives "CB", since a key is appended,
                        // not sorted in.
                        if (!TextUtils.isEmpty(userAnswer) && userAnswer.contains(optionCode)) {
                            userAnswer = userAnswer.replace(optionCode, "");
                        } else {
                            userAnswer = userAnswer + optionCode;
                        }
                        topicOptionAdapter.setUserAnswer(userAnswer);
                        topicOptionAdapter.notifyDataSetChanged();
                        ExamMultiOptionEntity multiOption = new ExamMultiOptionEntity();
                        multiOption.msgFlag = 107;
                        multiOption.questionId = questionId;
                        multiOption.questionNum = helper.getAdapterPosition() / 2 + 1;
                        multiOption.optionsBeanCList = topicOptionAdapter.getUserAnswer();
                        userAnswers.put(helper.getAdapterPosition(), topicOptionAdapter.getUserAnswer());
                        EventBus.getDefault().post(multiOption);
                    }
                });
                recyclerView2.setAdapter(multiOptionAdapter);
                break;
            case 3:
                helper.setVisible(R.id.sub_trunk_recyclerView, true)
                        .setVisible(R.id.sub_trunk_answer_edit, false);
                RecyclerView recyclerView3 = helper.getView(R.id.sub_trunk_recyclerView);
                recyclerView3.setLayoutManager(new LinearLayoutManager(mContext,
                        LinearLayoutManager.VERTICAL,
                        false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                // A judgement question uses single-choice behaviour and posts the same 106
                // message.
                CourseExamOptionAdapter judgeOptionAdapter = new CourseExamOptionAdapter
                        (R.layout.item_exam_begin_tab, new ArrayList<String>(t.getOptions().keySet()), mContext, t.getOptions(), examCardEntity, false);
                restoreAnswer(judgeOptionAdapter, helper.getAdapterPosition());
                judgeOptionAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        CourseExamOptionAdapter topicOptionAdapter = (CourseExamOptionAdapter) adapter;
                        topicOptionAdapter.setUserAnswer((String) adapter.getItem(position));
                        adapter.notifyDataSetChanged();
                        ExamSubOptionMessage message = new ExamSubOptionMessage();
                        message.msgFlag = 106;
                        message.questionId = questionId;
                        message.questionNum = helper.getAdapterPosition() / 2 + 1;
                        message.questionContent = topicOptionAdapter.getUserAnswer();
                        userAnswers.put(helper.getAdapterPosition(), topicOptionAdapter.getUserAnswer());
                        EventBus.getDefault().post(message);
                    }
                });
                recyclerView3.setAdapter(judgeOptionAdapter);
                break;
            case 4:

                helper.setVisible(R.id.sub_trunk_recyclerView, true)
                        .setVisible(R.id.sub_trunk_answer_edit, false);
                RecyclerView recyclerView4 = helper.getView(R.id.sub_trunk_recyclerView);

                // The number of blanks equals the number of "@"-separated parts in the answer; for
                // example, "x@y@z" yields three blanks labelled "1,", "2," and "3,", each starting
                // empty.
                String[] split = t.getAnswer().split("@");
                // An existing list for this position is reused, so blanks are created only on the
                // first bind.
                editNum = fillInLists.get(helper.getAdapterPosition());
                if (editNum == null) {
                    editNum = new ArrayList<>();
                    for (int i = 0; i < split.length; i++) {
                        editNum.add(new FillInEntity((i + 1) + ",", ""));
                    }
                    fillInLists.put(helper.getAdapterPosition(), editNum);
                }


                recyclerView4.setLayoutManager(new LinearLayoutManager(mContext,
                        LinearLayoutManager.VERTICAL,
                        false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });

                // setIsSub(true) runs before the adapter is attached, so from the first edit the
                // fill-in adapter posts flag 108 with this sub-question's number.
                CourseExamFillInAdapter courseExamFillInAdapter = new CourseExamFillInAdapter(R.layout.item_fill_in_answer, editNum, questionId, helper.getAdapterPosition() / 2 + 1, examCardEntity);
                courseExamFillInAdapter.setIsSub(true);
                recyclerView4.setAdapter(courseExamFillInAdapter);


                break;
        }

    }

    /**
     * A null content renders as "无", and any exception raised while building the rich text also
     * falls back to plain "无".
     */
    private void setRichTextContent(String content, final TextView textView) {
        try {
            if (content == null) {
                content = "无";
            }
            RichText.from(content)
                    .clickable(true)
                    .scaleType(ImageHolder.ScaleType.fit_center)
                    .fix(imageFixCallback)
                    .errorImage(new DrawableGetter() {
                        @Override
                        public Drawable getDrawable(ImageHolder holder, RichTextConfig config, TextView textView) {
                            return mContext.getResources().getDrawable(R.drawable.richtext_placeholder);
                        }
                    })
                    .imageClick(this)
                    .into(textView);
        } catch (Exception e) {
            textView.setText("无");
        }
    }

    /**
     * When nothing is saved for the position, the adapter keeps its default empty answer and no
     * row is selected.
     */
    private void restoreAnswer(CourseExamOptionAdapter adapter, int position) {
        String saved = userAnswers.get(position);
        if (saved != null) {
            adapter.setUserAnswer(saved);
        }
    }

    /**
     * Refreshes the list, then opens ExamPhotoActivity with the URL of the tapped header image
     * under Constant.EXAM_PHOTOS.
     */
    @Override
    public void imageClicked(List<String> imageUrls, int position) {
        notifyDataSetChanged();
        Intent intent = new Intent();
        intent.putExtra(Constant.EXAM_PHOTOS, imageUrls.get(position));
        intent.setClass(mContext, ExamPhotoActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Stores the flag and rebinds every row.
     */
    public void setIsShowAnswer(boolean isShowAnswer) {
        this.isShowAnswer = isShowAnswer;
        notifyDataSetChanged();
    }

}
