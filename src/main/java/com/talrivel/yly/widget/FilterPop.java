/*
 * Course filter popup with two radio groups, one for type and one for year, filled in code during
 * construction. The static helpers years, addOptions and checkedIndex build and read those groups,
 * and ExamFilterPop uses them too. Reset re-checks the first option in each group. Confirm closes
 * the popup and maps the checked indices back to a type key and a year string.
 */
package com.talrivel.yly.widget;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.talrivel.yly.R;

import java.util.Calendar;

import razerdp.basepopup.BasePopupWindow;

/**
 * 课程筛选：课程类型和年份，确定后回调所选值（“全部”为空串）
 */
public class FilterPop extends BasePopupWindow {
    private static final String[] TYPE_NAMES = {"全部", "录播", "直播", "套餐", "专栏"};
    /**
     * This array runs parallel to TYPE_NAMES: the option at index i sends TYPE_KEYS[i], so the
     * third option sends "LIVE".
     */
    private static final String[] TYPE_KEYS = {"", "VIDEO", "LIVE", "PACKAGE", "COLUMNS"};
    private OnFilterOKClickListener onFilterOKClickListener;

    public FilterPop(Context context) {
        super(context);
        setBackPressEnable(true);
        setDismissWhenTouchOuside(true);
        RadioGroup typeGroup = (RadioGroup) findViewById(R.id.filter_type_group);
        RadioGroup yearGroup = (RadioGroup) findViewById(R.id.filter_year_group);
        addOptions(typeGroup, TYPE_NAMES);
        String[] years = years();
        addOptions(yearGroup, years);
        findViewById(R.id.filter_reset).setOnClickListener(v -> {
            typeGroup.check(typeGroup.getChildAt(0).getId());
            yearGroup.check(yearGroup.getChildAt(0).getId());
        });
        findViewById(R.id.filter_ok).setOnClickListener(v -> {
            dismiss();
            if (onFilterOKClickListener != null) {
                int year = checkedIndex(yearGroup);
                // A year index k above 0 sends years[k]; for example, index 2 is the year before
                // the current one.
                onFilterOKClickListener.onFilterOKClick(TYPE_KEYS[checkedIndex(typeGroup)], year == 0 ? "" : years[year]);
            }
        });
    }

    /**
     * “全部”与最近五年
     */
    static String[] years() {
        // The list is built at call time from the device calendar, newest first. Entry i, for i
        // from 1 to 5, is the current year minus (i - 1).
        int current = Calendar.getInstance().get(Calendar.YEAR);
        String[] years = new String[6];
        years[0] = "全部";
        for (int i = 1; i < years.length; i++) {
            years[i] = String.valueOf(current - i + 1);
        }
        return years;
    }

    static void addOptions(RadioGroup group, String[] names) {
        for (String name : names) {
            RadioButton button = new RadioButton(group.getContext());
            // The check and getCheckedRadioButtonId calls both work through these generated ids.
            button.setId(View.generateViewId());
            button.setText(name);
            group.addView(button);
        }
        // The first name becomes the default selection, so names must not be empty.
        group.check(group.getChildAt(0).getId());
    }

    static int checkedIndex(RadioGroup group) {
        // With nothing checked the id is -1, so findViewById finds no view and indexOfChild
        // returns -1, which Math.max lifts to 0.
        return Math.max(0, group.indexOfChild(group.findViewById(group.getCheckedRadioButtonId())));
    }

    public void setOnFilterOKClickListener(OnFilterOKClickListener onFilterOKClickListener) {
        this.onFilterOKClickListener = onFilterOKClickListener;
    }

    @Override
    protected Animation initShowAnimation() {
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
        void onFilterOKClick(String selectType, String selectYear);
    }
}
