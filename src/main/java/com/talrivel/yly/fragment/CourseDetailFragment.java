/*
 * Displays one course's details and drives its enrolment button. initData asks the presenter for
 * the detail, and the presenter answers through showCourseDetailData, which fills the views and
 * sets the button text for guest, bought, free, member or package cases. That method also posts
 * EventBus messages for the hosting activity and other subscribers. For an unbought package
 * course, a tag list with a select-all checkbox keeps courseDatas, choosedDatas and the shown
 * price in step. Clicks go through setPlayer, which posts events, starts activation, creates free
 * or member orders, or opens order submission; coupons run as a list-fetch, dialog and take-coupon
 * loop.
 */
package com.talrivel.yly.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baijiayun.glide.Glide;
import com.baijiayun.glide.request.target.SimpleTarget;
import com.baijiayun.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.yly.R;
import com.talrivel.yly.activity.ActivationCourseActivity;
import com.talrivel.yly.activity.AdvisoryActivity;
import com.talrivel.yly.activity.CourseDetailActivity;
import com.talrivel.yly.activity.LoginActivity;
import com.talrivel.yly.activity.OpenMemberActivity;
import com.talrivel.yly.activity.SubmitOrderActivity;
import com.talrivel.yly.adapter.CourseDetailFlowLayoutAdapter;
import com.talrivel.yly.base.BaseFragment;
import com.talrivel.yly.contract.CourseDetailContract;
import com.talrivel.yly.entity.CourseCouponEntity;
import com.talrivel.yly.entity.CourseDetailEntity;
import com.talrivel.yly.entity.CourseDetailToOtherMessage;
import com.talrivel.yly.entity.CourseFrgToAcMessage;
import com.talrivel.yly.entity.PlayInfoEntity;
import com.talrivel.yly.presenter.CourseDetailPresenter;
import com.talrivel.yly.util.BundleFactory;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.MathUtils;
import com.talrivel.yly.util.PreferencesUtils;
import com.talrivel.yly.util.ToastUtil;
import com.talrivel.yly.widget.CourseCouponDialog;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @function: 课程详情fragment
 */

public class CourseDetailFragment extends BaseFragment<CourseDetailPresenter, CourseDetailEntity> implements CourseDetailContract.View {
    /**
     * Single shared instance handed out by getInstance; created on first request and then reused
     * for every caller.
     */
    private static CourseDetailFragment instance;
    private CourseDetailPresenter courseDetailPresenter;
    @BindView(R.id.course_detail_free_audition_rl)
    RelativeLayout courseDetailFreeAuditionRl;
    @BindView(R.id.course_detail_is_free)
    TextView courseDetailIsFree;
    @BindView(R.id.course_detail_validDay)
    TextView courseDetailValidDay;
    @BindView(R.id.course_detail_course_name)
    TextView courseDetailCourseName;
    @BindView(R.id.course_detail_teacher_list_view)
    RecyclerView courseTeacherListView;
    @BindView(R.id.course_detail_teachers)
    TextView courseTeachers;
    @BindView(R.id.course_detail_brief_content)
    TextView courseContent;
    @BindView(R.id.course_detail_service)
    TextView courseService;
    @BindView(R.id.course_detail_activity_list_view)
    RecyclerView courseActivityListView;

    @BindView(R.id.open_advisory)
    LinearLayout open_advisory;
    private boolean isClass;
    private Message message;
    private String classId;
    private String courseType;
    private int courseId;
    private String orderNo;
    private CourseDetailToOtherMessage courseDetailToOtherMessage;
    private CourseCouponDialog courseCouponDialog;

    @BindView(R.id.go_play)
    TextView goPlay;
    @BindView(R.id.tv_valid_time)
    TextView vaildTimeTv;
    @BindView(R.id.member_btn)
    LinearLayout memberBtn;
    @BindView(R.id.member_msg)
    TextView memberMsg;
    @BindView(R.id.all_study_num)
    TextView allStudyNum;
    @BindView(R.id.course_detail_update_to)
    TextView courseDetailUpdateTo;

    /**
     * 多个选择标签
     */
    @BindView(R.id.course_detail_tags_all)
    CheckBox tagsAllTv;
    @BindView(R.id.ly_allcourse)
    LinearLayout allLy;
    @BindView(R.id.ly_allcourse_tags)
    LinearLayout tagsLy;//多种选择布局
    @BindView(R.id.course_detail_tags)
    TagFlowLayout tagsView;

    @BindView(R.id.ly_vaild_day)
    LinearLayout vaildDayLy;

    private int courseNum;
    private int useNum;
    private boolean isbuy;
    private String consultationUrl;
    private boolean memberFlag;
    private CourseDetailFlowLayoutAdapter courseFlowLayoutAdapter;
    //为false时跳过一次全选框的回调（由点击标签引起的状态变化）
    private boolean isClickCheckAll = true;
    private String couseType_Package = "PACKAGE";

    /**
     * The class lock keeps two threads from each creating an instance; every caller gets the same
     * object, so its arguments and state are shared.
     */
    public static CourseDetailFragment getInstance() {
        synchronized (CourseDetailFragment.class) {
            if (instance == null) {
                instance = new CourseDetailFragment();
            }
        }
        return instance;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume, so the guest check in onViewClicked and showCourseDetailData
        // uses the id stored after returning from another screen such as LoginActivity.
        localUserId = PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY);
    }

    @Override
    public CourseDetailPresenter getPresenter() {
        // Each call builds a new presenter and keeps it in courseDetailPresenter, which initData,
        // the click handler and the coupon callbacks all use.
        courseDetailPresenter = new CourseDetailPresenter(getActivity());
        return courseDetailPresenter;
    }

    @Override
    protected void initView() {
        // Reads the launch arguments; a non-empty class id sets isClass, which later goes to
        // createFreeOrder, and classId itself goes to the order submission screen.
        courseId = getArguments().getInt(Constant.COURSEID);
        classId = getArguments().getString(Constant.CLASS_ID_KEY);
        if (!TextUtils.isEmpty(classId)) {
            isClass = true;
        } else {
            isClass = false;
        }
        courseType = getArguments().getString(Constant.COURSE_TYPE_KEY);
        orderNo = getArguments().getString(Constant.ORDER_NUM_KEY);

        // This Message is reused by setPlayer for the free, already-bought case (what 1101).
        message = new Message();
        message.what = 1101;
        // One message object is filled and posted sticky on each detail load, so fields from an
        // earlier load stay unless overwritten.
        courseDetailToOtherMessage = new CourseDetailToOtherMessage();
        courseDetailToOtherMessage.what = 120;

        // Teachers scroll sideways; nested scrolling is off for the activity list so it moves with
        // its scrolling parent instead of scrolling on its own.
        courseTeacherListView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        courseActivityListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        courseActivityListView.setNestedScrollingEnabled(false);
        courseCouponDialog = new CourseCouponDialog();

        // isClickCheckAll is false only while onTagClick runs computedPrice, whose setChecked call
        // would otherwise re-enter here; that single callback is skipped and the flag reset to
        // true.
        tagsAllTv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                Log.i("tags", isChecked + " isClickCheckAll::" + isClickCheckAll);
                if (!isClickCheckAll) {
                    isClickCheckAll = true;
                    return;
                }
                // Nothing happens when courseDatas is empty, that is, before a package course has
                // filled the tag list.
                if (courseDatas.size() > 0) {

                    if (isChecked == true) {
                        //选择所有
                        handlerCheckAllData();
                    } else {
                        // Unchecking clears the selection both in choosedDatas and in the tag
                        // view, and the button drops its price.
                        choosedDatas.clear();
                        courseFlowLayoutAdapter.setSelectedList();

                        goPlay.setText("立即报名");
                    }
                }
            }
        });
    }

    /**
     * 点击全部选择
     */
    void handlerCheckAllData() {
        // Builds the index array 0..n-1 (3 courses give {0,1,2}) to mark every tag selected,
        // copies all courses into choosedDatas, and shows the package price rather than the sum of
        // the parts.
        choosedDatas.clear();

        int[] chosed = new int[courseDatas.size()];
        for (int i = 0; i < courseDatas.size(); i++) {
            chosed[i] = i;
        }
        choosedDatas.addAll(courseDatas);
        courseFlowLayoutAdapter.setSelectedList(chosed);
        goPlay.setText("¥" + currentDetailTotalPrice + "立即报名");
    }

    @Override
    protected void initData(Bundle bundle) {
        // EventBus.register fails if the subscriber is already registered, hence the check; the
        // detail is only fetched while none is held yet, and later reloads come from updateAgain
        // or showBuyFeeResult.
        courseDetailPresenter.attachView(this, getActivity());
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (detailEntity == null) {
            courseDetailPresenter.getCourseDetail(String.valueOf(courseId));
        }
    }

    @Override
    protected void doRetry() {

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAgain(Message message) {
        // Only what 1104 triggers a reload of the course detail; other Message events are ignored
        // here.
        if (message.what == 1104) {
            Log.i("tag", "check..." + tagsAllTv.isChecked());
            courseDetailPresenter.getCourseDetail(String.valueOf(courseId));
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_coursedetail;
    }

    @Override
    protected int injectTarget() {
        return R.id.course_deail_stateView;
    }

    @OnClick({R.id.course_detail_free_audition_rl, R.id.go_play, R.id.member_btn, R.id.open_advisory, R.id.take_coupon})
    public void onViewClicked(View view) {
        // Every button first needs a logged-in user; a guest is sent to LoginActivity and nothing
        // else runs.
        if (localUserId == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
            return;
        }
        switch (view.getId()) {
            // The free-audition row and the main button share the same purchase or play flow.
            case R.id.course_detail_free_audition_rl:
            case R.id.go_play:
                setPlayer();
                break;
            case R.id.member_btn:
                startActivity(OpenMemberActivity.class);
                break;
            case R.id.open_advisory:
                // consultationUrl comes from the last loaded detail; it is empty until
                // showCourseDetailData has run.
                if (!TextUtils.isEmpty(consultationUrl)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("WEB_URL", consultationUrl);
                    startActivity(AdvisoryActivity.class, bundle);
                } else {
                    showShortToast("暂时没有咨询");
                }
                break;
            case R.id.take_coupon:
                // The loading view stays up until setCourseCoupon calls showContentView.
                showLoadingView();
                courseDetailPresenter.getCourseCouponList(String.valueOf(courseId));
                break;

        }
    }

    @Override
    public void showDataError(String errorMsg) {
        // An error whose text equals the logout string resource opens the activity's logout dialog
        // instead of a toast.
        if (getResources().getString(R.string.logout).equals(errorMsg)) {
            ((CourseDetailActivity) getActivity()).showLogoutDialog();
        } else {
            showShortToast(errorMsg);
        }
    }

    @Override
    public void showDataSuccess(CourseDetailEntity courseSectionEntity) {
    }

    @Override
    public void showCourseFeedBackData(CourseDetailEntity.FeedBackEntity feedBackEntity) {
        //反馈
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void applyResult() {
        showContentView();
    }

    @Override
    public void unRegisterSomething() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Latest loaded detail; null until the first showCourseDetailData, and setPlayer reads it on
     * every click.
     */
    private CourseDetailEntity.DetailEntity detailEntity;


    @Override
    public void showCourseDetailData(CourseDetailEntity.DetailEntity entity) {

        // A course that is offline (status other than 1) triggers the activity's off-line prompt
        // only when the user has not bought it.
        boolean bought = false;
        //是否购买
        if (entity.getEntity().getCourseBuyStatus() != null) {
            if (entity.getEntity().getCourseBuyStatus().isBuy()) {
                bought = true;
            }
        }

        if (entity.getEntity().getStatus() != 1 && bought == false) {
            //不是上线的，弹出来离线提示
            ((CourseDetailActivity)getActivity()).popOffLine();
        }

        // The activity's isFreeStr becomes "yes" only when a buy status exists and says free; a
        // missing buy status counts as "no".
        String details = entity.getEntity().getDetails();
        //default no
        if (entity.getEntity().getCourseBuyStatus() != null) {
            // Only a non-null buy status can mark the course free.
            if (entity.getEntity().getCourseBuyStatus().isFree()) {
                ((CourseDetailActivity) getActivity()).isFreeStr = "yes";
            } else {
                ((CourseDetailActivity) getActivity()).isFreeStr = "no";
            }
        } else {
            ((CourseDetailActivity) getActivity()).isFreeStr = "no";
        }
        consultationUrl = entity.getConsultationUrl();
        // The consultation URL is also copied to the activity's webUrl when the fragment is still
        // attached.
        if (getActivity() != null)
            ((CourseDetailActivity) getActivity()).webUrl = this.consultationUrl;
        // Html.fromHtml turns the HTML description into plain text for the message, while the full
        // HTML is rendered into courseContent further down.
        if (!TextUtils.isEmpty(details)) {
            //课程简介
            courseDetailToOtherMessage.courseDes = String.valueOf(Html.fromHtml(details));
        }
        // The image URL is only set when an image map exists, otherwise the value from an earlier
        // load stays.
        if (entity.getEntity().getImageMap() != null)
            courseDetailToOtherMessage.courseImageUrl = entity.getEntity().getImageMap().getMobileUrlMap().getSmall();
        courseDetailToOtherMessage.courseName = entity.getEntity().getCourseName();
        courseDetailToOtherMessage.shareUrl = entity.getShareUrl();
        if (entity.getEntity().getCourseBuyStatus() != null) {
            if (entity.getEntity().getCourseBuyStatus().getRecord() != null)
                courseDetailToOtherMessage.orderNo = entity.getEntity().getCourseBuyStatus().getRecord().getOrderNo();
        }
        // Posted sticky so subscribers that register after this load still receive the latest
        // course name, description, image, share URL and order number.
        EventBus.getDefault().postSticky(courseDetailToOtherMessage);
        detailEntity = entity;

        // isbuy only changes when a buy status is present; otherwise it keeps its previous value.
        if (detailEntity.getEntity().getCourseBuyStatus() != null) {
            isbuy = detailEntity.getEntity().getCourseBuyStatus().isBuy();
        }
        /**
         * 游客模式
         */
        if (localUserId == Constant.USERDEFAULTID) {
            // Guest mode: free courses show free sign-up; when sealSwitch is 2 and the course is a
            // member course, the button offers membership and memberFlag is set; anything else
            // shows the settlement price.
            if (detailEntity.getEntity().getCourseBuyStatus() != null && this.detailEntity.getEntity().getCourseBuyStatus().isFree()) {
                this.goPlay.setText("免费报名");
            } else {
                if (entity.getSealSwitch() == 2) {
                    //会员课程
                    if (entity.getEntity().getMemberCourse() == 1) {
                        this.goPlay.setText("会员课程\n立即开通学习");
                        memberFlag = true;
                    } else {
                        goPlay.setText("¥" + entity.getEntity().getSettlementPrice() + "立即报名");
                    }
                } else {
                    goPlay.setText("¥" + entity.getEntity().getSettlementPrice() + "立即报名");
                }
            }
        } else {
            //非游客模式
            //已购买
            if (isbuy) {
                // Bought package courses whose record status is 0 still need activation; every
                // other bought course shows "start learning" and posts a 1102 message carrying its
                // order number and the question teacher's id.
                if (detailEntity.getEntity().isPackageX()) {
                    //套餐模式
                    if (detailEntity.getEntity().getCourseBuyStatus() != null && this.detailEntity.getEntity().getCourseBuyStatus().getRecord().getStatus() == 0) {
                        goPlay.setText("立即激活");
                    } else {
                        goPlay.setText("立即学习");
                        goPlay.setBackgroundResource(R.color.col_3ec89f);
                        // handleTeacherList yields 0 when no teacher takes questions.
                        int teacherId = handleTeacherList(entity.getEntity().getTeacherList());
                        CourseFrgToAcMessage courseFrgToAcMessage = new CourseFrgToAcMessage();

                        courseFrgToAcMessage.orderNo = entity.getEntity().getCourseBuyStatus().getRecord().getOrderNo();
                        courseFrgToAcMessage.what = 1102;
                        courseFrgToAcMessage.teacherId = teacherId;
                        EventBus.getDefault().post(courseFrgToAcMessage);
                    }

                } else {
                    //非套餐
                    goPlay.setText("立即学习");
                    goPlay.setBackgroundResource(R.color.col_3ec89f);
                    int teacherId = handleTeacherList(entity.getEntity().getTeacherList());
                    CourseFrgToAcMessage courseFrgToAcMessage = new CourseFrgToAcMessage();
                    courseFrgToAcMessage.orderNo = entity.getEntity().getCourseBuyStatus().getRecord().getOrderNo();
                    courseFrgToAcMessage.what = 1102;
                    courseFrgToAcMessage.teacherId = teacherId;
                    EventBus.getDefault().post(courseFrgToAcMessage);
                }


            } else {
                //未购买
                if (detailEntity.getEntity().getCourseBuyStatus() != null && this.detailEntity.getEntity().getCourseBuyStatus().isFree()) {
                    // Logged in and not bought: free courses show free sign-up; otherwise the
                    // package tag list is built when the course type key is PACKAGE, and the
                    // member and price rules then set the button text.
                    goPlay.setText("免费报名");
                } else {
                    if (detailEntity.getEntity().getCourseTypeKey().equals(couseType_Package)) {
                        //套餐课程
                        courseDatas.clear();
                        // courseDatas is cleared before refilling, so a reload does not append the
                        // same sub-courses twice.
                        tagsLy.setVisibility(View.VISIBLE);
                        allLy.setVisibility(View.VISIBLE);
                        // The package's own settlement price is the total shown when every
                        // sub-course is selected.
                        currentDetailTotalPrice = detailEntity.getEntity().getSettlementPrice();
                        List<CourseDetailEntity.DetailEntity.EntityBean.PackageCourseListBeanX> packageCourseListBeanXSList = detailEntity.getEntity().getPackageCourseList();
                        for (int i = 0; i < packageCourseListBeanXSList.size(); i++) {
                            courseDatas.add(packageCourseListBeanXSList.get(i).getCourse());
                        }
                        // Tag position i maps to courseDatas.get(i), the order the package list
                        // returned them in.
                        courseFlowLayoutAdapter = new CourseDetailFlowLayoutAdapter(courseDatas, tagsView);

                        tagsView.setAdapter(courseFlowLayoutAdapter);
                        tagsView.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                            @Override
                            public boolean onTagClick(View view, int position, FlowLayout parent) {
                                // The flag is lowered before computedPrice so the checkbox
                                // callback it causes is skipped, and raised again afterwards in
                                // case setChecked left the state unchanged and fired no callback.
                                isClickCheckAll = false;

                                String tag = courseDatas.get(position).getCourseName() + " " + courseDatas.get(position).getSettlementPrice();
                                Log.i("tag", position + " 点击标签 " + tag);
                                computedPrice();
                                isClickCheckAll = true;
                                return true;
                            }
                        });
                        //默认全部选择
                        tagsAllTv.setChecked(true);

                        // setChecked(true) fires no callback when the box was already checked, as
                        // on a reload, so the full selection is applied directly; if the callback
                        // did fire, running this again is harmless because it clears first.
                        handlerCheckAllData();

                    } else {
                        tagsLy.setVisibility(View.GONE);
                        allLy.setVisibility(View.GONE);
                    }

                    // This text replaces the one set by handlerCheckAllData; for packages both
                    // show the same settlement price.
                    if (entity.getSealSwitch() == 2) {
                        //会员课程
                        if (entity.getEntity().getMemberCourse() == 1) {
                            goPlay.setText("会员课程\n立即开通学习");
                            memberFlag = true;
                        } else {
                            goPlay.setText("¥" + entity.getEntity().getSettlementPrice() + "立即报名");
                        }
                    } else {
                        goPlay.setText("¥" + entity.getEntity().getSettlementPrice() + "立即报名");
                    }

                }
            }
        }

        // Any sealSwitch other than 1 shows the member button; its text depends on whether the buy
        // status reports isMemberBut.
        if (entity.getSealSwitch() != 1) {//会员
            memberBtn.setVisibility(View.VISIBLE);
            if (entity.getEntity().getCourseBuyStatus() != null && entity.getEntity().getCourseBuyStatus().isMemberBut()) {
                memberMsg.setText("开通会员,即可拥有该课程,点击立即开通!");
            } else {
                memberMsg.setText("会员可享受更多权益,点击续费会员!");
            }
        }

        courseDetailCourseName.setText(this.detailEntity.getEntity().getCourseName());

        if (this.detailEntity.getEntity().getTeacherList() != null) {
            courseTeacherListView.setAdapter(new TeacherHeaderAdapter(this.detailEntity.getEntity().getTeacherList()));
            // Names are joined with one space between them, e.g. three teachers give "A B C".
            StringBuilder teachers = new StringBuilder();
            for (int i = 0, size = this.detailEntity.getEntity().getTeacherList().size(); i < size; i++) {
                if (!TextUtils.isEmpty(teachers)) {
                    teachers.append(" ");
                    teachers.append(this.detailEntity.getEntity().getTeacherList().get(i).getTeacherName());
                } else {
                    teachers.append(this.detailEntity.getEntity().getTeacherList().get(i).getTeacherName());
                }
            }
            courseTeachers.setText(teachers);
        }

        //课程详情
        if (!TextUtils.isEmpty(details)) {
            // RichText renders the HTML details, images included, into courseContent.
            RichText.from(details).into(courseContent);
        }
        // Course and use counts go to the order submission screen; if reading them throws, the
        // trace is printed and earlier values stay.
        try {
            courseNum = this.detailEntity.getEntity().getCourseNum();
            useNum = this.detailEntity.getEntity().getUseNum();
        } catch (Exception e) {
            e.printStackTrace();
        }


        courseService.setText("· " + this.detailEntity.getEntity().getCourseService());
        // With no activities, one placeholder row reading "暂无活动" is shown instead of an empty
        // list.
        if (this.detailEntity.getCourseInfoActivity() == null || this.detailEntity.getCourseInfoActivity().isEmpty()) {
            CourseDetailEntity.DetailEntity.CourseInfoActivityBean activityBean = new CourseDetailEntity.DetailEntity.CourseInfoActivityBean();
            activityBean.setActivityName("暂无活动");
            List<CourseDetailEntity.DetailEntity.CourseInfoActivityBean> activityBeanList = new ArrayList<>();
            activityBeanList.add(activityBean);
            courseActivityListView.setAdapter(new ActivityAdapter(activityBeanList));
        } else {
            courseActivityListView.setAdapter(new ActivityAdapter(this.detailEntity.getCourseInfoActivity()));
        }

        if (entity.getEntity().getCourseProfile() != null) {
            // The learner count is the initial count plus real purchases, e.g. 100 and 25 give
            // "共有125人在学习此课程".
            allStudyNum.setText("共有" + (entity.getEntity().getInitBuyNum() + entity.getEntity().getCourseProfile().getBuyCount()) + "人在学习此课程");
        }

    }

    /**
     * 套餐课程总价计算
     */
    double currentDetailTotalPrice = 0.0;
    /**
     * Sub-courses of the current package, indexed the same way as the tags.
     */
    List<CourseDetailEntity.DetailEntity.EntityBean.PackageCourseListBeanX.CourseBeanXX> courseDatas = new ArrayList<>();
    /**
     * The selected sub-courses; setPlayer builds the order string from this list.
     */
    List<CourseDetailEntity.DetailEntity.EntityBean.PackageCourseListBeanX.CourseBeanXX> choosedDatas = new ArrayList<>();

    /**
     * All tags selected shows the package price and checks the box; otherwise the selected prices
     * are summed with MathUtils.add, e.g. indexes {0,2} at 30.0 and 20.5 give "¥50.5立即报名", and no
     * selection gives "¥0.0立即报名".
     */
    void computedPrice() {
        choosedDatas.clear();
        final Set<Integer> indexSet = tagsView.getSelectedList();
        double total = 0.0;
        if (indexSet.size() == courseDatas.size()) {
            //全选
            total = currentDetailTotalPrice;
            // These setChecked calls happen while isClickCheckAll is false, so the checkbox
            // listener ignores them.
            tagsAllTv.setChecked(true);
            choosedDatas.addAll(courseDatas);
        } else {
            tagsAllTv.setChecked(false);
            if (courseDatas.size() > 0)
                for (Integer index : indexSet) {
                    total = MathUtils.add(total, courseDatas.get(index).getSettlementPrice());
                    choosedDatas.add(courseDatas.get(index));
                }
        }
        goPlay.setText("¥" + total + "立即报名");

    }

    /**
     * Returns the id of the first teacher whose isQuestion is 1, or 0 for a null list or when none
     * matches.
     */
    private int handleTeacherList(List<CourseDetailEntity.DetailEntity.EntityBean.TeacherListBeanX> teacherList) {

        if (teacherList != null) {
            for (CourseDetailEntity.DetailEntity.EntityBean.TeacherListBeanX data : teacherList) {
                if (data.getIsQuestion() == 1) {
                    return data.getId();
                }
            }
        }
        return 0;
    }


    /*设置优惠券列表数据*/
    @Override
    public void setCourseCoupon(List<CourseCouponEntity.EntityBean> couponEntities) {
        // Closes the loading state opened by the take-coupon click.
        showContentView();
        // The first call with coupons sets the take-coupon callback and shows the dialog. While the dialog is
        // visible, later calls, such as after taking a coupon, only replace its data.
        if (!courseCouponDialog.isVisible() && !couponEntities.isEmpty()) {
            courseCouponDialog.setCouponData(couponEntities);
            courseCouponDialog.setOnTakeCouponListener(couponId -> courseDetailPresenter.takeCourseCoupon(couponId));
            courseCouponDialog.show(getFragmentManager(), "CourseCouponDialog");
        } else {
            courseCouponDialog.setCouponData(couponEntities);
        }
    }

    /*领取优惠券成功*/
    @Override
    public void takeCouponSuccess() {
        // Fetching the list again feeds setCourseCoupon, which updates the still-visible dialog.
        courseDetailPresenter.getCourseCouponList(String.valueOf(courseId));
    }


    @Override
    public void showBuyFeeResult(boolean success) {
        // A failed free order reloads the detail; success shows a toast and closes the hosting
        // activity.
        if (!success) {
            courseDetailPresenter.getCourseDetail(String.valueOf(courseId));
        } else {
            //免费购买成功
            ToastUtil.showShort("报名成功，快去加入班级吧");
            getActivity().finish();
        }
    }

    @Override
    public void onPlayCodeSuccess(PlayInfoEntity playInfoEntity) {

    }

    /**
     * Bought and activated courses post a Message (1101 with isbuy when free, 1102 with the order
     * number when paid); bought but not activated opens activation with the record id, course name
     * and id; not bought goes on to build an order string.
     */
    private void setPlayer() {
        //已经购买
        if (isbuy) {
            //已激活
            if (detailEntity.getEntity().getCourseBuyStatus().getRecord().getStatus() == 1) {
                // Record status 1 counts as activated; any other status goes to activation.
                if (detailEntity.getEntity().getCourseBuyStatus().isFree()) {
                    //免费
                    message.what = 1101;
                    message.obj = isbuy;
                    EventBus.getDefault().post(message);
                } else {
                    Message message = new Message();
                    message.obj = detailEntity.getEntity().getCourseBuyStatus().getRecord().getOrderNo();
                    message.what = 1102;
                    EventBus.getDefault().post(message);
                }
            } else {
                //未激活
                Intent intent = new Intent();
                intent.putExtra(Constant.ORDER_NUM, detailEntity.getEntity().getCourseBuyStatus().getRecord().getId());
                intent.putExtra(Constant.COURSE_NAME, detailEntity.getEntity().getCourseName());
                intent.putExtra(Constant.COURSEID, courseId);
                intent.setClass(getActivity(), ActivationCourseActivity.class);
                startActivity(intent);
            }
        } else {
            //未购买
            StringBuilder courseDatas = new StringBuilder();

            // The package check uses the courseType argument, while showCourseDetailData decided
            // on the detail's course type key.
            if (courseType.equals(couseType_Package)) {
                //套餐课程 拼接所有勾选的课程
                for (int i = 0; i < choosedDatas.size(); i++) {
                    // Each chosen course becomes "courseId@packageId-type-1", joined by commas,
                    // e.g. ids 11 and 12 in package 5 give "11@5-T-1,12@5-T-1" with T being
                    // Constant.ORDER_COURSE.
                    courseDatas.append(choosedDatas.get(i).getId());//课程id
                    courseDatas.append("@");
                    courseDatas.append(this.courseId);//商品id
                    courseDatas.append("-");
                    courseDatas.append(Constant.ORDER_COURSE);//课程类型
                    courseDatas.append("-");
                    courseDatas.append("1");
                    if (i != choosedDatas.size() - 1) {
                        courseDatas.append(",");
                    }

                }

            } else {
                //普通课程
                courseDatas.append(this.courseId);//商品id
                // A plain course is a single "courseId-type-1" entry.
                courseDatas.append("-");
                courseDatas.append(Constant.ORDER_COURSE);//课程类型
                courseDatas.append("-");
                courseDatas.append("1");
            }

            Log.i("tag", courseType + "   pp:" + courseDatas.toString() + " chosed:" + choosedDatas.size());

            // memberFlag means the button offered membership: members get a MEMBER free order,
            // others are sent to open membership.
            if (memberFlag) {
                //是否下的是会员课
                if (detailEntity.getEntity().getCourseBuyStatus().isMember()) {
                    // isClass tells the presenter whether the course was opened from a class.
                    mPresenter.createFreeOrder("MEMBER", courseDatas.toString(), "APP", isClass);
                } else {
                    startActivity(OpenMemberActivity.class);
                }
            } else {
                //不是会员课
                if (detailEntity.getEntity() != null) {
                    // Free courses get a FREE order; paid ones go to SubmitOrderActivity with the
                    // course, type, order string, counts and class id.
                    if (detailEntity.getEntity().getCourseBuyStatus() != null && detailEntity.getEntity().getCourseBuyStatus().isFree()) {
                        mPresenter.createFreeOrder("FREE", courseDatas.toString(), "APP", isClass);
                    } else {
                        // A package with no selected course gives an empty string, so the user is
                        // asked to pick at least one instead of opening the order screen.
                        if (!courseType.equals(couseType_Package) || (!courseDatas.toString().equals(""))) {
                            startActivity(SubmitOrderActivity.class, BundleFactory.builder().putData(Constant.COURSEID, courseId).putData(Constant.COURSE_TYPE_KEY, courseType).putData("courseDatas", courseDatas.toString()).putData(Constant.COURSE_NUM, courseNum).putData(Constant.USE_NUM, useNum).putData(Constant.CLASS_ID_KEY, classId).putData(Constant.ORDER_TYPE_KEY, Constant.ORDER_COURSE).end());

                        } else {
                            ToastUtil.showShort("至少选择一个课程");
                        }
                    }
                }
            }


        }

    }

    /**
     * Shows teacher avatars in the horizontal list; each avatar except the last gets a -10 right
     * margin so neighbours overlap.
     */
    private static class TeacherHeaderAdapter extends BaseQuickAdapter<CourseDetailEntity.DetailEntity.EntityBean.TeacherListBeanX, BaseViewHolder> {

        public TeacherHeaderAdapter(@Nullable List<CourseDetailEntity.DetailEntity.EntityBean.TeacherListBeanX> data) {
            super(R.layout.layout_item_course_teacher_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CourseDetailEntity.DetailEntity.EntityBean.TeacherListBeanX item) {

            // The avatar comes from the large mobile image URL.
            ImageView image = helper.getView(R.id.item_course_teacher_image);
            //设置老师头像
            Glide.with(mContext).load(item.getImageMap().getMobileUrlMap().getLarge()).into(image);

            // Margins are set in both branches because recycled views may carry the other margin
            // from a previous position.
            if (helper.getLayoutPosition() == getData().size() - 1) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) image.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, 0);
                image.setLayoutParams(layoutParams);
            } else {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) image.getLayoutParams();
                layoutParams.setMargins(0, 0, -10, 0);
                image.setLayoutParams(layoutParams);
            }

        }
    }

    /**
     * Lists course activities, one name per row with a "· " prefix.
     */
    private static class ActivityAdapter extends BaseQuickAdapter<CourseDetailEntity.DetailEntity.CourseInfoActivityBean, BaseViewHolder> {

        public ActivityAdapter(@Nullable List<CourseDetailEntity.DetailEntity.CourseInfoActivityBean> data) {
            super(R.layout.layout_item_course_activity_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CourseDetailEntity.DetailEntity.CourseInfoActivityBean item) {

            // The placeholder built when there are no activities shows here as "· 暂无活动".
            helper.setText(R.id.item_course_activity_name, "· " + item.getActivityName());
        }
    }

    /**
     * Supplies inline images for Html text: an empty LevelListDrawable is returned at once and
     * filled when Glide finishes loading the bitmap.
     */
    private class MImageGetter implements Html.ImageGetter {

        @Override
        public Drawable getDrawable(String source) {
            final LevelListDrawable draw = new LevelListDrawable();
            // Glide loads the source as a Bitmap asynchronously, so getDrawable returns before any
            // image is available.
            Glide.with(getContext())
                    .asBitmap()
                    .load(source)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            if (resource != null) {
                                // The bitmap goes in at level 1, and only switching to level 1
                                // below makes it visible.
                                BitmapDrawable bitmapDrawable = new BitmapDrawable(resource);
                                draw.addLevel(1, 1, bitmapDrawable);
                                //重置drawable大小和位置
                                draw.setBounds(0, 0, courseContent.getWidth(), resource.getHeight());
                                // Bounds use the TextView's current width and the bitmap's own
                                // height, so the image is stretched to the text width without
                                // keeping its aspect ratio.
                                draw.setLevel(1);
                                courseContent.invalidate();
                                // Setting the same text again makes the TextView lay out once
                                // more, so the new drawable bounds take effect.
                                courseContent.setText(courseContent.getText());
                            }
                        }
                    });
            return draw;
        }
    }
}
