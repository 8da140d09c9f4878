// Stand-in for haibin calendarview: CalendarView, a month grid (with previous/next month arrows)
// that selects a date on a tap and reports it to OnCalendarSelectListener.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CalendarView extends LinearLayout {
    private static final int MIN_YEAR = 1971, MAX_YEAR = 2055;
    private final TextView title;
    private final TextView[] cells = new TextView[42];
    private Calendar selected;
    private int shownYear, shownMonth;
    private OnCalendarSelectListener listener;

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The library's view shows only the week bar and the month pages, which change by swiping;
        // this stub adds its own header row with arrows and a year-and-month title.
        LinearLayout head = new LinearLayout(context);
        TextView prev = cell("<"), next = cell(">");
        title = cell("");
        head.addView(prev, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        head.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 5));
        head.addView(next, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        prev.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                show(shownYear, shownMonth - 1);
            }
        });
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                show(shownYear, shownMonth + 1);
            }
        });
        addView(head);
        LinearLayout week = new LinearLayout(context);
        for (String w : new String[]{"日", "一", "二", "三", "四", "五", "六"}) {
            week.addView(cell(w), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(week);
        for (int r = 0; r < 6; r++) {
            LinearLayout row = new LinearLayout(context);
            for (int c = 0; c < 7; c++) {
                TextView tv = cell("");
                cells[r * 7 + c] = tv;
                row.addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(row);
        }
        java.util.Calendar now = java.util.Calendar.getInstance();
        selected = new Calendar(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1, now.get(java.util.Calendar.DAY_OF_MONTH));
        show(selected.getYear(), selected.getMonth());
    }

    private TextView cell(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        int p = (int) (8 * getResources().getDisplayMetrics().density);
        tv.setPadding(0, p, 0, p);
        return tv;
    }

    private void show(int year, int month) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        shownYear = c.get(java.util.Calendar.YEAR);
        shownMonth = c.get(java.util.Calendar.MONTH) + 1;
        title.setText(shownYear + "年" + shownMonth + "月");
        c.add(java.util.Calendar.DAY_OF_MONTH, 1 - c.get(java.util.Calendar.DAY_OF_WEEK));
        for (TextView tv : cells) {
            final Calendar day = new Calendar(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH));
            boolean isSelected = selected != null && day.getYear() == selected.getYear()
                    && day.getMonth() == selected.getMonth() && day.getDay() == selected.getDay();
            tv.setText(String.valueOf(day.getDay()));
            tv.setTextColor(isSelected ? Color.WHITE : day.getMonth() == shownMonth ? 0xFF333333 : 0xFFBBBBBB);
            tv.setBackgroundColor(isSelected ? 0xFF3E83E5 : Color.TRANSPARENT);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (day.getYear() < MIN_YEAR || day.getYear() > MAX_YEAR) {
                        if (listener != null) listener.onCalendarOutOfRange(day);
                        return;
                    }
                    select(day, true);
                }
            });
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
    }

    private void select(Calendar day, boolean isClick) {
        selected = day;
        show(day.getYear(), day.getMonth());
        if (listener != null) listener.onCalendarSelect(day, isClick);
    }

    public void scrollToCalendar(int year, int month, int day) {
        if (year < MIN_YEAR || year > MAX_YEAR || month < 1 || month > 12 || day < 1) return;
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        if (day > c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH)) return;
        select(new Calendar(year, month, day), false);
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.listener = listener;
        if (listener != null && selected != null) listener.onCalendarSelect(selected, false);
    }
}
