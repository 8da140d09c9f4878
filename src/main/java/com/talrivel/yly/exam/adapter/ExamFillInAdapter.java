/*
 * Binds each blank of a fill-in question to an EditText. On every edit, it stores the text in that
 * blank's FillInEntity and posts the texts of all blanks on the EventBus. subIndex picks the
 * message kind: -1 sends an ExamNormalAnswerMessage for the whole question, and any other value
 * sends an ExamSubAnswerMessage naming that sub-question. Both kinds use examIndex - 1 as
 * position, so examIndex counts from 1.
 */
package com.talrivel.yly.exam.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.yly.R;
import com.talrivel.yly.exam.entity.ExamNormalAnswerMessage;
import com.talrivel.yly.exam.entity.ExamSubAnswerMessage;
import com.talrivel.yly.exam.entity.FillInEntity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 填空题的各个空。每次输入都把全部空的答案发给答题页：subIndex 为 -1 时是整道填空题，
 * 否则是第 subIndex 个子题；mode 不为 0 时只读（查看解析）
 */
public class ExamFillInAdapter extends BaseQuickAdapter<FillInEntity, BaseViewHolder> {
    /**
     * The answer type sent in both message kinds. ExamSubTrunkAdapter also uses 4 for fill-in
     * sub-questions.
     */
    private static final int TYPE_FILL_IN = 4;
    private final int examIndex;
    private final int subIndex;
    private final int examRecordId;
    private final int questionId;
    private final int mode;

    public ExamFillInAdapter(int layoutResId, @Nullable List<FillInEntity> data, int examIndex, int subIndex,
                             int examRecordId, int questionId, int mode) {
        super(layoutResId, data);
        this.examIndex = examIndex;
        this.subIndex = subIndex;
        this.examRecordId = examRecordId;
        this.questionId = questionId;
        this.mode = mode;
    }

    @Override
    protected void convert(BaseViewHolder helper, FillInEntity item) {
        helper.setText(R.id.exam_fill_num, item.getQuestionNum());
        helper.addOnClickListener(R.id.exam_fill_edit);
        EditText edit = helper.getView(R.id.exam_fill_edit);
        // A recycled holder still carries the watcher from the row it showed before, kept in the
        // tag. That watcher is removed first; otherwise the setText below would write this row's
        // text into the old row's entity and post it.
        Object old = edit.getTag();
        if (old instanceof TextWatcher) edit.removeTextChangedListener((TextWatcher) old);
        // This runs before the new watcher is added, so filling the field from the entity does not
        // post an answer.
        edit.setText(item.getQuestionContent());
        // Only mode 0 accepts typing; other modes show the stored text read-only.
        edit.setEnabled(mode == 0);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setQuestionContent(s.toString());
                postAnswer();
            }
        };
        edit.setTag(watcher);
        edit.addTextChangedListener(watcher);
    }

    private void postAnswer() {
        // Texts follow the adapter's data order, so entry i is blank i. A null text is sent as an
        // empty string: blanks "a", null, "c" give [a, "", c].
        List<String> blanks = new ArrayList<>();
        for (FillInEntity entity : getData()) {
            blanks.add(entity.getQuestionContent() == null ? "" : entity.getQuestionContent());
        }
        if (subIndex == -1) {
            ExamNormalAnswerMessage message = new ExamNormalAnswerMessage();
            message.position = examIndex - 1;
            message.questionId = questionId;
            message.examRecordId = examRecordId;
            message.type = TYPE_FILL_IN;
            message.multi = blanks;
            EventBus.getDefault().post(message);
        } else {
            ExamSubAnswerMessage message = new ExamSubAnswerMessage();
            message.position = examIndex - 1;
            message.index = subIndex;
            message.questionId = questionId;
            message.examRecordId = examRecordId;
            message.type = TYPE_FILL_IN;
            message.multi = blanks;
            EventBus.getDefault().post(message);
        }
    }
}
