/*
 * Shows a paged list of live sessions for one calendar date and acts on a tapped row according to
 * its play status. The date starts from the Year, Month and Day intent extras and changes when the
 * user picks a day in the calendar view. Every date change or reload clears the adapter, sets
 * currentPage back to 1 and asks the presenter for that page. The presenter answers through
 * showDataSuccess, showDataError and applyResult, which append rows, roll back the page counter or
 * end load-more. A tap on a reserved live session logs in to the CC live SDK and, on success,
 * opens the live room by intent action; a tap on an upcoming unreserved session asks the presenter
 * to reserve it.
 */
package com.talrivel.yly.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baijiahulian.live.ui.LiveSDKWithUI;
import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.talrivel.yly.R;
import com.talrivel.yly.adapter.HistoryLiveAdapter;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.contract.HistoryLiveListContract;
import com.talrivel.yly.entity.FreeLiveEntity;
import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.presenter.HistoryLiveListPresenter;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.PreferencesUtils;
import com.talrivel.yly.util.ToastUtil;

/**
 * <p>描述：直播历史列表，按日历日期查询</p>
 */
public class HistoryLiveActivity extends BaseActivity<HistoryLiveListPresenter, FreeLiveEntity> implements
        HistoryLiveListContract.View, BaseQuickAdapter.OnItemClickListener, LiveSDKWithUI.LiveSDKEnterRoomListener {


    @BindView(R.id.history_recyclerview)
    RecyclerView historyRecyclerview;
    /**
     * Created in getPresenter and used for every list and reservation request; initData attaches
     * this activity to it.
     */
    private HistoryLiveListPresenter presenter;
    private HistoryLiveAdapter adapter;
    /**
     * Page number sent with each request, 1 for the first page. It is raised before a load-more
     * request and lowered again if that request fails.
     */
    private int currentPage = 1;
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.calendarLayout)
    CalendarLayout calendarLayout;
    /**
     * 年
     */
    private int mYear;
    /**
     * 日
     */
    private int mDay;
    /**
     * 月
     */
    private int mMonth;

    @Override
    public HistoryLiveListPresenter getPresenter() {
        // The new presenter is kept in the field as well as returned, so initData and later
        // requests use that same instance.
        presenter = new HistoryLiveListPresenter(this);
        return presenter;
    }

    @Nullable
    @Override
    protected View injectTarget() {
        return findViewById(R.id.history_state_view);
    }

    @Override
    protected void reloadActivity() {
        // Clearing the rows first means the page-1 result in showDataSuccess fills an empty list
        // instead of appending to old rows. Arguments go to the presenter as year, day, month and
        // page, in that order.
        adapter.setNewData(null);
        currentPage = 1;
        presenter.getHistoryList(String.valueOf(mYear), String.valueOf(mDay), String.valueOf(mMonth), String.valueOf(currentPage));
    }

    @Override
    protected void initView() {
        //Android5.0以上透明状态栏
        if (Build.VERSION.SDK_INT >= 21) {
            // Lets the layout draw under the status bar while keeping insets stable. With the
            // transparent colour this needs API 21, the first level with setStatusBarColor.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void initToolbar() {

    }

    @Override
    protected void initData() {
        // The view is attached before the load-more and calendar callbacks below are registered,
        // since both call the presenter.
        presenter.attachView(this, this);
        adapter = new HistoryLiveAdapter(R.layout.item_history_live, null);
        historyRecyclerview.setHasFixedSize(true);
        historyRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemClickListener(this);
        // The page is raised before it is requested. If that request fails, showDataError lowers
        // it again: a failed page 3 leaves currentPage at 2, so the next scroll asks for page 3
        // again.
        adapter.setOnLoadMoreListener(() -> {
            currentPage++;
            presenter.getHistoryList(String.valueOf(mYear), String.valueOf(mDay),
                    String.valueOf(mMonth), String.valueOf(currentPage));
        }, historyRecyclerview);
        adapter.openLoadAnimation(Constant.GLOPBALLANIMA);
        adapter.setEmptyView(View.inflate(this, R.layout.base_empty, null));
        historyRecyclerview.setAdapter(adapter);
        // Missing extras default to 0 for year, day and month.
        mYear = getIntent().getIntExtra("Year", 0);
        mDay = getIntent().getIntExtra("Day", 0);
        mMonth = getIntent().getIntExtra("Month", 0);
        // Moves the calendar to the passed date before the select listener below is registered.
        calendarView.scrollToCalendar(mYear, mMonth, mDay);
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {

            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // A picked day is stored and paging restarts from an empty list at page 1, the
                // same steps reloadActivity takes.
                mYear = calendar.getYear();
                mMonth = calendar.getMonth();
                mDay = calendar.getDay();
                adapter.setNewData(null);
                currentPage = 1;
                presenter.getHistoryList(String.valueOf(mYear), String.valueOf(mDay), String.valueOf(mMonth), String.valueOf(currentPage));
            }
        });
    }

    @Override
    public void showDataSuccess(FreeLiveEntity object) {
        // Appends the page's rows; for page 1 the list was cleared before the request.
        adapter.addData(object.getEntity().getList());
        // The check limits the completion call to a pending load-more request.
        if (adapter.isLoading()) {
            adapter.loadMoreComplete();
        }
    }


    @Override
    public void showDataError(String errorMsg) {
        showShortToast(errorMsg);
        // Only a failed load-more rolls back the page counter; a failed first-page request leaves
        // currentPage at 1.
        if (adapter.isLoading()) {
            currentPage--;
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void applyResult() {
        // Ends a pending load-more so the adapter stops asking for further pages.
        if (adapter.isLoading()) {
            adapter.loadMoreEnd();
        }
    }


    @Override
    public void showReservationSuccess(PublicEntity entity) {
        // After a reservation the list is fetched again from page 1, so the rows show the
        // reservation states the presenter now returns.
        showShortToast(entity.getMessage());
        reloadActivity();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FreeLiveEntity.EntityBean.ListBean entityBean = (FreeLiveEntity.EntityBean.ListBean) adapter.getItem(position);
        // Per the case labels, play status 1 is live, 2 is about to start and 3 has ended; any
        // other value does nothing.
        switch (entityBean.getPlayStatus()) {
            case 1://直播中
                if (entityBean.isReservation()) {
                    // An empty stored user name falls back to the fixed name Android用户. The row's
                    // student code is passed as the viewer token and its live account as the user
                    // id.
                    String user_name = PreferencesUtils.getString(this, Constant.USER_NAME_KEY);
                    enterLiveRoom(entityBean.getRoomId(), entityBean.getStudentCode(), TextUtils.isEmpty(user_name) ? "Android用户" : user_name, entityBean.getLiveAccount());
                } else {
                    ToastUtil.show("对不起，您没有预约无法观看", Toast.LENGTH_SHORT);
                }
                break;
            case 2://即将开始
                if (entityBean.isReservation()) {
                    showShortToast("已报名，等待直播开始");
                } else {
                    // Reserves by the row id; a success arrives in showReservationSuccess, which
                    // reloads the list.
                    presenter.reservation(String.valueOf(entityBean.getId()));
                }
                break;
            case 3://已结束
                // An ended session shows a toast only when replay equals 1; other replay values do
                // nothing.
                if (entityBean.getReplay() == 1) {
                    showShortToast("已结束");
                }
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.back_img)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onError(String error) {
        // Error callback of the LiveSDKWithUI enter-room listener; the message is only shown as a
        // toast.
        showShortToast(error);
    }

    /**
     * 登陆房间
     *
     * @param roomId      　第三方的课程ID
     * @param viewerToken 　标示学员身份access_token
     * @param viewertName 　学生用户名
     * @param useId       　第三方用户ID
     */
    private void enterLiveRoom(String roomId, String viewerToken, String viewertName, String useId) {
        // The loading view stays up until one of the two login callbacks restores the content
        // view.
        showLoadingView();   //设置CC视频SDK登录参数
        LoginInfo info = new LoginInfo();
        info.setRoomId(roomId);       //　第三方的课程ID
        info.setUserId(useId);          //　第三方用户ID
        info.setViewerName(viewertName);     //　学生用户名
        info.setViewerToken(viewerToken);//　标示学员身份access_token
        // The parameters and listener must be registered before startLogin below, which logs in
        // with them.
        DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {
            @Override
            public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
                // The view change goes through runOnUiThread, so it happens on the UI thread
                // whichever thread delivers the callback.
                runOnUiThread(() -> showContentView());
                // Opens the live room by implicit intent: it goes to the activity whose filter
                // declares the action Address.LIVE_ROOM_TAG with the default category.
                Intent intent = new Intent();
                intent.setAction(Address.LIVE_ROOM_TAG);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                startActivity(intent);
            }

            @Override
            public void onException(DWLiveException e) {
                runOnUiThread(() -> {
                    showContentView();
                    showShortToast("登录失败");
                });
                // The SDK's message is only logged, under the tag wtf; the user sees the generic
                // failure toast.
                Log.i("wtf", "登录失败" + e.getLocalizedMessage());
            }
        }, info);
        DWLive.getInstance().startLogin();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_history_live;
    }

    @Override
    public void setAdapter() {

    }
}
