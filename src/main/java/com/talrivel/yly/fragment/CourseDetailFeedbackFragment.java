/*
 * Shows a paged list of course feedback entries under a header holding the total count, with
 * buttons for download, feedback, questions, sharing and consulting. getInstance hands out one
 * shared instance. initView reads the course arguments and wires the pull-to-refresh layout, then
 * initData attaches the presenter and asks for page 1. The presenter answers through
 * showCourseFeedBackData, showDataError or applyResult. EventBus events keep the chosen chapter,
 * question permission, share data and directory data current, and a chapter change or refresh
 * event restarts paging at page 1; currentPage, isLoadMore, catalogId and mDataList are shared by
 * all these paths.
 */
package com.talrivel.yly.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.yly.R;
import com.talrivel.yly.activity.AdvisoryActivity;
import com.talrivel.yly.activity.CourseDetailActivity;
import com.talrivel.yly.activity.DownloadSelectActivity;
import com.talrivel.yly.activity.LoginActivity;
import com.talrivel.yly.activity.PutQuestionActivity;
import com.talrivel.yly.adapter.CourseDetailFeedBackAdapter;
import com.talrivel.yly.base.BaseFragment;
import com.talrivel.yly.contract.CourseDetailContract;
import com.talrivel.yly.entity.CourseCouponEntity;
import com.talrivel.yly.entity.CourseDetailEntity;
import com.talrivel.yly.entity.CourseDetailToOtherMessage;
import com.talrivel.yly.entity.DirectoryMessage;
import com.talrivel.yly.entity.PlayInfoEntity;
import com.talrivel.yly.entity.RefreshCourseFeedBackEvent;
import com.talrivel.yly.entity.UpdateQusEvent;
import com.talrivel.yly.main.LiveDetailNewAct;
import com.talrivel.yly.presenter.CourseDetailPresenter;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.PreferencesUtils;
import com.talrivel.yly.util.RefreshUtil;
import com.talrivel.yly.util.ToastUtil;
import com.talrivel.yly.widget.BottomDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:  全部评价
 */

public class CourseDetailFeedbackFragment extends BaseFragment<CourseDetailPresenter,CourseDetailEntity> implements CourseDetailContract.View, BGARefreshLayout.BGARefreshLayoutDelegate, BaseQuickAdapter.OnItemClickListener
{
    @BindView(R.id.course_detail_directory_download_rbt)
    RadioButton courseDetailDirectoryDownloadRbt;
    @BindView(R.id.course_detail_directory_feedback_rbt)
    RadioButton courseDetailDirectoryFeedbackRbt;
    @BindView(R.id.include_ll_below)
    LinearLayout llBelow;
    @BindView(R.id.ll_top)
    RadioGroup radioGroup;
    @BindView(R.id.course_detail_directory_share_rbt)
    RadioButton courseDetailDirectoryShareRbt;
    @BindView(R.id.course_deail_feedback_refresh)
    BGARefreshLayout courseDeailFeedbackRefresh;
    /**
     * Set by getPresenter. initData and every reload path call through this field, so getPresenter
     * must have run before them.
     */
    private CourseDetailPresenter courseDetailPresenter;
    private CourseDetailFeedBackAdapter courseDeailFeedbackAdapter;
    private TextView feedbackNum;
    private View headView;
    /**
     * The list handed to the adapter. Rows are appended here and the adapter is then told to
     * redraw, so both work on the same list object.
     */
    private ArrayList<CourseDetailEntity.FeedBackEntity.EntityBean.ListBean> mDataList;
    @BindView(R.id.all_feedback_recyclerView)
    RecyclerView allFeedbackRecyclerView;
    /**
     * The page number sent with the next comment request. It starts at 1 and goes back to 1
     * whenever the list is cleared.
     */
    private int currentPage = 1;
    private static CourseDetailFeedbackFragment instance;
    private int courseId;
    /**
     * Directory position of the chosen chapter, taken from arg1 of a catalog message and passed on
     * to the download screen.
     */
    private int index;
    /**
     * The chosen chapter id as text. It stays null until a chapter event arrives, and the feedback
     * and question buttons refuse to act while it is empty or below 1.
     */
    private String catalogId;
    /**
     * 0 means the chapter forbids questions. Any other value is the teacher id plus one, so
     * teacher 7 is stored as 8.
     */
    private int isQa;
    private String courseType;
    /**
     * Once true, onBGARefreshLayoutBeginLoadingMore stops asking for more pages until a refresh or
     * a chapter change sets it back to false.
     */
    private boolean isLoadMore;
    private CourseDetailEntity.DirectoryEntity directoryEntity;
    private CourseDetailToOtherMessage courseDetailToOtherMessage;
    /**
     * Set only when the fragment was opened from LiveDetailNewAct. The rb_feedback and rb_share
     * clicks call it.
     */
    private LiveDetailNewAct activity;
    /**
     * Creates the single shared instance lazily under the class lock, so two threads calling at
     * once still get the same object. All the state above therefore outlives any one view.
     */
    public static CourseDetailFeedbackFragment getInstance()
    {
        synchronized (CourseDetailFeedbackFragment.class) {
            if (instance == null) {
                instance = new CourseDetailFeedbackFragment();
            }
        }
        return instance;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume so a login made in another screen is seen by the click handlers,
        // which compare it with Constant.USERDEFAULTID.
        localUserId = PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY);
    }

    @Override
    public CourseDetailPresenter getPresenter()
    {
        // A new presenter is built on every call and replaces the stored one.
        courseDetailPresenter = new CourseDetailPresenter(getActivity());
        return courseDetailPresenter;
    }

    /**
     * Sticky, so a share message posted before this fragment registered is still delivered at
     * registration. Only messages with what 120 are kept, for the share and download buttons.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getShareInfo(CourseDetailToOtherMessage courseDetailToOtherMessage)
    {
        if (courseDetailToOtherMessage.what == 120) {
            this.courseDetailToOtherMessage = courseDetailToOtherMessage;
        }
    }

    @Override
    protected void initView()
    {
        // EventBus rejects registering the same subscriber twice, and the shared instance can pass
        // through initView more than once, hence the guard.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // getInt yields 0 when the key is absent. The course type falls back to an empty string,
        // so the later equals call always has a non-null receiver.
        courseId = getArguments().getInt(Constant.COURSEID);
        courseType = getArguments().getString(Constant.COURSE_TYPE_KEY, "");
        String fromObj = getArguments().getString("from");
        // When opened from the live page, the bottom bar is hidden and the radio group of consult,
        // feedback and share buttons is shown instead.
        if ("LiveDetailNewAct".equals(fromObj)) {
            activity = (LiveDetailNewAct) getActivity();
            llBelow.setVisibility(View.GONE);
            radioGroup.setVisibility(View.VISIBLE);
        }
        BGAMeiTuanRefreshViewHolder
                refreshViewHolder = RefreshUtil.getRefreshHolder(true);
        courseDeailFeedbackRefresh.setRefreshViewHolder(refreshViewHolder);
        // The fragment itself receives the refresh and load-more callbacks below.
        courseDeailFeedbackRefresh.setDelegate(this);
        allFeedbackRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL,
                false));
    }

    private void initHead()
    {
        View headerView = getHeaderView();
        courseDeailFeedbackAdapter.addHeaderView(headerView);
    }

    private View getHeaderView()
    {
        // The parent is passed only for layout parameters. attachToRoot is false because the
        // adapter adds the header itself.
        headView = getActivity().getLayoutInflater()
                .inflate(R.layout.head_allfeedback,
                        (ViewGroup) allFeedbackRecyclerView.getParent(),
                        false);
        // Kept so showCourseFeedBackData can write the total count into the header.
        feedbackNum = ((TextView) headView.findViewById(R.id.feedbackNum));
        return headView;
    }

    @Override
    protected void initData(Bundle savedInstanceState)
    {
        courseDetailPresenter.attachView(this, getActivity());
        // On the shared instance the list and adapter are created once. Each new view gets the
        // adapter again and requests the first page.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        if (courseDeailFeedbackAdapter == null) {
            courseDeailFeedbackAdapter = new CourseDetailFeedBackAdapter(R.layout
                    .item_feed_back, mDataList,getContext());
            courseDeailFeedbackAdapter.setOnItemClickListener(this);
            initHead();//添加头
            courseDeailFeedbackAdapter.openLoadAnimation(Constant.GLOPBALLANIMA);
            courseDeailFeedbackAdapter.isFirstOnly(false);
            courseDeailFeedbackAdapter.setNotDoAnimationCount(3);
        }
        else {
            currentPage = 1;
            isLoadMore = false;
            mDataList.clear();
        }
        // The adapter is set again on every call because each new view has a fresh RecyclerView.
        allFeedbackRecyclerView.setAdapter(courseDeailFeedbackAdapter);
        // catalogId stays null until a chapter event has arrived, and it is passed through as null
        // in that case.
        courseDetailPresenter.getCourseComment(String.valueOf(courseId),
                catalogId == null ? null : catalogId,
                String.valueOf(currentPage));
    }

    /**
     * 所有评价
     *
     * @param entity
     */
    @Override
    public void showCourseFeedBackData(CourseDetailEntity.FeedBackEntity entity)
    {
        // containsAll on an empty incoming list is true, so an empty page adds nothing. A page
        // whose rows all equal rows already held is also skipped, while a page with any new row is
        // appended whole.
        if (!mDataList.containsAll(entity.getEntity().getList())) {
            mDataList.addAll(entity.getEntity().getList());
            courseDeailFeedbackAdapter.notifyDataSetChanged();
        }
        else {
            courseDeailFeedbackAdapter.notifyDataSetChanged();
        }

        // The total comes from the response, not from the list size, so a size of 12 shows as
        // "(12)".
        feedbackNum.setText("(" + entity.getEntity().getSize() + ")");
        // Both states are ended because this one callback answers both a refresh and a load-more.
        courseDeailFeedbackRefresh.endRefreshing();
        courseDeailFeedbackRefresh.endLoadingMore();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getParentActivityData(DirectoryMessage message)
    {
        // Only what 21 carries the directory data that the download button forwards.
        if (message.what == 21) {
            directoryEntity = message.directoryEntity;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshEvent(RefreshCourseFeedBackEvent event)
    {
        // A null adapter means initData has not run yet. A sticky event delivered at the first
        // registration in initView is therefore ignored rather than starting a reload.
        if (courseDeailFeedbackAdapter != null) {
            if (mDataList != null) {
                mDataList.clear();
            }
            currentPage = 1;
            isLoadMore = false;
            // Page 1 is requested directly, since currentPage was just reset to the same value.
            courseDetailPresenter.getCourseComment(String.valueOf(courseId),
                    catalogId == null ? null : catalogId,
                    String.valueOf(1));
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position)
    {
    }

    @Override
    public void setAdapter()
    {
    }

    @OnClick({
            R.id.course_detail_directory_download_rbt,
            R.id.course_detail_directory_feedback_rbt,
            R.id.course_detail_directory_question_rbt,
            R.id.course_detail_directory_share_rbt,
            R.id.rb_consult,
            R.id.rb_feedback,
            R.id.rb_share,
            R.id.course_detail_directory_advisory})
    public void onViewClicked(View view)
    {
        // Buttons that need a signed-in user first compare localUserId with the default id. If
        // they match, the login screen opens with bundleHere instead.
        switch (view.getId()) {
            case R.id.course_detail_directory_download_rbt: {//下载
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt(Constant.
                        COURSEID, courseId);
                // directoryEntity and the order number stay null until their sticky events arrive,
                // and null is passed on as is.
                bundle.putSerializable(Constant.COURSE_DIR_DATA, directoryEntity);
                bundle.putInt(Constant.COURSE_DIR_INDEX, index);
                bundle.putString(Constant.ORDER_NUM_KEY,
                        courseDetailToOtherMessage == null ? null : courseDetailToOtherMessage.orderNo);
                startActivity(DownloadSelectActivity.class, bundle);
            }
            break;
            case R.id.rb_consult: {
                // This button needs the host to be LiveDetailNewAct, or the cast throws
                // ClassCastException.
                LiveDetailNewAct a = (LiveDetailNewAct) getActivity();
                a.openAdvisory();
            }
            break;
            case R.id.rb_feedback://反馈
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                    return;
                }
                // activity is set only in initView's live-page branch.
                activity.feedback();
                break;
            case R.id.course_detail_directory_feedback_rbt: {//反馈
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                    return;
                }
                // catalogId is always built from an int in this class, so parseInt sees a number.
                // A value of 0 or less means no real chapter is chosen.
                if (TextUtils.isEmpty(catalogId) || Integer.parseInt(catalogId) < 1) {
                    showShortToast("请选择章节后再评价!");
                    return;
                }
                ((CourseDetailActivity) getActivity()).feedback();
            }
            break;
            case R.id.rb_share://分享
                activity.share();
                break;
            case R.id.course_detail_directory_question_rbt: {//提问
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                    return;
                }
                if (TextUtils.isEmpty(catalogId) || Integer.parseInt(catalogId) < 1) {
                    showShortToast("请选择章节后再提问!");
                    return;
                }
                if (isQa == 0) {
                    showShortToast("该章节不允许提问!");
                    return;
                }
                CourseDetailActivity a = (CourseDetailActivity) getActivity();
                Intent intent = new Intent();
                intent.setClass(getActivity(), PutQuestionActivity.class);
                // Subtracting one undoes the isQa encoding, so a stored 8 sends teacher id 7.
                intent.putExtra(Constant.TEACHERID_KEY, isQa - 1);
                // For a package, the courseId extra carries the host's packCourseId and the
                // packageId extra carries the host's courseId. Otherwise only the host's courseId
                // is sent.
                if (courseType.equals("PACKAGE")) {//如果是套餐就传套餐id
                    intent.putExtra("courseId", a.packCourseId);
                    intent.putExtra("packageId", a.courseId);
                }
                else {
                    intent.putExtra("courseId", a.courseId);
                }
                intent.putExtra("catalogId", catalogId);
                startActivity(intent);
            }
            break;
            case R.id.course_detail_directory_share_rbt: {//分享
                // Without the sticky share message there is nothing to share, so the tap does
                // nothing.
                if (courseDetailToOtherMessage != null) {
                    BottomDialog dialog =
                            new BottomDialog(courseDetailToOtherMessage.shareUrl,
                                    courseDetailToOtherMessage.courseName
                                    , courseDetailToOtherMessage.courseDes, courseDetailToOtherMessage
                                    .courseImageUrl);
                    dialog.show(getActivity(), 0);
                }
            }
            break;
            case R.id.course_detail_directory_advisory: {//咨询
                Bundle bundle = new Bundle();
                // The consult page gets its address from the host's webUrl field, so this button
                // expects a CourseDetailActivity host.
                bundle.putString("WEB_URL", ((CourseDetailActivity) getActivity()).webUrl);
                startActivity(AdvisoryActivity.class, bundle);
            }
            break;
        }
    }

    @Override
    public void onPlayCodeSuccess(PlayInfoEntity entity)
    {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateQus(UpdateQusEvent event)
    {
        // Stores the question permission in the encoding the question button decodes, so "allowed
        // with teacher 3" becomes 4.
        if (event.isQa()) {
            isQa = event.getTeacherId() + 1;
        }
        else {
            isQa = 0;//为0时该章节不允许提问
        }
        // Not sticky, and unlike a catalog message it does not reload the comments.
        catalogId = String.valueOf(event.getCatalogId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDirCatalogId(Message msgs)
    {
        if (msgs.what == 24) {
            // obj must hold an Integer, because the cast unboxes it. A null or any other type
            // throws.
            int catalogChildId = (int) msgs.obj;
            index = msgs.arg1;
            catalogId = String.valueOf(catalogChildId);
            // arg2 is stored as is, so the sender must already use the encoding of 0, or teacher
            // id plus one.
            isQa = msgs.arg2;
            currentPage = 1;//点击一下目录把页码归为第一页
            isLoadMore = false;
            if (mDataList != null) {
                mDataList.clear();
            }
            // A chapter change reloads page 1 for the new chapter id.
            courseDetailPresenter.getCourseComment(String.valueOf(courseId),
                    catalogId == null ? null : catalogId,
                    String.valueOf(currentPage));
        }
    }

    @Override
    public void takeCouponSuccess()
    {
    }

    @Override
    public void showBuyFeeResult(boolean isSuccess)
    {
    }

    /**
     * 可领取优惠券
     *
     * @param entityList
     */
    @Override
    public void setCourseCoupon(List<CourseCouponEntity.EntityBean> entityList)
    {

    }

    @Override
    protected int injectTarget()
    {
        return R.id.rl_rcl;
    }

    @Override
    protected int getLayoutResource()
    {
        return R.layout.fragment_coursedetail_feedback;
    }

    @Override
    protected void doRetry()
    {
    }

    @Override
    public void showCourseDetailData(CourseDetailEntity.DetailEntity entity)
    {
    }

    @Override
    public void showDataSuccess(CourseDetailEntity entity)
    {
    }

    @Override
    public void showDataError(String msg)
    {
        ToastUtil.showShort(msg);
        // A failed load-more gives its page back so the next attempt asks for it again.
        if (currentPage > 1) {
            // A failed request for page 3 leaves currentPage at 2, so the next load-more asks for
            // 3 again. A failed page 1 stays at 1.
            currentPage -= 1;
        }
        // Both spinners are stopped because the error may answer either a refresh or a load-more.
        courseDeailFeedbackRefresh.endRefreshing();
        courseDeailFeedbackRefresh.endLoadingMore();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout)
    {
        // Pull-to-refresh starts over: page 1, an empty list, and paging enabled again.
        currentPage = 1;
        if (mDataList != null) {
            mDataList.clear();
        }
        courseDetailPresenter.getCourseComment(String.valueOf(courseId),
                catalogId == null ? null : catalogId,
                String.valueOf(currentPage));
        isLoadMore = false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout)
    {
        // Returning false tells BGARefreshLayout not to enter the loading-more state, so no footer
        // spinner appears.
        if (isLoadMore) {
            return false;
        }
        // The page is advanced before the request, and showDataError rolls it back if the request
        // fails.
        currentPage += 1;
        courseDetailPresenter.getCourseComment(String.valueOf(courseId),
                catalogId == null ? null : catalogId,
                String.valueOf(currentPage));
        // Returning true keeps the footer spinning until a result or an error calls
        // endLoadingMore.
        return true;
    }

    @Override
    public void applyResult()
    {
        // From here on, load-more requests are refused until a refresh or a chapter change resets
        // the flag.
        isLoadMore = true;
        courseDeailFeedbackRefresh.endRefreshing();
        courseDeailFeedbackRefresh.endLoadingMore();
    }

    @Override
    public void unRegisterSomething()
    {
        // Guarded so a call made before initView registered, or after an earlier unregister, does
        // nothing.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
