/*
 * Shows the exam answer card as a popup and also tracks which questions are finished. The
 * constructor builds a five-column grid adapter over the given section list. A tap on a question
 * row reports its true index to the listener, and any tap dismisses the popup. updateCard sets the
 * finish flag on matching entities in the adapter's list and refreshes the grid.
 * isExitUnFinishQuestion scans that same list for any question still unfinished, so it reflects
 * every update made so far.
 */
package com.talrivel.yly.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.talrivel.yly.R;
import com.talrivel.yly.exam.adapter.ExamCardAdapter;
import com.talrivel.yly.exam.entity.ExamCardEntity;
import com.talrivel.yly.exam.entity.ExamCardSection;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class ExamCardPop extends BasePopupWindow {

    private final ExamCardAdapter examCardAdapter;

    private OnCardItemClickLister listener;

    public ExamCardPop(Context context, List<ExamCardSection> list) {
        // Width matches the parent and height wraps the content.
        super(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setAutoLocatePopup(true);
        // Expects the popup layout to be inflated by the base constructor before this lookup.
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.popup_exam_card_recyclerView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 5);
        recyclerView.setLayoutManager(gridLayoutManager);
        examCardAdapter = new ExamCardAdapter(R.layout.item_exam_card_option, R.layout.item_exam_card_head, list);
        examCardAdapter.setOnItemClickListener((adapter, view, position) -> {
            ExamCardSection item = examCardAdapter.getItem(position);
            // Only question rows have an entity, and the listener must be set before one is
            // tapped.
            if (null != item && !item.isHeader) {
                ExamCardEntity entity = item.t;
                listener.onCardItemClick(entity.getTrueIndex());
            }
            // Every tap closes the card, header taps included.
            dismiss();
        });
        recyclerView.setAdapter(examCardAdapter);
    }

    /**
     * Scans all question rows and sets the flag on each one whose true index equals clickIndex.
     * For example, clickIndex 3 with isFinish true marks question 3 done and redraws the grid. If
     * no row matches, nothing changes.
     */
    public void updateCard(int clickIndex, boolean isFinish) {
        if (null == examCardAdapter) return;
        List<ExamCardSection> data = examCardAdapter.getData();
        for (ExamCardSection entity : data) {
            if (!entity.isHeader) {
                ExamCardEntity entity1 = entity.t;
                if (entity1.getTrueIndex() == clickIndex) {
                    entity1.setFinish(isFinish);
                    // Called for each match, so a duplicate index redraws the whole grid more than
                    // once.
                    examCardAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Returns true at the first unfinished question. It returns false only after every question
     * row is finished, and also when the list is empty or holds only headers.
     */
    public boolean isExitUnFinishQuestion() {
        if (null == examCardAdapter) return true;
        List<ExamCardSection> data = examCardAdapter.getData();
        for (ExamCardSection entity : data) {
            if (!entity.isHeader) {
                if (!entity.t.isFinish()) return true;
            }
        }
        return false;
    }

    public void setOnCardItemClickListener(OnCardItemClickLister listener) {
        this.listener = listener;
    }

    @Override
    protected Animation initShowAnimation() {
        // Slides vertically from a 500 px offset to 0 over 300 ms.
        return getTranslateAnimation(500, 0, 300);
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_exam_card);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }

    @Override
    public View getClickToDismissView() {
        return null;
    }

    public interface OnCardItemClickLister {

        void onCardItemClick(int position);

    }

}
