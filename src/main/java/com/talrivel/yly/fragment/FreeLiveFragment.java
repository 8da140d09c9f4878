/*
 * Shows a paged list of today's free live sessions, with pull-down refresh and load-more, and lets
 * a logged-in user book a session or join its live room. initView records the date and builds the
 * adapter. initData, onResume, refresh and load-more all call the presenter's getFreeLiveList with
 * year, month, day and currentPage. The presenter answers through showDataSuccess, showDataError
 * or applyResult. currentPage, isLoadMore and the adapter's list are the shared paging state that
 * those callbacks adjust. Joining a room logs in through the DWLive SDK and opens the room screen
 * once the login callback fires.
 */
package com.talrivel.yly.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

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
import com.talrivel.yly.R;
import com.talrivel.yly.activity.LoginActivity;
import com.talrivel.yly.adapter.FreeLiveAdapter;
import com.talrivel.yly.base.BaseFragment;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.contract.FreeLiveContract;
import com.talrivel.yly.entity.FreeLiveEntity;
import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.presenter.FreeLivePresenter;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.PreferencesUtils;
import com.talrivel.yly.util.RecordStudyTools;
import com.talrivel.yly.util.RefreshUtil;
import com.talrivel.yly.util.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 免费直播
 */

public class FreeLiveFragment extends BaseFragment<FreeLivePresenter, FreeLiveEntity> implements FreeLiveContract.View, BGARefreshLayout.BGARefreshLayoutDelegate,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, LiveSDKWithUI.LiveSDKEnterRoomListener {
    /**
     * The single instance handed out by getInstance; FragmentFactory stores it in its list.
     */
    private static FreeLiveFragment instance;
    @BindView(R.id.free_live_recyclerView)
    RecyclerView freeLiveRecyclerView;
    @BindView(R.id.free_live_refresh)
    BGARefreshLayout freeLiveRefresh;
    private FreeLivePresenter freeLivePresenter;
    private FreeLiveAdapter freeLiveAdapter;
    /**
     * 1-based page number sent to the presenter. It is set to 1 on refresh or reload, raised by
     * load-more, and lowered again when a page request fails.
     */
    private int currentPage = 1;
    private List<FreeLiveEntity.EntityBean> netDatas;
    private List<FreeLiveEntity.EntityBean.ListBean> freeDatas;
    /**
     * When true, load-more is refused. applyResult sets it; refresh and the onResume reload clear
     * it.
     */
    private boolean isLoadMore;
    /**
     * The date sent with every list request, captured once in initView.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    /**
     * Cleared in onPause; onResume reloads the list only while it is false.
     */
    private boolean isFirst;
    /**
     * Argument of the last initData call, replayed by onResume.
     */
    private Bundle firstBundle;

    /**
     * Lazily creates the one instance under a class lock, so concurrent first calls still get the
     * same object.
     */
    public static FreeLiveFragment getInstance() {
        synchronized (FreeLiveFragment.class) {
            if (instance == null) {
                instance = new FreeLiveFragment();
            }
            return instance;
        }
    }

    @Override
    protected void doRetry() {
        // Repeats the list request for the current date and page, for the base class's retry
        // action.
        freeLivePresenter.getFreeLiveList(String.valueOf(mYear), String.valueOf(mMonth), String.valueOf(mDay),
                String.valueOf(currentPage));
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_free_live_layout;
    }

    @Override
    protected int injectTarget() {
        return R.id.free_live_recycler_ll;
    }

    @Override
    public void setAdapter() {
    }

    @Override
    public void unRegisterSomething() {

    }

    @Override
    public FreeLivePresenter getPresenter() {
        // The presenter is kept in a field because initData, paging and item clicks all call it.
        // Its view is attached later, in initData.
        freeLivePresenter = new FreeLivePresenter(getActivity());
        return freeLivePresenter;
    }

    @Override
    protected void initView() {
        RecordStudyTools.getInstance().savePageCount("7");
        BGAMeiTuanRefreshViewHolder refreshViewHolder = RefreshUtil.getRefreshHolder(true);
        freeLiveRefresh.setRefreshViewHolder(refreshViewHolder);
        freeLiveRefresh.setDelegate(this);
        freeLiveRecyclerView.setHasFixedSize(true);
        freeLiveRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Created only once, so an adapter rebuilt by a later initView call still wraps the same
        // list.
        if (freeDatas == null) {
            freeDatas = new ArrayList<>();
        }
        //获取当前时间
        Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so March reads as 2 and is stored and sent as 3.
        mMonth = calendar.get(Calendar.MONTH) + 1;
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
        freeLiveAdapter = new FreeLiveAdapter(R.layout.item_free_live_list, freeDatas, getContext());
        freeLiveAdapter.setOnItemClickListener(this);
        freeLiveAdapter.openLoadAnimation(Constant.GLOPBALLANIMA);
        // Items animate only the first time they appear, and the first 3 items are not animated at
        // all.
        freeLiveAdapter.isFirstOnly(true);
        freeLiveAdapter.setNotDoAnimationCount(3);
        freeLiveAdapter.setOnItemChildClickListener(this);
        freeLiveRecyclerView.setAdapter(freeLiveAdapter);
    }

    @Override
    public void onPause() {
        super.onPause();
        isFirst = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isFirst) {
            // Replays initData with the bundle saved on the first call, starting again from page 1
            // so the reloaded list replaces the shown one and paging is open again.
            currentPage = 1;
            isLoadMore = false;
            initData(firstBundle);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Saved so that onResume can call this method again with the same argument.
        firstBundle = savedInstanceState;
        // The view is attached before the request so the presenter's callbacks have a target.
        freeLivePresenter.attachView(this, getActivity());
        showLoadingView();
        freeLivePresenter.getFreeLiveList(String.valueOf(mYear), String.valueOf(mMonth), String.valueOf(mDay),
                String.valueOf(currentPage));
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        //刷新
        currentPage = 1;
        // Asks for page 1 again. Because currentPage is 1, showDataSuccess then replaces the list
        // instead of appending.
        freeLivePresenter.getFreeLiveList(String.valueOf(mYear), String.valueOf(mMonth), String.valueOf(mDay),
                String.valueOf(currentPage));
        // Reopens load-more, which applyResult may have closed.
        isLoadMore = false;
    }

    /**
     * Returning false tells the refresh layout not to show the load-more state. isLoadMore is set
     * by applyResult and cleared by a pull-down refresh or the reload in onResume.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        //加载更多
        if (isLoadMore) {
            return false;
        }
        // The page is advanced before the request, so a list showing page 1 asks for page 2.
        // showDataError steps the page back if that request fails.
        currentPage++;
        freeLivePresenter.getFreeLiveList(String.valueOf(mYear), String.valueOf(mMonth), String.valueOf(mDay),
                String.valueOf(currentPage));
        // Returning true keeps the layout in its load-more state until a callback calls
        // endLoadingMore.
        return true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A user who is not logged in still has the default id, and is sent to the login screen
        // instead.
        int userIdKey = PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY);
        if (userIdKey != Constant.USERDEFAULTID) {
            FreeLiveEntity.EntityBean.ListBean item = (FreeLiveEntity.EntityBean.ListBean) adapter.getItem(position);

            // Play status 1, 2 and 3 choose the actions below; any other value does nothing.
            switch (item.getPlayStatus()) {
                case 1:
                    //已预约则进入直播间
                    if (item.isReservation()) {
                        String userName = PreferencesUtils.getString(getActivity(), Constant.USER_NAME_KEY);
                        // Falls back to a fixed display name when no user name is stored. The
                        // item's student code is passed as the viewer token, and its live account
                        // as the user id.
                        enterLiveRoom(item.getRoomId(), item.getStudentCode(), TextUtils.isEmpty(userName) ?
                                "Android用户" : userName, item.getLiveAccount());
                    } else {
                        ToastUtil.showShort("对不起，您没有预约无法观看");
                    }

                    break;
                case 2:
                    //未预约则预约
                    if (item.isReservation()) {
                        ToastUtil.showShort("已报名，等待直播开始");

                    } else {
                        // Books the session by item id; showReservationSuccess then shows the
                        // server's message.
                        freeLivePresenter.reservation(String.valueOf(item.getId()), "1");
                    }
                    break;
                case 3:
                    //回放
                    if (item.getReplay() == 2) {
                        //有回放时不做处理
                    } else {
                        ToastUtil.showShort("暂无回看");
                    }
                    break;
            }
        } else {
            startActivity(LoginActivity.class, bundleHere);
        }
    }

    @Override
    public void showDataError(String message) {
        // A Constant.FREE_EMPTY answer turns pull-down refresh off and, if the page is above 1,
        // steps the page back. The next load-more then asks for the same page again.
        if (message.equals(Constant.FREE_EMPTY)) {
            //取消下拉刷新事件
            freeLiveRefresh.setPullDownRefreshEnable(false);
            if (currentPage > 1) {
                currentPage--;
            }
            freeLiveRefresh.endLoadingMore();
            freeLiveRefresh.endRefreshing();
        } else {
            showShortToast(message);
            // Other errors step the page back only when the failed request was a load-more.
            // Example: a failed page-2 load-more leaves currentPage at 1.
            if (freeLiveRefresh.isLoadingMore() && currentPage > 1) {
                currentPage--;
            }
            freeLiveRefresh.endLoadingMore();
            freeLiveRefresh.endRefreshing();
        }

    }

    @Override
    public void showDataSuccess(FreeLiveEntity Entity) {
        // Turns pull-down refresh back on, which an empty answer may have turned off.
        freeLiveRefresh.setPullDownRefreshEnable(true);
        // Page 1 replaces the adapter data and later pages are appended. Example: a refresh sets
        // currentPage to 1, so the new list replaces the old one.
        if (currentPage == 1) {
            freeLiveAdapter.setNewData(Entity.getEntity().getList());
        } else {
            freeLiveAdapter.addData(Entity.getEntity().getList());
        }
        freeLiveRefresh.endLoadingMore();
        freeLiveRefresh.endRefreshing();

    }

    @Override
    public void applyResult() {
        // Closes load-more until a refresh or the onResume reload, then stops both of the layout's
        // spinners.
        isLoadMore = true;
        freeLiveRefresh.endLoadingMore();
        freeLiveRefresh.endRefreshing();
    }

    @Override
    public void showReservationSuccess(PublicEntity publicEntity) {
        //显示预约成功
        showShortToast(publicEntity.getMessage());
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The child-view click books the row's session directly, without the play-status and login
        // checks that onItemClick makes.
        FreeLiveEntity.EntityBean.ListBean item = (FreeLiveEntity.EntityBean.ListBean) adapter.getItem(position);
        freeLivePresenter.reservation(String.valueOf(item.getId()), "1");
    }

    @Override
    public void onError(String message) {
        showShortToast(message);
    }

    /**
     * 进入互动直播间
     *
     * @param roomId      房间号
     * @param viewerToken 观众 Token
     * @param viewerName  观众昵称
     * @param userId      直播账号
     */
    private void enterLiveRoom(String roomId, String viewerToken, String viewerName, final String userId) {
        // The loading view is replaced by the content view again in either login callback.
        showLoadingView();
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setRoomId(roomId);
        loginInfo.setUserId(userId);
        loginInfo.setViewerName(viewerName);
        loginInfo.setViewerToken(viewerToken);
        // The listener is registered together with the login parameters before startLogin. UI work
        // in the callbacks is posted with runOnUiThread, so it runs on the main thread whatever
        // thread the SDK calls from.
        DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {
            @Override
            public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
                final Activity activity = getActivity();
                // Returns early when the fragment is no longer attached, since there is no
                // activity to start the room screen from.
                if (null == activity) {
                    return;
                }
                activity.runOnUiThread(() -> showContentView());
                Intent intent = new Intent();
                // Opens the room screen by implicit intent, with action Address.LIVE_ROOM_TAG and
                // the default category, so the target is whichever activity declares that filter.
                intent.setAction(Address.LIVE_ROOM_TAG);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                activity.startActivity(intent);
            }

            @Override
            public void onException(DWLiveException e) {
                final Activity activity = getActivity();
                if (null != activity) {
                    activity.runOnUiThread(() -> {
                        showContentView();
                        ToastUtil.showShort("登录失败");
                    });
                }
                // This line is logged even when the fragment is detached.
                Log.i("wtf", "登录失败" + e.getLocalizedMessage());
            }
        }, loginInfo);
        // Login starts only after the listener and parameters are set.
        DWLive.getInstance().startLogin();

    }
}
