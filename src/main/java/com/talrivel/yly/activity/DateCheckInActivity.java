/*
 * Daily check-in screen. initData sends three requests: today's record, the total day count, and
 * the sign-in days of the current month. The two count replies are written into static
 * DynamicKeyCons fields. showCounts always redraws from those fields, so the replies can arrive in
 * any order. The check-in button is refused while IS_CHECK_IN is above zero. A check-in reply
 * redraws the counts and reloads the current month, and picking a day on the calendar loads that
 * day's month.
 */
package com.talrivel.yly.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.talrivel.yly.R;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.cacheprovider.DynamicKeyCons;
import com.talrivel.yly.contract.DateCheckInActivityContract;
import com.talrivel.yly.entity.DataCheckSignInEntity;
import com.talrivel.yly.entity.DateCheckIChectEntity;
import com.talrivel.yly.entity.DateCheckSaveSingInEntity;
import com.talrivel.yly.entity.DateCheckTotalEntity;
import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.presenter.DateCheckInActivityPresenter;

/**
 * 每日签到: today's state, the running and total day counts, and the month calendar with the days
 * signed in. The counts live in DynamicKeyCons, which the presenter also raises after a check-in.
 */
public class DateCheckInActivity extends BaseActivity<DateCheckInActivityPresenter, PublicEntity> implements DateCheckInActivityContract.View, CalendarView.OnCalendarSelectListener {
    @BindView(R.id.check_in_back)
    ImageView checkInBack;
    @BindView(R.id.check_in_continuous)
    TextView checkInContinuous;
    @BindView(R.id.check_in_total)
    TextView checkInTotal;
    @BindView(R.id.check_in_btn)
    TextView checkInBtn;
    @BindView(R.id.check_in_month)
    TextView checkInMonth;
    @BindView(R.id.check_in_days)
    TextView checkInDays;
    @BindView(R.id.check_in_calendar)
    CalendarView checkInCalendar;
    private DateCheckInActivityPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_date_check_in;
    }

    @Override
    public DateCheckInActivityPresenter getPresenter() {
        presenter = new DateCheckInActivityPresenter(this);
        return presenter;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.check_in_content);
    }

    @Override
    protected void initView() {
        presenter.attachView(this, this);
        checkInCalendar.setOnCalendarSelectListener(this);
    }

    @Override
    protected void initData() {
        showLoadingView();
        presenter.getDataRecord();
        presenter.getDataAccumulative();
        // java.util.Calendar months are 0-based, hence the + 1; March is 2 and is shown and sent
        // as 3.
        java.util.Calendar now = java.util.Calendar.getInstance();
        loadMonth(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1);
    }

    private void loadMonth(int year, int month) {
        checkInMonth.setText(year + "年" + month + "月");
        // The month is sent without zero padding, for example "3".
        presenter.getDataSignIn(String.valueOf(year), String.valueOf(month));
    }

    @Override
    protected void reloadActivity() {
        initData();
    }

    @OnClick({R.id.check_in_back, R.id.check_in_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.check_in_back:
                finish();
                break;
            case R.id.check_in_btn:
                // This relies on IS_CHECK_IN as last set by getDataRecordSuccess; before that
                // reply arrives, the field keeps whatever value it already held.
                if (DynamicKeyCons.IS_CHECK_IN > 0) {
                    showShortToast("今天已经签过到了");
                } else {
                    showLoadingView();
                    presenter.checkIn();
                }
                break;
        }
    }

    private void showCounts() {
        checkInContinuous.setText("已连续签到" + DynamicKeyCons.CHECKINDATA + "天");
        checkInTotal.setText("累计签到" + DynamicKeyCons.CHECKINTOTALDAY + "天");
        checkInBtn.setText(DynamicKeyCons.IS_CHECK_IN > 0 ? "已签到" : "签到");
    }

    @Override
    public void signIn(DateCheckSaveSingInEntity entity) {
        showShortToast(entity.getMessage());
        showCounts();
        // The current month is reloaded, not the month on screen, so the list reflects today's new
        // sign-in.
        java.util.Calendar now = java.util.Calendar.getInstance();
        loadMonth(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1);
    }

    @Override
    public void getDataRecordSuccess(DateCheckIChectEntity entity) {
        // A failed or empty reply leaves the earlier static values in place, and they are redrawn
        // anyway.
        if (entity.isSuccess() && entity.getEntity() != null) {
            DynamicKeyCons.CHECKINDATA = entity.getEntity().getContinuousDays();
            DynamicKeyCons.IS_CHECK_IN = entity.getEntity().isSignIn() ? 1 : 0;
        }
        showCounts();
    }

    @Override
    public void getAccumulativeSuccess(DateCheckTotalEntity entity) {
        DynamicKeyCons.CHECKINTOTALDAY = entity.getEntity();
        showCounts();
    }

    @Override
    public void getSignInSuccess(DataCheckSignInEntity entity) {
        StringBuilder days = new StringBuilder();
        if (entity.getEntity() != null) {
            for (Integer day : entity.getEntity()) {
                // Days are listed in the order the server gives; [1, 3] becomes "1日、3日".
                days.append(days.length() == 0 ? "" : "、").append(day).append("日");
            }
        }
        checkInDays.setText(days.length() == 0 ? "本月还没有签到" : "本月已签到: " + days);
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {
    }

    /**
     * Picking a day of another month loads that month's sign-in days.
     */
    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Every selection sends a request, even for a day in the month already shown.
        loadMonth(calendar.getYear(), calendar.getMonth());
    }

    @Override
    public void showDataSuccess(PublicEntity data) {
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    @Override
    public void applyResult() {
    }

    @Override
    public void setAdapter() {
    }
}
