/*
 * Shows an exam answer card as a full-width popup that slides in, with sections laid out in a
 * five-column grid. The constructor gets the RecyclerView and builds the adapter from the given
 * section list, which holds header rows and question rows. A tap on a question row passes that
 * entity's true index to the listener. Every tap, header or question, then dismisses the popup.
 */
package com.talrivel.yly.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.talrivel.yly.R;
import com.talrivel.yly.exam.adapter.ExamAnalysisCardAdapter;
import com.talrivel.yly.exam.entity.ExamCardEntity;
import com.talrivel.yly.exam.entity.ExamCardSection;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class ExamAnalysisCardPop extends BasePopupWindow {

    private final ExamAnalysisCardAdapter examCardAdapter;

    private OnCardItemClickLister listener;

    public ExamAnalysisCardPop(Context context, List<ExamCardSection> list) {
        // Width matches the parent and height wraps the content.
        super(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setAutoLocatePopup(true);
        // Assumes the layout from onCreatePopupView is already inflated when super returns.
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.popup_exam_card_recyclerView);
        // Five cells per grid row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 5);
        recyclerView.setLayoutManager(gridLayoutManager);
        examCardAdapter = new ExamAnalysisCardAdapter(R.layout.item_exam_card_option, R.layout.item_exam_card_head, list);
        examCardAdapter.setOnItemClickListener((adapter, view, position) -> {
            ExamCardSection item = examCardAdapter.getItem(position);
            // Header rows carry no entity, so only question rows report an index. The listener
            // must be set before a question is tapped.
            if (null != item && !item.isHeader) {
                ExamCardEntity entity = item.t;
                listener.onCardItemClick(entity.getTrueIndex());
            }
            // Runs for every tap, so tapping a header also closes the card.
            dismiss();
        });
        recyclerView.setAdapter(examCardAdapter);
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
        // This view is the one the slide animation moves.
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
