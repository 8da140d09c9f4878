/*
 * Year-only variant of the course filter popup. It inflates the same popup_filter layout, hides
 * the type section, and builds its year options with FilterPop's shared helpers. Reset re-checks
 * the first year option. Confirm closes the popup and passes the chosen year on as text.
 */
package com.talrivel.yly.widget;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RadioGroup;

import com.talrivel.yly.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 真题按年份筛选，确定后回调所选年份（“全部”为空串）
 */
public class ExamFilterPop extends BasePopupWindow {
    private OnFilterOKClickListener onFilterOKClickListener;

    public ExamFilterPop(Context context) {
        super(context);
        setBackPressEnable(true);
        setDismissWhenTouchOuside(true);
        findViewById(R.id.filter_type_layout).setVisibility(View.GONE);
        RadioGroup yearGroup = (RadioGroup) findViewById(R.id.filter_year_group);
        String[] years = FilterPop.years();
        FilterPop.addOptions(yearGroup, years);
        // Child 0 is the all-years entry, because addOptions adds it first.
        findViewById(R.id.filter_reset).setOnClickListener(v -> yearGroup.check(yearGroup.getChildAt(0).getId()));
        findViewById(R.id.filter_ok).setOnClickListener(v -> {
            dismiss();
            // checkedIndex falls back to 0 when nothing is checked. For example, index 1 sends the
            // current calendar year and index 2 sends the year before it.
            int year = FilterPop.checkedIndex(yearGroup);
            if (onFilterOKClickListener != null) onFilterOKClickListener.onFilterOKClick(year == 0 ? "" : years[year]);
        });
    }

    public void setOnFilterOKClickListener(OnFilterOKClickListener onFilterOKClickListener) {
        this.onFilterOKClickListener = onFilterOKClickListener;
    }

    @Override
    protected Animation initShowAnimation() {
        // Slides the content from an offset of -500 to 0 over 250 ms.
        return getTranslateAnimation(-500, 0, 250);
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_filter);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }

    public interface OnFilterOKClickListener {
        void onFilterOKClick(String allCourse);
    }
}
