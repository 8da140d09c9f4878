/*
 * Shows a sort menu that slides down from the top with four choices. Each choice reports a fixed
 * code to the caller's listener and then closes the menu. The codes are 1 for time low-to-high, 2
 * for time high-to-low, 3 for price high-to-low and 4 for price low-to-high. Back press and taps
 * outside close it.
 */
package com.talrivel.yly.widget;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.oneapm.agent.android.ruem.callback.Callback;
import com.talrivel.yly.R;
import com.talrivel.yly.util.DimensUtils;

import razerdp.basepopup.BasePopupWindow;

public class SortPop extends BasePopupWindow {

    private OnSortClickListener onSortClickListener;

    public SortPop(Context context) {
        super(context);
        setBackPressEnable(true);
        setDismissWhenTouchOuside(true);
        // The four option views are looked up right after super(context), from the layout that
        // onCreatePopupView supplies.
        TextView firStudy = (TextView) findViewById(R.id.sort_time_low_to_high);
        TextView lastStudy = (TextView) findViewById(R.id.sort_time_high_to_low);
        TextView highToLow = (TextView) findViewById(R.id.sort_price_high_to_low);
        TextView lowToHigh = (TextView) findViewById(R.id.sort_price_low_to_high);
        firStudy.setOnClickListener(v->{
            // Every option wraps its work in the monitoring enter/exit hooks; an exception from
            // the enter hook is ignored.
            try {
                Callback.onClick_ENTER(v);
            } catch (Exception e) {}
            // The listener is called before dismiss(); the caller must set it through
            // setOnSortClickListener before any option is tapped.
            onSortClickListener.onSortClick(1);
            dismiss();
            Callback.onClick_EXIT();
        });
        lastStudy.setOnClickListener(v->{
            try {
                Callback.onClick_ENTER(v);
            } catch (Exception e) {}
            onSortClickListener.onSortClick(2);
            dismiss();
            Callback.onClick_EXIT();
        });
        highToLow.setOnClickListener(v->{
            try {
                Callback.onClick_ENTER(v);
            } catch (Exception e) {}
            onSortClickListener.onSortClick(3);
            dismiss();
            Callback.onClick_EXIT();
        });
        lowToHigh.setOnClickListener(v->{
            try {
                Callback.onClick_ENTER(v);
            } catch (Exception e) {}
            onSortClickListener.onSortClick(4);
            dismiss();
            Callback.onClick_EXIT();
        });
    }

    public void setOnSortClickListener(OnSortClickListener onSortClickListener){
        this.onSortClickListener = onSortClickListener;
    }

    @Override
    protected Animation initShowAnimation() {
        // Starts 600 dp, converted by DimensUtils.dipToPx, above the final position and slides
        // down to it in 250 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(0F, 0F, -DimensUtils.dipToPx(getContext(),600F), 0F);
        translateAnimation.setDuration(250);
        return translateAnimation;
    }

    @Override
    protected Animation initExitAnimation() {
        // Reverses the show motion over the same 600 dp and 250 ms. The overshoot interpolator
        // carries it slightly past the end before it settles.
        TranslateAnimation translateAnimation = new TranslateAnimation(0F, 0F, 0F, -DimensUtils.dipToPx(getContext(),600F));
        translateAnimation.setDuration(250);
        translateAnimation.setInterpolator(new OvershootInterpolator());
        return translateAnimation;
    }

    @Override
    public View getClickToDismissView() {
        // The whole popup view is given as the tap-to-dismiss target.
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_sort_from_top);
    }

    @Override
    public View initAnimaView() {
        // The view with id popup_anima is the one the show and exit animations move.
        return findViewById(R.id.popup_anima);
    }

    public interface OnSortClickListener{
        void onSortClick(int position);
    }
}
