/*
 * Shows a live course's detail page. initData takes the course id from the launching intent and
 * asks the presenter for detail data. showDataSuccess fills the header, builds the four tab
 * fragments and stores the purchase state, price, catalog id, consult URL and share content in
 * fields that the click handlers read later. The join button asks the presenter for a play code,
 * and onPlayCodeSuccess then opens a replay video, opens a web replay page or logs into a DWLive
 * room. EventBus subscribers update the purchase state and report study time, and
 * onPause/onRestart report the time spent away from the page.
 */
package com.talrivel.yly.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.SlidingTabLayout;
import com.githang.statusbar.StatusBarCompat;
import com.talrivel.yly.R;
import com.talrivel.yly.activity.AdvisoryActivity;
import com.talrivel.yly.activity.FeedBackActivity;
import com.talrivel.yly.activity.LoginActivity;
import com.talrivel.yly.activity.SubmitOrderActivity;
import com.talrivel.yly.adapter.CourseDetailViewPagerAdapter;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.contract.LiveCourseDetailContract;
import com.talrivel.yly.course96k.LocalVideoPlayActivity;
import com.talrivel.yly.entity.CourseDetailToOtherMessage;
import com.talrivel.yly.entity.LiveCourseDetailEntity;
import com.talrivel.yly.entity.PlayCodeInfoEntity;
import com.talrivel.yly.fragment.CourseDetailFeedbackFragment;
import com.talrivel.yly.fragment.LiveInteractiveFragment;
import com.talrivel.yly.presenter.LiveCourseDetailPresenter;
import com.talrivel.yly.util.BundleFactory;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.NetWorkUtils;
import com.talrivel.yly.util.PreferencesUtils;
import com.talrivel.yly.util.RecordStudyTools;
import com.talrivel.yly.widget.BottomDialog;
import com.talrivel.yly.widget.OffLineCoursePop;
import com.talrivel.yly.widget.UsualDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Detail screen bound to LiveCourseDetailPresenter, which calls back through the
 * LiveCourseDetailContract.View methods below; the class also acts as the enter-room listener for
 * the Baijia live SDK.
 */
public class LiveDetailNewAct extends BaseActivity<LiveCourseDetailPresenter,LiveCourseDetailEntity> implements LiveCourseDetailContract.View, LiveSDKWithUI.LiveSDKEnterRoomListener {

    @BindView(R.id.iv_head)
    SimpleDraweeView ivHead;
    @BindView(R.id.title)
    TextView titleHead;
    @BindView(R.id.live_detail_image)
    ImageView liveDetailImage;//海报
    @BindView(R.id.tv_title)
    TextView titleName;//标题
    @BindView(R.id.tv_teacher)
    TextView tvTeacher;//老师
    @BindView(R.id.tv_buy_count)
    TextView tvBuyCount;//加入人数
    @BindView(R.id.tv_live_time)
    TextView tvLiveTime;//直播时间
    @BindView(R.id.tv_joinBtn)
    TextView tvJoinBtn;
    @BindView(R.id.live_detail_tablayout)
    SlidingTabLayout courseDetailTablayout;//选项卡
    @BindView(R.id.live_detail_viewpager)
    ViewPager courseDetailViewpager;
    /**
     * Set each time getPresenter runs; initData and the join button call through this field, while
     * applyCourse calls mPresenter.
     */
    public LiveCourseDetailPresenter presenter;

    /**
     * Tab pages and their titles, filled in initTablayout in the same order so that page i gets
     * title i.
     */
    private List fmList;//fragment数据源
    private List titleNameList;
    /**
     * The three tab fragments are only created in initTablayout, so they stay null until the first
     * showDataSuccess.
     */
    private LiveDetailNewDescFrg descFrg;
    private LiveDetailNewCatalogFrg catalogFrg;
    private CourseDetailFeedbackFragment feedbackFrg;//课程评论
    /**
     * Read from the "courseId" intent extra, defaulting to 0; with 0 the study-time reports below
     * are skipped.
     */
    public int courseId;
    /**
     * Stays 0 until a response carries a live catalog; feedback needs at least 1, and time reports
     * need more than 0.
     */
    public int catalogId = 0;
    /**
     * Gate for playing and for feedback; set from the response, by the purchase-success event or
     * by a free order.
     */
    boolean isBuy = false;
    /**
     * Exactly 0 sends applyCourse down the free-order path instead of the order screen.
     */
    private double realPrice;
    /**
     * Null until data arrives, so share does nothing before then.
     */
    private CourseDetailToOtherMessage courseDetailToOtherMessage;//分享内容对象
    private LiveInteractiveFragment liveInteractiveFragment;
    /**
     * Consultation page URL from the response; when it is empty, openAdvisory shows a toast
     * instead.
     */
    private String webUrl;
    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume so that a login finished in LoginActivity is seen by the join
        // and feedback checks on return.
        localUserId = PreferencesUtils.getInt(this, Constant.USERIDKEY);
    }
    @Override
    protected View injectTarget() {
        return findViewById(R.id.content);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#0084F0"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_live_detail_new;
    }

    @Override
    public void setAdapter() {

    }

    public void login() {
        startActivity(LoginActivity.class, bundleHere);
    }

    @OnClick({R.id.back, R.id.tv_joinBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_joinBtn:
                // A user id equal to the default id means nobody is logged in, so the login screen
                // opens with this page's bundle.
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class,bundleHere);
                }else {
                    if(isBuy){
                        // The course id is sent as a string in two argument places, and
                        // liveCatalogId is "" when the response had no live catalog. The result
                        // comes back in onPlayCodeSuccess.
                        presenter.getVideoPlayCode(courseId+"", liveCatalogId,courseId+"", "0");
                    }else {
                        showShortToast("请先报名购买");
                    }
                }
                break;
            default:
                break;
        }
    }






    /**
     * 报名
     */
    public void applyCourse() {
        // Builds "<courseId>-<ORDER_COURSE>-1"; for course 42 this gives "42-" followed by the
        // ORDER_COURSE value and "-1".
        StringBuilder orderTargetId = new StringBuilder();
        orderTargetId.append(courseId).append("-")
                .append(Constant.ORDER_COURSE).append("-")
                .append("1");
        // Exact double comparison: only a price of exactly 0 creates a free order, and the result
        // arrives in showBuyFeeResult.
        if (realPrice == 0) {
            //当价格为0时---报名
            mPresenter.createFreeOrder("FREE", orderTargetId.toString(), "APP");
        } else {
            //当价格不为0时---购买
            startActivity(SubmitOrderActivity.class, BundleFactory.builder()
                    .putData(Constant.COURSEID, courseId)
                    .putData(Constant.COURSE_TYPE_KEY, "VIDEO")//课程类型
                    .putData(Constant.COURSE_NUM, 0)//课程课时数量
                    .putData(Constant.USE_NUM, 0)//课程累计时长
                    .putData(Constant.ORDER_TYPE_KEY, Constant.ORDER_COURSE)//订单类型
                    .end());

        }

    }




    /**
     * 评论
     */
    public void feedback() {
        // Checks run in order: catalog first, then purchase, then login, so a user who has not
        // bought sees the purchase message even when logged out.
        if (catalogId < 1) {
            showShortToast("请选择章节后再评价！");
            return;
        }else if(!isBuy){
            showShortToast("请购买后再评价！");
            return;
        }else if (localUserId == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
        } else {
            Intent intent = new Intent(this, FeedBackActivity.class);
            intent.putExtra(Constant.COURSEID, courseId);
            intent.putExtra(Constant.CATALOG_ID, catalogId);
            startActivity(intent);

        }
    }
    /**
     * 分享
     */
    public void share() {
        // Share fields come from the last showDataSuccess, and courseDes may be null when the
        // summary was empty.
        if (courseDetailToOtherMessage != null) {
            BottomDialog bottomDialog = new BottomDialog(courseDetailToOtherMessage.shareUrl, courseDetailToOtherMessage.courseName, courseDetailToOtherMessage.courseDes, courseDetailToOtherMessage.courseImageUrl);
            bottomDialog.show(this, 0);
        }
    }

    @Override
    protected void initData() {
        courseId = getIntent().getIntExtra("courseId", 0);
        presenter.attachView(this, this);
        // The user id is turned into a string and parsed back, so the stored int itself is passed
        // to the presenter.
        if (null != mContext) {
            String key = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
            presenter.getLiveDetailData(Integer.parseInt(key), courseId);
        }
        RecordStudyTools.getInstance().savePageCount("3");
    }

    @Override
    public void applyResult() {

    }

    /**
     * One bundle is shared by all four tabs. catalogId is read at call time, and showDataSuccess
     * calls this method before it assigns catalogId from the response.
     */
    private void setFragment(LiveCourseDetailEntity liveCourseDetailEntity) {
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.COURSEID, courseId);
        bundle.putInt(Constant.CATALOG_ID, catalogId);
        bundle.putBoolean("isLive", true);
        bundle.putString("from","LiveDetailNewAct");
        bundle.putSerializable("liveDetail",liveCourseDetailEntity);
        initTablayout(bundle);
    }

    @Override
    public void showDataSuccess(LiveCourseDetailEntity liveCourseDetailEntity) {
        // Any status other than 1 shows the offline popup, but the page is still filled below; the
        // page only closes when the popup's finish action fires.
        if(liveCourseDetailEntity.getEntity().getStatus()!=1){
            OffLineCoursePop offLineCoursePop = new OffLineCoursePop(this);
            offLineCoursePop.showPopupWindow();
            offLineCoursePop.setOnFinishClickListener(() -> finish());
        }
        // Must run before descFrg is used further down, because descFrg is created inside this
        // call.
        setFragment(liveCourseDetailEntity);
        titleHead.setText(liveCourseDetailEntity.getEntity().getCourseName());
        Glide.with(this).load(liveCourseDetailEntity.getEntity().getImageMap().getMobileUrlMap().getLarge()).into(liveDetailImage);
        List<LiveCourseDetailEntity.EntityBean.TeacherListBean> teacherList = liveCourseDetailEntity.getEntity().getTeacherList();
        if(teacherList!=null){
            StringBuilder sb = new StringBuilder();
            for (LiveCourseDetailEntity.EntityBean.TeacherListBean teacherListBean : teacherList) {
                // Names are joined with commas, for example teachers A and B give "A,B"; a null
                // list leaves the teacher text unchanged.
                if (TextUtils.isEmpty(sb.toString())){
                    sb.append(teacherListBean.getTeacherName());
                }else {
                    sb.append(",");
                    sb.append(teacherListBean.getTeacherName());
                }
            }
            tvTeacher.setText("主讲："+sb.toString());
        }
        // descFrg was created in this same call, so its view field can still be null; the price is
        // then simply not set here.
        if(descFrg.tvApplyPrice!=null)
        descFrg.tvApplyPrice.setText(""+liveCourseDetailEntity.getEntity().getRealPrice());
        tvBuyCount.setText(liveCourseDetailEntity.getEntity().getInitBuyNum()+liveCourseDetailEntity.getEntity().getCourseProfile().getBuyCount()+"人加入");
        if(liveCourseDetailEntity.getEntity().getLiveCourseCatalog()!=null) {
            // The same catalog id is kept as a string for the play-code request and as an int for
            // feedback and time reports.
            liveCatalogId =""+ liveCourseDetailEntity.getEntity().getLiveCourseCatalog().getId();
            catalogId = liveCourseDetailEntity.getEntity().getLiveCourseCatalog().getId();
            String lessonStartTime=liveCourseDetailEntity.getEntity().getLiveCourseCatalog().getLessonStartTime();
            String lessonEndTime=liveCourseDetailEntity.getEntity().getLiveCourseCatalog().getLessonEndTime();
            // Both times must be "date time" with a dash-separated date and a colon-separated
            // time. Month and day come from the 2nd and 3rd date parts, and hour and minute from
            // the first two time parts, giving "MM月dd日-MM月dd日  HH:mm-HH:mm". A string without a
            // space or with fewer parts throws an index error.
            if(!TextUtils.isEmpty(lessonStartTime)&&!TextUtils.isEmpty(lessonEndTime)){
                String[] split_time_start = lessonStartTime.split(" ");
                String[] split_time_end = lessonEndTime.split(" ");
                String[] split_date_start = split_time_start[0].split("-");
                String[] split_date_end = split_time_end[0].split("-");
                String[] split_time_start_left = split_time_start[1].split(":");
                String[] split_time_end_left = split_time_end[1].split(":");

                String date = split_date_start[1]+"月"+split_date_start[2]+"日-"+split_date_end[1]+"月"+split_date_end[2]+"日  ";
                String time = split_time_start_left[0]+":"+split_time_start_left[1]+"-"+split_time_end_left[0]+":"+split_time_end_left[1];
                String content = date + time;
                tvLiveTime.setText(content);//时间
            }
            titleName.setText(liveCourseDetailEntity.getEntity().getLiveCourseCatalog().getCatalogName());//标题直播哪节课
            // The button reads 1 as "live now" (text only), 2 as "not started", 3 with replay 1 as
            // "watch replay" and any other 3 as "ended"; other values leave the button unchanged.
            int livePlayState = liveCourseDetailEntity.getEntity().getLiveCourseCatalog().getLivePlayState();
            if(livePlayState==1){
                tvJoinBtn.setText("正在直播");
            }else if(livePlayState==2){
                tvJoinBtn.setText("未开始");
                tvJoinBtn.setBackgroundResource(R.drawable.main_new_topin_btn_blue);
                tvJoinBtn.setTextColor(mContext.getResources().getColor(R.color.live_blue));
            }else if(livePlayState==3&&liveCourseDetailEntity.getEntity().getLiveCourseCatalog().getReplay()==1){
                tvJoinBtn.setText("看回放");
                tvJoinBtn.setBackgroundResource(R.drawable.main_new_topin_btn_gray);
                tvJoinBtn.setTextColor(mContext.getResources().getColor(R.color.col_A9ABAE));
            }else if(livePlayState==3){
                tvJoinBtn.setText("已结束");
                tvJoinBtn.setBackgroundResource(R.drawable.live_over);
                tvJoinBtn.setTextColor(mContext.getResources().getColor(R.color.white));
            }
        }
        // The purchase state goes to the description tab as well, so its buy controls match this
        // page.
        isBuy = liveCourseDetailEntity.getEntity().getCourseBuyStatus().isBuy();
        webUrl = liveCourseDetailEntity.getConsultationUrl();
        descFrg.isBuy(isBuy);
        realPrice = liveCourseDetailEntity.getEntity().getRealPrice();
        //分享内容对象
        courseDetailToOtherMessage=new CourseDetailToOtherMessage();
        courseDetailToOtherMessage.shareUrl=liveCourseDetailEntity.getShareUrl();
        courseDetailToOtherMessage.courseName=liveCourseDetailEntity.getEntity().getCourseName();
        // The summary is HTML; Html.fromHtml renders it, and its string form is used as plain
        // share text.
        if(!TextUtils.isEmpty(liveCourseDetailEntity.getEntity().getSummary())){
            courseDetailToOtherMessage.courseDes=String.valueOf(Html.fromHtml(liveCourseDetailEntity.getEntity().getSummary()));
        }
        courseDetailToOtherMessage.courseImageUrl=liveCourseDetailEntity.getEntity().getImageMap().getMobileUrlMap().getLarge();

    }


    /**
     * 选项卡
     */
    private void initTablayout(Bundle bundle) {
        // The string array needs at least four entries, one for each tab.
        String[] courseDetailTopTab = getResources().getStringArray(R.array.LiveDetailTopTab);
        titleNameList = new ArrayList();
        titleNameList.add(courseDetailTopTab[0]);
        titleNameList.add(courseDetailTopTab[1]);
        titleNameList.add(courseDetailTopTab[2]);
        titleNameList.add(courseDetailTopTab[3]);

        fmList = new ArrayList();
        descFrg = new LiveDetailNewDescFrg();
        catalogFrg=new LiveDetailNewCatalogFrg();
        feedbackFrg = new CourseDetailFeedbackFragment();
        liveInteractiveFragment = new LiveInteractiveFragment();
        // All four fragments get the same Bundle instance as arguments.
        descFrg.setArguments(bundle);
        catalogFrg.setArguments(bundle);
        feedbackFrg.setArguments(bundle);
        liveInteractiveFragment.setArguments(bundle);

        fmList.add(descFrg);//详情
        fmList.add(catalogFrg);//目录
        fmList.add(feedbackFrg);//评论
        fmList.add(liveInteractiveFragment);//互动
        // Fragment order is description, catalog, comments, interaction, matching the title order
        // above.
        CourseDetailViewPagerAdapter mAdapter = new CourseDetailViewPagerAdapter(getSupportFragmentManager(), fmList, titleNameList);
        courseDetailViewpager.setAdapter(mAdapter);
        //关联ViewPager
        courseDetailTablayout.setViewPager(courseDetailViewpager);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateList(Message eventMessage) {
        // Message code 1104, marked as purchase success, unlocks playing and feedback here and
        // updates the description tab.
        if (eventMessage.what == 1104) {//购买成功
            descFrg.isBuy(true);
            isBuy=true;
        }
    }

    @Override
    public void showDataError(String msg) {
        // The error text is compared with the logout string resource; only an exact match opens
        // the logout dialog instead of a toast.
        if (getResources().getString(R.string.logout).equals(msg)) {
            showLogoutDialog();
        } else {
            showShortToast(msg);
        }
    }

    @Override
    public LiveCourseDetailPresenter getPresenter() {
        // Creates a new presenter on every call and keeps it in the public field.
        presenter=new LiveCourseDetailPresenter(this);
        return presenter;
    }

    @Override
    public void showBuyFeeResult() {
        showShortToast("报名成功");
        descFrg.isBuy(true);
        isBuy=true;
    }


    /**
     * An empty student code stops here with a toast. Only states 1 and 3 go on; state 3 without
     * replay 1 does nothing. On mobile data with the Wi-Fi-only preference set, the same choice
     * runs only after the user confirms, and cancel does nothing.
     */
    @Override
    public void onPlayCodeSuccess(PlayCodeInfoEntity playCodeInfoEntity) {
        int livePlayState = playCodeInfoEntity.getEntity().getLivePlayState();
        String materialTypeKey = playCodeInfoEntity.getEntity().getMaterialTypeKey();
        int replay = playCodeInfoEntity.getEntity().getReplay();
        if(TextUtils.isEmpty(playCodeInfoEntity.getEntity().getMaterial().getStudentCode())){
            showShortToast("暂无可播放内容");
        }else{
            if (livePlayState == 1 || livePlayState == 3) {
                if (NetWorkUtils.isMobileByType(this) && PreferencesUtils.getBoolean(this, Constant.ONLY_WIFI)) {
                    UsualDialog usualDialog = new UsualDialog();
                    usualDialog.setMessage("您正在使用移动网络，是否继续观看？");
                    usualDialog.setOnNegativeClickListener("取消", () -> {
                    });
                    usualDialog.setPositiveColor(R.color.main_color);
                    usualDialog.setOnPositiveClickListener("继续观看", () -> {
                        // Same branch as the direct path below; the two copies must be kept in
                        // step.
                        if (livePlayState == 3&&replay == 1) {//播放回放
                            if("VIDEO".equals(materialTypeKey)){
                                String courseName = playCodeInfoEntity.getEntity().getCatalogName();
                                String backCode = playCodeInfoEntity.getEntity().getBackCode();
                                Bundle bundle = new Bundle();
                                bundle.putString(Constant.COURSE_NAME, courseName);
                                bundle.putString(Constant.DOWNLOAD_VIDEOCODE, backCode);
                                bundle.putBoolean("isLiveBack",true);
                                startActivity(LocalVideoPlayActivity.class, bundle);
                            }else if("LIVE".equals(materialTypeKey)){
                                //直播回放跳H5
                                String liveReplayUrl = playCodeInfoEntity.getPlayer();
                                if(!TextUtils.isEmpty(liveReplayUrl)){
                                    Bundle bundle = new Bundle();
                                    bundle.putString("WEB_URL",liveReplayUrl);
                                    bundle.putString("title","在线回放");
                                    startActivity(AdvisoryActivity.class,bundle);
                                }
                            }
                        }else if(livePlayState == 1) {
                            //正在直播直接进直播间
                            String username= PreferencesUtils.getString(LiveDetailNewAct.this, Constant.USER_NAME_KEY);
                            // Falls back to a fixed display name when no user name is stored.
                            username=TextUtils.isEmpty(username)?"Android用户":username;
                            enterLiveRoom(playCodeInfoEntity.getEntity().getMaterial().getRoomId(),playCodeInfoEntity.getEntity().getMaterial().getStudentCode(),username,playCodeInfoEntity.getLiveAccount());
                        }
                    });
                    usualDialog.show(getSupportFragmentManager(), "UsualDialog");
                } else {
                    if (livePlayState == 3&&replay == 1) {//播放回放
                        if("VIDEO".equals(materialTypeKey)){
                            String courseName = playCodeInfoEntity.getEntity().getCatalogName();
                            String backCode = playCodeInfoEntity.getEntity().getBackCode();
                            Bundle bundle = new Bundle();
                            bundle.putString(Constant.COURSE_NAME, courseName);
                            bundle.putString(Constant.DOWNLOAD_VIDEOCODE, backCode);
                            bundle.putBoolean("isLiveBack",true);
                            startActivity(LocalVideoPlayActivity.class, bundle);
                        }else if("LIVE".equals(materialTypeKey)){
                            //直播回放跳H5
                            String liveReplayUrl = playCodeInfoEntity.getPlayer();
                            if(!TextUtils.isEmpty(liveReplayUrl)){
                                Bundle bundle = new Bundle();
                                bundle.putString("WEB_URL",liveReplayUrl);
                                bundle.putString("title","在线回放");
                                startActivity(AdvisoryActivity.class,bundle);
                            }
                        }
                    } else if(livePlayState == 1) {
                        //正在直播直接进直播间
                        String username= PreferencesUtils.getString(LiveDetailNewAct.this, Constant.USER_NAME_KEY);
                        username=TextUtils.isEmpty(username)?"Android用户":username;
                        enterLiveRoom(playCodeInfoEntity.getEntity().getMaterial().getRoomId(),playCodeInfoEntity.getEntity().getMaterial().getStudentCode(),username,playCodeInfoEntity.getLiveAccount());
                    }
                }
            }
        }

    }

    /**
     * Timestamps in epoch milliseconds, set in onPause and onRestart.
     */
    private long endTime, startTime;
    //时间格式化ss
    SimpleDateFormat format = new SimpleDateFormat("ss");
    /**
     * Empty until showDataSuccess finds a live catalog; it is sent as-is in the play-code request.
     */
    private String liveCatalogId="";
    /**
     * 更新学习时长
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateRecordDuration(Message msg) {
        /**
         * 播放时长
         */
        if ("StudyPlayRecord".equals(msg.obj)) {
            // arg1 carries the played time; only values of 30 or more are reported, and only with
            // a logged-in user, a course and a catalog, sent as finished.
            int time = msg.arg1;
            if (PreferencesUtils.getInt(mContext, Constant.USERIDKEY) > 0 && courseId > 0&&catalogId >0&&time>=30) {
                RecordStudyTools.getInstance().savePlayRecordFlow(String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(time), "LIVE", Constant.FINISH_YES,String.valueOf(courseId));
                Log.i("qqqqqqqq", "updateRecordDuration:直播退出调用学习和播放记录接口"+time);
            }

        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Marks when the page left the foreground; onRestart measures from this point.
        startTime=new Date().getTime();       //获取开始时间
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs only after the page was stopped, so time spent in the player, the live
        // room or another app counts. For example, 95,400 ms away reports "95", because integer
        // division drops the remainder. It is reported as not finished.
        endTime=new Date().getTime();       //获取结束时间
        long usetime=endTime-startTime;
        String formatTime = String.valueOf(usetime / 1000);
        if (PreferencesUtils.getInt(mContext, Constant.USERIDKEY) > 0 && courseId > 0&&catalogId >0) {
            RecordStudyTools.getInstance().savePlayRecordFlow(String.valueOf(courseId), String.valueOf(catalogId), formatTime, "LIVE", Constant.FINISH_NO,String.valueOf(courseId));
        }
    }

    @Override
    protected void reloadActivity() {

    }


    //点击咨询
    public void openAdvisory() {
        // Opens the consultation page in AdvisoryActivity without a title extra.
        if(!TextUtils.isEmpty(webUrl)){
            Bundle bundle = new Bundle();
            bundle.putString("WEB_URL",webUrl);
            startActivity(AdvisoryActivity.class,bundle);
        }else {
            showShortToast("暂时没有咨询");
        }
    }

    private void enterLiveRoom(String roomId, String token, String username, String liveAccount) {
        // The loading view stays until one of the login callbacks clears it on the UI thread.
        showLoadingView();
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setRoomId(roomId);
        // The live account from the play-code response is the DWLive user id, and the student code
        // is the viewer token.
        loginInfo.setUserId(liveAccount);
        loginInfo.setViewerName(username);
        loginInfo.setViewerToken(token);

        Log.i("wtf","roomId："+roomId);
        Log.i("wtf","liveId："+liveAccount);
        // Login parameters must be registered before startLogin, since the callbacks are attached
        // here.
        DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {
            @Override
            public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
                // UI work is posted to the main thread because the callback may run on another
                // thread; the room opens through an implicit intent with the LIVE_ROOM_TAG action
                // and the default category.
                runOnUiThread(() -> {
                    showContentView();
                });
                Intent intent = new Intent();
                intent.setAction(Address.LIVE_ROOM_TAG);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                startActivity(intent);
            }

            @Override
            public void onException(DWLiveException e) {
                runOnUiThread(() -> {
                    // On login failure the loading view is cleared, the user is told and stays on
                    // this page.
                    showContentView();
                    showShortToast("登录失败");
                });
                Log.i("wtf","登录失败"+e.getLocalizedMessage());
            }
        }, loginInfo);

        DWLive.getInstance().startLogin();

    }

    @Override
    public void onError(String message) {
        // Errors from the enter-room listener are only shown as a toast.
        showShortToast(message);
    }
}
