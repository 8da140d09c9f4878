/*
 * Base class for drop-down single-choice lists. The constructor adds one TextView per label to the
 * layout's list, and tapping one closes the popup and calls onChoice with that label's position.
 * Subclasses supply only onChoice. Both show and exit slide the content 600 dp vertically over 250
 * ms: it enters from above and leaves upward.
 */
package com.talrivel.yly.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oneapm.agent.android.ruem.callback.Callback;
import com.talrivel.yly.R;
import com.talrivel.yly.util.DimensUtils;

import razerdp.basepopup.BasePopupWindow;

/**
 * 从标题栏下方落下的单选列表，点中一项后关闭并回调其序号
 */
abstract class ChoiceListPop extends BasePopupWindow {

    ChoiceListPop(Context context, String... labels) {
        super(context);
        setBackPressEnable(true);
        setDismissWhenTouchOuside(true);
        LinearLayout list = (LinearLayout) findViewById(R.id.choice_list);
        // Labels are added in argument order, so index 0 is the first label. With no labels the
        // list stays empty.
        for (int i = 0; i < labels.length; i++) {
            // i changes each iteration, so its value is copied into a final local; each lambda
            // then captures its own position.
            final int index = i;
            TextView item = new TextView(context);
            item.setText(labels[i]);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // 12 dp is converted to pixels for this context's density and applied on all four
            // sides.
            int padding = DimensUtils.dipToPx(context, 12F);
            item.setPadding(padding, padding, padding, padding);
            item.setOnClickListener(v -> {
                // A failure in onClick_ENTER is swallowed so that the dismiss and the choice still
                // go through.
                try {
                    Callback.onClick_ENTER(v);
                } catch (Exception e) {
                }
                // dismiss runs before onChoice, so the popup has already started closing when the
                // subclass handles the choice.
                dismiss();
                onChoice(index);
                Callback.onClick_EXIT();
            });
            list.addView(item);
        }
    }

    /**
     * 选中第 index 项（从 0 开始）
     */
    protected abstract void onChoice(int index);

    @Override
    protected Animation initShowAnimation() {
        // The list starts 600 dp above its resting place and moves down to it.
        TranslateAnimation translateAnimation = new TranslateAnimation(0F, 0F, -DimensUtils.dipToPx(getContext(), 600F), 0F);
        translateAnimation.setDuration(250);
        return translateAnimation;
    }

    @Override
    protected Animation initExitAnimation() {
        // The exit animation mirrors the entry, moving from the resting place to 600 dp above it.
        TranslateAnimation translateAnimation = new TranslateAnimation(0F, 0F, 0F, -DimensUtils.dipToPx(getContext(), 600F));
        translateAnimation.setDuration(250);
        return translateAnimation;
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_choice_list);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }
}
