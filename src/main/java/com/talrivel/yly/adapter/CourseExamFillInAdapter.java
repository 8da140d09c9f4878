/*
 * Binds one EditText per blank of a fill-in question and writes what the user types back into the
 * caller's list of FillInEntity. After each edit it posts an EventBus message carrying that whole
 * list and recomputes the finish flag of the shared ExamCardEntity. A main question posts flag 104
 * together with the card, and a sub-question (after setIsSub(true)) posts flag 108 together with
 * its question number. Each bind also recomputes the finish flag from the stored text of every
 * blank.
 */
package com.talrivel.yly.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.yly.R;
import com.talrivel.yly.exam.entity.ExamCardEntity;
import com.talrivel.yly.exam.entity.ExamFillInMessage;
import com.talrivel.yly.exam.entity.FillInEntity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 填空题
 */
public class CourseExamFillInAdapter extends BaseQuickAdapter<FillInEntity, BaseViewHolder> {

    private boolean isSub;
    /**
     * Keeps the caller's list reference, the same one given to the base adapter; typed text is
     * written into it and every posted message carries it, so receivers see the live answers.
     */
    private final List<FillInEntity> data;
    private final int questionId;
    private final int questionNum;
    private final ExamCardEntity examCardEntity;

    public CourseExamFillInAdapter(@LayoutRes int layoutResId,
                             @Nullable List<FillInEntity> data,
                             int questionId,
                             int questionNum,
                             ExamCardEntity examCardEntity) {
        super(layoutResId, data);
        this.data = data;
        this.questionId = questionId;
        this.questionNum = questionNum;

        this.examCardEntity = examCardEntity;
    }

    @Override
    protected void convert(final BaseViewHolder helper, FillInEntity item) {
        final EditText view = helper.getView(R.id.exam_fill_edit);
        helper.addOnClickListener(R.id.exam_fill_edit);
        helper.setText(R.id.exam_fill_num, item.getQuestionNum());
        helper.setText(R.id.exam_fill_edit, item.getQuestionContent());
        // Each bind sets the card's finish state from the stored content of all blanks.
        if (!allFilled()) {
            examCardEntity.setFinish(false);
        } else {
            examCardEntity.setFinish(true);
        }

        final EditText editText = helper.getView(R.id.exam_fill_edit);
        // The position at bind time is stored as the view's plain tag, and the watcher compares it
        // against the holder's current position before acting.
        editText.setTag(helper.getAdapterPosition());
        // The previous watcher is kept under the keyed tag R.id.exam_fill_edit; removing it stops
        // a rebound EditText from firing watchers from earlier binds alongside the new one.
        TextWatcher oldWatcher = (TextWatcher) editText.getTag(R.id.exam_fill_edit);
        if (oldWatcher != null) {
            editText.removeTextChangedListener(oldWatcher);
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Acts only while the view's stored position still equals the holder's adapter
                // position, so text changes arriving after a rebind to another row are ignored.
                if ((Integer) editText.getTag() == helper.getAdapterPosition()) {
                    // Only a focused field counts as user typing; text set programmatically while
                    // the field is unfocused, as in the setText during binding, is not written
                    // back or posted.
                    if (editText.hasFocus()) {
                        // The adapter position is used directly as the index into data, which
                        // relies on this adapter having no header rows.
                        data.get(helper.getAdapterPosition()).setQuestionContent(s.toString());
                        // isSub chooses the message: 104 carries the card entity for a main
                        // question, while 108 carries questionNum instead so the receiver can tell
                        // which sub-question the blanks belong to.
                        if (!isSub) {
                            ExamFillInMessage message = new ExamFillInMessage();
                            message.msgFlag = 104;
                            message.questionId = questionId;
                            message.fillInEntityList = data;
                            message.examCardEntity = examCardEntity;
                            EventBus.getDefault().post(message);
                        } else {
                            ExamFillInMessage message = new ExamFillInMessage();
                            message.msgFlag = 108;
                            message.questionId = questionId;
                            message.questionNum = questionNum;
                            message.fillInEntityList = data;
                            EventBus.getDefault().post(message);
                        }

                        // Finish state follows all blanks, so clearing any blank marks the
                        // card unfinished again.
                        if (!allFilled()) {
                            examCardEntity.setFinish(false);
                        } else {
                            examCardEntity.setFinish(true);
                        }
                        Log.i("lalala", "填空题----editText监听---空编号:" + helper.getAdapterPosition() + "---内容:" + s.toString());
                    }
                }
            }
        };
        // The new watcher is stored under the keyed tag so that the next bind of this EditText can
        // find and remove it.
        editText.setTag(R.id.exam_fill_edit, watcher);
        editText.addTextChangedListener(watcher);
    }

    /**
     * Must be called before the user types, because each watcher reads isSub when text changes to
     * pick flag 104 or 108.
     */
    public void setIsSub(boolean isSub) {
        this.isSub = isSub;
    }

    /**
     * Returns false as soon as any blank's stored content is empty; for blanks "a" and "" it
     * returns false, and for an empty list it returns true.
     */
    private boolean allFilled() {
        for (FillInEntity entity : data) {
            if (TextUtils.isEmpty(entity.getQuestionContent())) {
                return false;
            }
        }
        return true;
    }
}
