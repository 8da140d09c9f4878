/*
 * Builds the home study page: a sized image banner, a scrolling headline ticker, a subject grid,
 * hot-live, choice, hot-course and free-live lists, an unread-message badge and a floating
 * "continue studying" card. initView, doRetry and pull-to-refresh all send the same batch of
 * presenter requests. Each show...Success callback dismisses the progress dialog, ends both
 * refresh states and rebuilds only its own section from the new data. The history card depends on
 * three things: the isPlayData and isHistoryData flags set by showHistorySuccess, the LASTHITORY
 * preference set when the card is closed, and the scroll direction. Tapping a free live item logs
 * into the DWLive SDK and opens the live room through an intent action.
 */
package com.talrivel.yly.main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.yly.R;
import com.talrivel.yly.activity.AdvisoryActivity;
import com.talrivel.yly.activity.CourseDetailActivity;
import com.talrivel.yly.activity.CourseListActivity;
import com.talrivel.yly.activity.DateCheckInActivity;
import com.talrivel.yly.activity.InformationDetailsActivity;
import com.talrivel.yly.activity.InformationListActivity;
import com.talrivel.yly.activity.LoginActivity;
import com.talrivel.yly.activity.MainActivity;
import com.talrivel.yly.activity.MyMsgActivity;
import com.talrivel.yly.activity.SearchCourseActivity;
import com.talrivel.yly.adapter.MainNewChoiceCourseAdapter;
import com.talrivel.yly.adapter.MainNewFreeLiveAdapter;
import com.talrivel.yly.adapter.MainNewHotCourseAdapter;
import com.talrivel.yly.adapter.MainNewHotLiveNewAdapter;
import com.talrivel.yly.adapter.MainNewProjectAdapter;
import com.talrivel.yly.base.BaseFragment;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.contract.StudyNewContract;
import com.talrivel.yly.entity.ChooseBannerEntity;
import com.talrivel.yly.entity.LastPlayHistoryEntity;
import com.talrivel.yly.entity.StudyNewEntity;
import com.talrivel.yly.entity.StudyNewFreeLiveEntity;
import com.talrivel.yly.entity.StudyNewMajorEntity;
import com.talrivel.yly.entity.UserUnreadMsgEntity;
import com.talrivel.yly.presenter.StudyNewPresenter;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.GlideImageLoader;
import com.talrivel.yly.util.NetWorkUtils;
import com.talrivel.yly.util.PreferencesUtils;
import com.talrivel.yly.util.RecordStudyTools;
import com.talrivel.yly.util.RefreshUtil;
import com.talrivel.yly.util.ToastUtil;
import com.talrivel.yly.util.UriUtils;
import com.talrivel.yly.widget.ObservableScrollView;
import com.talrivel.yly.widget.VerticalTextview;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the contract's View, receiving presenter results through the show... callbacks, and as
 * the refresh layout's delegate, so a pull-down reaches onBGARefreshLayoutBeginRefreshing.
 */
public class StudyNewFragment extends BaseFragment<StudyNewPresenter, StudyNewEntity> implements StudyNewContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.icon_broadcast)
    ImageView iconBroadcast;
    @BindView(R.id.broadcast_tv)
    VerticalTextview broadcast_tv;
    @BindView(R.id.broad_more)
    TextView broad_more;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.search_icon)
    ImageView searchIcon;
    @BindView(R.id.count_receive_affiche)
    TextView countReceiveAffiche;
    @BindView(R.id.public_title_right)
    ImageView public_title_right;
    @BindView(R.id.rl_information)
    RelativeLayout rl_information;
    @BindView(R.id.all_lin)
    RelativeLayout all_lin;
    @BindView(R.id.observableScrollView)
    ObservableScrollView observableScrollView;
    @BindView(R.id.title_fra)
    FrameLayout titleFra;
    @BindView(R.id.course_tv_select)
    TextView courseTvSelect;
    @BindView(R.id.course_more)
    LinearLayout course_more;
    @BindView(R.id.rec_course_selected)
    RecyclerView recCourseSelected;
    @BindView(R.id.course_tv_hot)
    TextView courseTvHot;
    @BindView(R.id.course_hot_more)
    LinearLayout course_hot_more;
    @BindView(R.id.rec_course_hot)
    RecyclerView recCourseHot;
    @BindView(R.id.last_history_toStudy)
    TextView lastHistoryToStudy;
    @BindView(R.id.last_history_lin)
    LinearLayout lastHistoryLin;
    @BindView(R.id.last_history_img)
    SimpleDraweeView lastHistoryImg;
    @BindView(R.id.last_history_name)
    TextView lastHistoryName;
    @BindView(R.id.last_history_title)
    TextView lastHistoryTitle;
    @BindView(R.id.cancel_icon)
    ImageView cancel_icon;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rec_type)
    RecyclerView recType;
    @BindView(R.id.rec_course_free)
    RecyclerView recCourseFree;
    @BindView(R.id.live_free_more)
    LinearLayout live_free_more;
    @BindView(R.id.nodata_free)
    LinearLayout nodata_free;
    @BindView(R.id.courseList_refresh)
    BGARefreshLayout courseListRefresh;
    /**
     * Extra "更多" entry added to the end of each subject list in showMajorListSuccess. Only its
     * name is set there, and the same instance is reused on every response.
     */
    StudyNewMajorEntity.EntityBean.SubjectListBean subjectListBean = new StudyNewMajorEntity.EntityBean.SubjectListBean();
    /**
     * Created in getPresenter. initView, doRetry, onResume and the refresh callback all send their
     * requests through this field.
     */
    private StudyNewPresenter studyNewPresenter;
    private MainNewProjectAdapter projectAdapter;
    private MainNewChoiceCourseAdapter choiceCourseAdapter;
    private MainNewHotCourseAdapter hotCourseAdapter;
    private MainNewFreeLiveAdapter freeLiveAdapter;
    private List<StudyNewMajorEntity.EntityBean.SubjectListBean> subjectList;
    private List<StudyNewMajorEntity.EntityBean.ArticleListBean> articleList;
    private List<StudyNewEntity.EntityBean.ChoiceCourseListBean> choiceCourseList;
    private List<StudyNewEntity.EntityBean.HotCourseListBean> hotCourseList;
    private List<StudyNewFreeLiveEntity.EntityBean> freeLiveList;
    private ProgressDialog progressDialog;
    private Animation animationIn;
    private Animation animationOut;
    private boolean isdown;
    /**
     * Entity from the latest non-empty history response. The "to study" click reads its course,
     * catalog and duration.
     */
    private LastPlayHistoryEntity.EntityBean palyHistoryData;
    /**
     * Resume position in milliseconds, worked out on each "to study" click and passed to
     * CourseDetailActivity.
     */
    private long hTimess;
    /**
     * Set to true when the history response has an entity and false when it has none. Both the
     * scroll listener and onResume need it to be true before they show the card.
     */
    private boolean isPlayData = false;
    private int isDownNum = 0;
    /**
     * True when a history entity exists but has no bought course. The scroll listener and onResume
     * then never show the card.
     */
    private boolean isHistoryData;
    private boolean isLoadMore;
    /**
     * Headlines for the vertical ticker, in the same order as articleList, so a clicked index
     * points back to the right article. onResume restarts scrolling only when this list is not
     * empty.
     */
    private ArrayList<String> titleList = new ArrayList<String>();
    private MainNewHotLiveNewAdapter typeAdapter;
    @BindView(R.id.rec_live)
    RecyclerView recLive;
    @BindView(R.id.to_live_list_icon)
    LinearLayout toLiveListIcon;
    @BindView(R.id.hot_live_layout)
    LinearLayout hotLiveLayout;
    @BindView(R.id.hot_live_tv)
    TextView hotLiveTv;
    @BindView(R.id.free_live_layout)
    LinearLayout freeLayout;
    @BindView(R.id.public_title_checkIn)
    LinearLayout public_title_checkIn;
    @BindView(R.id.fl_banner)
    FrameLayout fl_banner;
    /**
     * Replaced on each live-course response. The item click listener reads it by position.
     */
    private List<StudyNewEntity.EntityBean.HotLiveCourseListBean> hotLiveList;
    @BindView(R.id.nodata_liveHot)
    LinearLayout nodata_liveHot;
    @BindView(R.id.nodata_courseSelected)
    LinearLayout nodata_courseSelected;
    @BindView(R.id.nodata_courseHot)
    LinearLayout nodata_courseHot;

    /**
     * Makes a new presenter on every call and keeps it in the field. All later requests go through
     * whichever instance was created last.
     */
    @Override
    public StudyNewPresenter getPresenter() {
        //获取当前页面对应的presenter
        studyNewPresenter = new StudyNewPresenter(getActivity());
        return studyNewPresenter;
    }

    /**
     * Passes the root container id to the base class.
     */
    @Override
    protected int injectTarget() {
        return R.id.all_lin;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.frg_study_new;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(StudyNewEntity data) {

    }

    /**
     * Treats an error message equal to the logout string as a signal to ask the host to log out.
     * This cast requires the host to be MainActivity. The dialog is dismissed for every error.
     */
    @Override
    public void showDataError(String s) {
        if (getResources().getString(R.string.logout).equals(s)) {
            //退出登录
            ((MainActivity) getActivity()).showLogoutDialog();
        }
        if (null != progressDialog) {
            progressDialog.dismiss();
        }
    }

    /**
     * Stops all loading indicators together so that neither the pull-down header nor the footer
     * stays spinning.
     */
    @Override
    public void applyResult() {
        if (null != progressDialog) {
            progressDialog.dismiss();
        }
        isLoadMore = true;
        courseListRefresh.endRefreshing();
        courseListRefresh.endLoadingMore();
    }

    /**
     * Sends the same requests as initView. The unread count is requested only for a logged-in
     * user; for a guest the badge is just hidden.
     */
    @Override
    protected void doRetry() {
        studyNewPresenter.getLiveCourseListData();
        studyNewPresenter.getMajorList();
        studyNewPresenter.getFreeLive();
        studyNewPresenter.getBanner();
        if (localUserId != Constant.USERDEFAULTID) {
            studyNewPresenter.getUserUnReadMsg();
        } else {
            countReceiveAffiche.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * Reuses an existing dialog if there is one, so repeated calls never stack more than one
     * dialog.
     */
    @Override
    protected void initView() {
        if (null == progressDialog) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("数据加载中...");
            progressDialog.show();
        } else {
            progressDialog.show();
        }
        RecordStudyTools.getInstance().savePageCount("1");
        // Attached before any request below is sent.
        studyNewPresenter.attachView(this, getActivity());
        // 增加banner高度
        int bannerWidth = getResources().getDisplayMetrics().widthPixels;
        FrameLayout.LayoutParams bannerParams = (FrameLayout.LayoutParams) fl_banner.getLayoutParams();
        bannerParams.width = bannerWidth;
        bannerParams.height = (int) (bannerWidth / 1.875);
        fl_banner.setLayoutParams(bannerParams);

        FrameLayout.LayoutParams bannerLayoutParams = (FrameLayout.LayoutParams) rl_information.getLayoutParams();
        // Places the information bar 24 px above the banner's bottom edge so it overlaps the
        // image. With a 1080 px width the top margin is 576 − 24 = 552 px.
        bannerLayoutParams.topMargin = (int) (bannerWidth / 1.875) - 24;
        rl_information.setLayoutParams(bannerLayoutParams);

        FrameLayout.LayoutParams llTopParams = (FrameLayout.LayoutParams) llTop.getLayoutParams();
        // Moves the top bar down by the status bar height so the two do not overlap.
        llTopParams.topMargin = getStatusBarHeight();
        llTop.setLayoutParams(llTopParams);
        // 刷新界面
        BGAMeiTuanRefreshViewHolder refreshViewHolder = RefreshUtil.getRefreshHolder(true);
        courseListRefresh.setRefreshViewHolder(refreshViewHolder);
        // With this delegate set, a pull-down calls onBGARefreshLayoutBeginRefreshing.
        courseListRefresh.setDelegate(this);
        banner.setIndicatorGravity(BannerConfig.RIGHT);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置banner样式
        banner.setBannerAnimation(Transformer.Default);
        //设置是否自动轮播
        banner.isAutoPlay(true);
        //设置轮播图片间隔时间
        banner.setDelayTime(2000);
        // Each of these requests ends in its own success callback, and any one of them can dismiss
        // the shared dialog.
        studyNewPresenter.getLiveCourseListData();
        studyNewPresenter.getMajorList();
        studyNewPresenter.getFreeLive();
        studyNewPresenter.getBanner();
        if (localUserId != Constant.USERDEFAULTID) {
            studyNewPresenter.getUserUnReadMsg();
        } else {
            countReceiveAffiche.setVisibility(View.GONE);
        }
        // Clears the "card closed" flag every time the view is built, so closing the card with
        // cancel_icon lasts only until the view is created again.
        PreferencesUtils.putBoolean(getActivity(), Constant.LASTHITORY, false);

        // Loaded before the scroll listener below, which plays animationIn.
        animationOut = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_close);
        animationIn = AnimationUtils.loadAnimation(getActivity(), R.anim.push_out_show);
        //滑动监听
        observableScrollView.setScrollViewListener((observableScrollView1, newCurrentX, newCurrentY, oldX, oldy) -> {
            if (localUserId == Constant.USERDEFAULTID) {
                return;
            }
            if (isHistoryData) {
                return;
            }
            observableScrollView1.getChildAt(0).getHeight();
            observableScrollView1.getHeight();

            if (localUserId != Constant.USERDEFAULTID) {

                if (isPlayData) {
                    if (PreferencesUtils.getBoolean(getActivity(), Constant.LASTHITORY, false)) {
                        lastHistoryLin.setVisibility(View.GONE);
                    } else if (newCurrentY == 0) {
                        lastHistoryLin.setVisibility(View.GONE);
                    } else if (oldy > newCurrentY) {
                        if (lastHistoryLin.getVisibility() != View.VISIBLE) {
                            lastHistoryLin.startAnimation(animationIn);
                        }
                        lastHistoryLin.setVisibility(View.VISIBLE);
                    } else {
                        lastHistoryLin.setVisibility(View.GONE);
                    }
                } else {
                    lastHistoryLin.setVisibility(View.GONE);
                }
            } else {
                lastHistoryLin.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Reads the user id from preferences again because the login state may have changed while the
     * fragment was paused. This decides the badge and history requests below.
     */
    @Override
    public void onResume() {
        super.onResume();
        localUserId = PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY);
        if (titleList.size() != 0) {
            broadcast_tv.startAutoScroll();
        }
        if (localUserId != Constant.USERDEFAULTID) {
            studyNewPresenter.getUserUnReadMsg();
        } else {
            countReceiveAffiche.setVisibility(View.GONE);
        }

        // Asks for history, then uses isPlayData and isHistoryData as they currently stand.
        // showHistorySuccess updates them when the response arrives. The card is shown with
        // animation unless the user closed it.
        if (localUserId != Constant.USERDEFAULTID) {

            studyNewPresenter.getPlayHistory();
            if (isPlayData && !isHistoryData) {
                if (PreferencesUtils.getBoolean(getActivity(), Constant.LASTHITORY, false)) {
                    lastHistoryLin.setVisibility(View.GONE);
                } else {
                    lastHistoryLin.setVisibility(View.VISIBLE);
                    lastHistoryLin.startAnimation(animationIn);
                }
            }
        } else {
            lastHistoryLin.setVisibility(View.GONE);
        }
    }

    /**
     * Stops the ticker here; onResume restarts it.
     */
    @Override
    public void onPause() {
        super.onPause();
        broadcast_tv.stopAutoScroll();
    }

    @Override
    protected void showFragment() {

    }

    /**
     * Banner autoplay runs only between onStart and onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        banner.stopAutoPlay();
    }

    /**
     * Each click gets a new bundle, so no extra values are carried over from an earlier click.
     */
    @OnClick({R.id.course_more, R.id.course_hot_more, R.id.cancel_icon, R.id.last_history_toStudy, R.id.btn_search, R.id.broad_more, R.id.to_live_list_icon, R.id.public_title_right, R.id.live_free_more, R.id.public_title_checkIn})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.btn_search:

                startActivity(SearchCourseActivity.class);
                break;
            case R.id.broad_more:

                startActivity(InformationListActivity.class);
                break;
            case R.id.public_title_right:

                // A guest is sent to the login screen, and the return stops MyMsgActivity from
                // opening.
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                    return;
                }
                startActivity(MyMsgActivity.class);

                break;
            case R.id.cancel_icon:

                // Hides the card and sets LASTHITORY to true. The scroll listener and onResume
                // check this flag and keep the card hidden until initView resets it.
                lastHistoryLin.setVisibility(View.GONE);
                PreferencesUtils.putBoolean(getActivity(), Constant.LASTHITORY, true);

                break;

            // Both the free-live and hot-live "more" buttons open the same live list screen.
            case R.id.live_free_more:
            case R.id.to_live_list_icon:
                startActivity(LiveListNewAct.class);
                break;
            case R.id.course_more:
            case R.id.course_hot_more:
                // 更多课程
                bundle.putInt(Constant.COURSEID, 0);
                startActivity(CourseListActivity.class, bundle);
                break;

            case R.id.last_history_toStudy:

                // Needs a bought course in the history. The catalog is read without a null check,
                // so a history entry with a course must also have a catalog.
                if (null != palyHistoryData && null != palyHistoryData.getBuyCourse()) {

                    bundle.putInt(Constant.COURSEID, palyHistoryData.getBuyCourse().getId());
                    bundle.putString(Constant.COURSE_TYPE_KEY, palyHistoryData.getBuyCourse().getCourseTypeKey());
                    bundle.putString(Constant.COURSE_IMG_KEY, palyHistoryData.getBuyCourse().getImageMap().getMobileUrlMap().getLarge());
                    bundle.putString(Constant.COURSE_NAME, palyHistoryData.getBuyCourse().getCourseName());
                    bundle.putInt("catalogId", palyHistoryData.getCourseCatalog().getId());
                    if(null!=palyHistoryData.getDurationMap()) {
                        // Adds up the duration strings as h·3600000 + m·60000 + s·1000 ms. For
                        // example, "1", "02", "30" gives 3600000 + 120000 + 30000 = 3750000. A
                        // non-numeric part makes parseLong throw. With no duration map the value
                        // is 0.
                        hTimess = (Long.parseLong(palyHistoryData.getDurationMap().getH()) * 60 * 60 * 1000) + (Long.parseLong(palyHistoryData.getDurationMap().getM()) * 60 * 1000) + (Long.parseLong(palyHistoryData.getDurationMap().getS()) * 1000);
                    }else {
                        hTimess =0L;
                    }
                    bundle.putLong(Constant.COURSE_PLAY_HISTORY_TIME, hTimess);
                    startActivity(CourseDetailActivity.class, bundle);
                } else {
                    ToastUtil.showShort("暂时没有学习记录");
                }
                break;
            case R.id.public_title_checkIn:

                // A guest goes to login only when the network is connected. An offline guest falls
                // through and opens DateCheckInActivity.
                if (localUserId == Constant.USERDEFAULTID) {
                    if (NetWorkUtils.isNetConnected(getActivity())) {
                        startActivity(LoginActivity.class, bundleHere);
                        return;
                    }
                }
                startActivity(DateCheckInActivity.class);
                break;
        }
    }


    /**
     * Clears the old lists before replacing them. The clear empties the lists the previous
     * adapters still hold, and the new entity lists then take their place.
     */
    @Override
    public void showLiveCourseListSuccess(StudyNewEntity studyNewEntity) {
        if (null != progressDialog) {
            progressDialog.dismiss();
        }
        if(null != hotLiveList){
            hotLiveList.clear();
        }
        if(null != choiceCourseList){
            choiceCourseList.clear();
        }
        if(null != hotCourseList){
            hotCourseList.clear();
        }
        courseListRefresh.endRefreshing();
        courseListRefresh.endLoadingMore();
        hotLiveList = studyNewEntity.getEntity().getHotLiveCourseList();
        choiceCourseList = studyNewEntity.getEntity().getChoiceCourseList();
        hotCourseList = studyNewEntity.getEntity().getHotCourseList();

        // This response's item listeners share one intent and one bundle. Each click overwrites
        // the keys it sets before starting the activity.
        Intent intent =new Intent();
        Bundle bundle = new Bundle();
        /******************直播课程****************************/
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recLive.setLayoutManager(linearLayoutManager);
        // An empty hot-live list hides the whole section, including its no-data view. The other
        // course sections show their placeholder instead.
        if(hotLiveList.size() != 0){
            recLive.setVisibility(View.VISIBLE);
            hotLiveLayout.setVisibility(View.VISIBLE);
            typeAdapter = new MainNewHotLiveNewAdapter(getActivity(),hotLiveList);
            recLive.setAdapter(typeAdapter);
            typeAdapter.setOnItemClickListener(new MainNewHotLiveNewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, MainNewHotLiveNewAdapter.ViewName viewName, int position) {
                    intent.setClass(getActivity(), LiveDetailNewAct.class);
                    intent.putExtra("courseId",hotLiveList.get(position).getDataTypeMap().getId());
                    startActivity(intent);
                }
            });

        }else {
            recLive.setVisibility(View.GONE);
            hotLiveLayout.setVisibility(View.GONE);
            nodata_liveHot.setVisibility(View.GONE);
        }

        /********************精选课程*******************************/
        recCourseSelected.setLayoutManager(new LinearLayoutManager(getActivity()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recCourseSelected.setNestedScrollingEnabled(false);//禁止滑动
        // A choice-course response with items gets a new adapter. An empty one shows the no-data
        // placeholder.
        if(choiceCourseList.size() != 0){
            recCourseSelected.setVisibility(View.VISIBLE);
            nodata_courseSelected.setVisibility(View.GONE);
            choiceCourseAdapter = new MainNewChoiceCourseAdapter(getActivity(), R.layout.item_main_new_selected_course,choiceCourseList);
            recCourseSelected.setAdapter(choiceCourseAdapter);
            choiceCourseAdapter.setOnItemClickListener((adapter, view, position) -> {
                // item点击事件
                bundle.putInt(Constant.COURSEID, choiceCourseList.get(position).getDataTypeMap().getId());
                bundle.putString(Constant.COURSE_TYPE_KEY, choiceCourseList.get(position).getDataTypeMap().getCourseTypeKey());
                bundle.putString(Constant.COURSE_IMG_KEY, choiceCourseList.get(position).getDataTypeMap().getImageMap().getMobileUrlMap().getLarge());
                bundle.putString(Constant.COURSE_NAME, choiceCourseList.get(position).getDataTypeMap().getCourseName());
                startActivity(CourseDetailActivity.class, bundle);
            });
        }else {
            recCourseSelected.setVisibility(View.GONE);
            nodata_courseSelected.setVisibility(View.VISIBLE);
        }
        /**热门课程**/
        recCourseHot.setLayoutManager(new LinearLayoutManager(getActivity()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recCourseHot.setNestedScrollingEnabled(false);//禁止滑动
        if(hotCourseList.size() != 0){
            recCourseHot.setVisibility(View.VISIBLE);
            nodata_courseHot.setVisibility(View.GONE);
            hotCourseAdapter = new MainNewHotCourseAdapter(getActivity(), R.layout.item_main_new_selected_course,hotCourseList);
            recCourseHot.setAdapter(hotCourseAdapter);
            hotCourseAdapter.setOnItemClickListener((adapter, view, position) -> {
                // item点击事件
                bundle.putInt(Constant.COURSEID, hotCourseList.get(position).getDataTypeMap().getId());
                bundle.putString(Constant.COURSE_TYPE_KEY, hotCourseList.get(position).getDataTypeMap().getCourseTypeKey());
                bundle.putString(Constant.COURSE_IMG_KEY, hotCourseList.get(position).getDataTypeMap().getImageMap().getMobileUrlMap().getLarge());
                bundle.putString(Constant.COURSE_NAME, hotCourseList.get(position).getDataTypeMap().getCourseName());
                // The course status is converted to a string and passed under "is_sold_out" only
                // for hot courses.
                bundle.putString("is_sold_out",hotCourseList.get(position).getStatus()+""); //处理是否售罄状态
                startActivity(CourseDetailActivity.class, bundle);
            });
        }else {
            recCourseHot.setVisibility(View.GONE);
            nodata_courseHot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds the subject grid and the headline ticker from one response.
     */
    @Override
    public void showMajorListSuccess(StudyNewMajorEntity studyNewMajorEntity) {
        if (null != progressDialog) {
            progressDialog.dismiss();
        }
        if(null != subjectList){
            subjectList.clear();
        }
        if(articleList != null){
            articleList.clear();
        }
        courseListRefresh.endRefreshing();
        courseListRefresh.endLoadingMore();
        subjectListBean.setSubjectName("更多");
        // The response's own list is changed by adding the "更多" entry to its end. For example, 7
        // subjects become 8 entries, which fill 2 rows of the 4-column grid.
        subjectList = studyNewMajorEntity.getEntity().getSubjectList();
        subjectList.add(subjectListBean);
        articleList = studyNewMajorEntity.getEntity().getArticleList();
        /***学科分类****/
        recType.setLayoutManager(new GridLayoutManager(getActivity(), 4){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recType.setNestedScrollingEnabled(false);//禁止滑动
        projectAdapter = new MainNewProjectAdapter(getActivity(), R.layout.item_main_new_type,subjectList);
        recType.setAdapter(projectAdapter);
        // Each subject click makes its own bundle with that entry's id and name for
        // CourseListActivity.
        projectAdapter.setOnItemClickListener((adapter, view, position) -> {
            // item点击事件
            Bundle bundle = new Bundle();
            bundle.putInt(Constant.COURSEID, subjectList.get(position).getId());
            bundle.putString(Constant.COURSE_NAME, subjectList.get(position).getSubjectName());
            startActivity(CourseListActivity.class, bundle);
        });

        // Rebuilds the headlines with the same indices as articleList, so the ticker's click
        // position picks the matching article id.
        titleList.clear();
        for (int i = 0; i < articleList.size(); i++) {
            titleList.add(articleList.get(i).getDataTypeMap().getTitle());
        }
        broadcast_tv.setTextList(titleList);
        broadcast_tv.setText(12, 5, getResources().getColor(R.color.col_121212));//设置属性
        broadcast_tv.setTextStillTime(3000);//设置停留时长间隔
        broadcast_tv.setAnimTime(300);//设置进入和退出的时间间隔
        broadcast_tv.startAutoScroll();
        broadcast_tv.setOnItemClickListener(new VerticalTextview.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                intent.putExtra("articleId",articleList.get(position).getDataTypeMap().getId());
                intent.setClass(getActivity(),InformationDetailsActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Hides the free-live section when the entity list is null or empty. Otherwise it binds a new
     * adapter.
     */
    @Override
    public void showFreeLiveSuccess(StudyNewFreeLiveEntity studyNewFreeLiveEntity) {
        if (null != progressDialog) {
            progressDialog.dismiss();
        }
        if(freeLiveList !=null){
            freeLiveList.clear();
        }
        courseListRefresh.endRefreshing();
        courseListRefresh.endLoadingMore();
        freeLiveList = studyNewFreeLiveEntity.getEntity();
        /***公开课****/
        recCourseFree.setLayoutManager(new LinearLayoutManager(getActivity()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recCourseFree.setNestedScrollingEnabled(false);//禁止滑动
        if(freeLiveList !=null){
            if(freeLiveList.size() != 0){
                recCourseFree.setVisibility(View.VISIBLE);
                freeLayout.setVisibility(View.VISIBLE);
                freeLiveAdapter = new MainNewFreeLiveAdapter(R.layout.item_main_free_live_list,freeLiveList);
                recCourseFree.setAdapter(freeLiveAdapter);
                freeLiveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // A guest is sent to the login screen. A logged-in user enters the room as
                        // the saved user name, or as "Android用户" when no name is saved.
                        if (localUserId == Constant.USERDEFAULTID) {
                            startActivity(LoginActivity.class, bundleHere);
                        }else {
                            String usename = PreferencesUtils.getString(getActivity(), Constant.USER_NAME_KEY);
                            // The item's student code is used as the viewer token and its live
                            // account as the SDK user id.
                            enterLiveRoom(freeLiveList.get(position).getRoomId(),freeLiveList.get(position).getStudentCode(),TextUtils.isEmpty(usename) ? "Android用户" : usename,freeLiveList.get(position).getLiveAccount());
                        }
                    }
                });
            }else{
                freeLayout.setVisibility(View.GONE);
                recCourseFree.setVisibility(View.GONE);
            }
        }else{
            recCourseFree.setVisibility(View.GONE);
            freeLayout.setVisibility(View.GONE);
        }

    }

    /**
     * If the entity is null the banner is left as it was and start is not called.
     */
    @Override
    public void showBannerSuccess(ChooseBannerEntity chooseBannerEntity) {
        if (null != progressDialog) {
            progressDialog.dismiss();
        }
        courseListRefresh.endRefreshing();
        courseListRefresh.endLoadingMore();
        if (null != chooseBannerEntity.getEntity()) {
            //放图片地址的集合
            List<String> list_path = new ArrayList<String>();
            final List<ChooseBannerEntity.EntityBean> bannerList = chooseBannerEntity.getEntity();
            // Image paths keep the order of bannerList, so the position passed to OnBannerClick
            // indexes the same banner.
            for (int i = 0; i < bannerList.size(); i++) {
                list_path.add(bannerList.get(i).getImageMap().getUrl());
            }
            //设置图片集合
            banner.setImages(list_path);
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {

                    ChooseBannerEntity.EntityBean bannerBean = bannerList.get(position);
                    int redirectType = bannerBean.getRedirectType();
                    // Redirect types 1 and 3 open the page URL in AdvisoryActivity. Other types
                    // become a course type: for example, 4 becomes "LIVE" and opens
                    // LiveDetailNewAct. Any type not listed leaves the type "" and opens
                    // CourseDetailActivity.
                    if (redirectType == 1 || redirectType == 3) {
                        //打开网页
                        RecordStudyTools.getInstance().savePageCount("8");
                        String url = bannerBean.getPageUrl();
                        Bundle bundle = new Bundle();
                        bundle.putString("WEB_URL", url);
                        bundle.putString("title", "详情");
                        startActivity(AdvisoryActivity.class, bundle);
                    } else {
                        //课程
                        int courseId = bannerBean.getCourseId();
                        String courseType = "";
                        if (redirectType == 2) {
                            //2:视频
                            courseType = "VIDEO";
                        } else if (redirectType == 4) {
                            //4:直播
                            courseType = "LIVE";
                        } else if (redirectType == 5) {
                            //5:专栏
                            courseType = "COLUMNS";
                        } else if (redirectType == 6) {
                            //6:专业
                            courseType = "PACKAGE";
                        }
                        Bundle bundle = new Bundle();
                        bundle.putInt(Constant.COURSEID, courseId);
                        bundle.putString(Constant.COURSE_TYPE_KEY, courseType);
                        bundle.putString(Constant.COURSE_IMG_KEY, bannerBean.getImageMap().getUrl());
                        //直播
                        if ("LIVE".equals(courseType)) {
                            startActivity(LiveDetailNewAct.class,bundle);
                        } else {
                            startActivity(CourseDetailActivity.class, bundle);
                        }
                    }

                }
            });
            // Started only after the images and click listener are set.
            banner.start();
        }
    }

    /**
     * An entity with a bought course fills the card and clears isHistoryData. An entity with no
     * course sets isHistoryData and hides the card. No entity clears isPlayData. The card is never
     * shown here; onResume and the scroll listener show it.
     */
    @Override
    public void showHistorySuccess(LastPlayHistoryEntity lastPlayHistoryEntity) {
        //播放历史
        if (null != lastPlayHistoryEntity.getEntity()) {
            isPlayData = true;
            palyHistoryData = lastPlayHistoryEntity.getEntity();
            if (null != lastPlayHistoryEntity.getEntity().getBuyCourse()) {
                isHistoryData = false;
                if (null != lastPlayHistoryEntity.getEntity().getBuyCourse().getCourseName()) {
                    lastHistoryTitle.setText(lastPlayHistoryEntity.getEntity().getBuyCourse().getCourseName());
                }
                // The catalog is read without a null check whenever a bought course is present.
                lastHistoryName.setText(lastPlayHistoryEntity.getEntity().getCourseCatalog().getCatalogName());
                lastHistoryImg.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, lastPlayHistoryEntity.getEntity().getBuyCourse().getImageMap().getMobileUrlMap().getLarge()));
            } else {
                isHistoryData = true;
                lastHistoryLin.setVisibility(View.GONE);
            }
        } else {
            isPlayData = false;
        }
    }

    /**
     * On failure only the card is hidden. isPlayData and isHistoryData keep their earlier values.
     */
    @Override
    public void showHistoryError() {
        lastHistoryLin.setVisibility(View.GONE);
    }

    /**
     * A count of 0 hides the badge, 1 to 99 show the number, and 100 or more show "99+". For
     * example, 150 is shown as "99+".
     */
    @Override
    public void showUserUnReadMsg(UserUnreadMsgEntity userUnreadMsgEntity) {
        int count = userUnreadMsgEntity.getEntity();
        if (count != 0) {
            if (count >= 100) {
                countReceiveAffiche.setVisibility(View.VISIBLE);
                countReceiveAffiche.setText("99+");
            } else {
                countReceiveAffiche.setVisibility(View.VISIBLE);
                countReceiveAffiche.setText(count + "");
            }
        } else {
            countReceiveAffiche.setVisibility(View.GONE);
        }

    }

    /**
     * Sends the same batch of requests as initView. Each success callback calls endRefreshing, so
     * the header stops when the first response arrives.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        isLoadMore = false;
        studyNewPresenter.getLiveCourseListData();
        studyNewPresenter.getMajorList();
        studyNewPresenter.getFreeLive();
        studyNewPresenter.getBanner();
        if (localUserId != Constant.USERDEFAULTID) {
            studyNewPresenter.getUserUnReadMsg();
        } else {
            countReceiveAffiche.setVisibility(View.GONE);
        }

    }

    /**
     * Returning false turns load-more off for this page.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        return false;
    }

    /**
     * Shows the loading view, registers the login listener with its parameters, then starts the
     * login. The listener is registered first so that the SDK result reaches it.
     */
    private void enterLiveRoom(String roomId, String viewerToken, String username,String liveAccount) {
        showLoadingView();
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setRoomId(roomId);
        loginInfo.setUserId(liveAccount);
        loginInfo.setViewerName(username);
        loginInfo.setViewerToken(viewerToken);
        DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {
            @Override
            public void onLogin(final TemplateInfo templateInfo, Viewer viewer, final RoomInfo roomInfo, PublishInfo publishInfo) {
                // The fragment may be detached by the time the login result arrives. In that case
                // nothing is done and the loading view stays up.
                final Activity activity = getActivity();
                if (null == activity) {
                    return;
                }
                // View changes are posted to the UI thread. The room activity is then started
                // through the implicit action with the default category.
                activity.runOnUiThread(() -> showContentView());
                Intent intent = new Intent();
                intent.setAction(Address.LIVE_ROOM_TAG);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                activity.startActivity(intent);
            }

            @Override
            public void onException(DWLiveException e) {
                // The toast appears only while attached, but the failure is always logged.
                final Activity activity = getActivity();
                if (null != activity) {
                    activity.runOnUiThread(() -> {
                        showContentView();
                        ToastUtil.showShort("登录失败");
                    });
                }
                Log.i("wtf", "登录失败" + e.getLocalizedMessage());
            }
        }, loginInfo);
        DWLive.getInstance().startLogin();
    }
}
