/*
 * Shows the classes bound to a course in a horizontal list and sends the fragment's action buttons
 * (question, feedback, download, share, advisory) to other screens. initView reads the course id,
 * course type and live flag from the arguments and builds the adapter. initData then attaches the
 * presenter and requests the classes, whose reply comes back through setClassBindingCourse. The
 * click handler works from state that EventBus subscribers keep up to date: the current catalog
 * id, directory index and question setting, the directory data, the share data and the live
 * question settings. Its checks therefore reflect whichever events arrived before the tap.
 */
package com.talrivel.yly.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.yly.R;
import com.talrivel.yly.activity.AdvisoryActivity;
import com.talrivel.yly.activity.CourseDetailActivity;
import com.talrivel.yly.activity.DownloadSelectActivity;
import com.talrivel.yly.activity.FeedBackActivity;
import com.talrivel.yly.activity.LoginActivity;
import com.talrivel.yly.activity.PutQuestionActivity;
import com.talrivel.yly.adapter.CourseClassAdapter;
import com.talrivel.yly.base.BaseFragment;
import com.talrivel.yly.community.ClassDetailsActivity;
import com.talrivel.yly.contract.LiveInteractiveContract;
import com.talrivel.yly.entity.CourseDetailEntity;
import com.talrivel.yly.entity.CourseDetailToOtherMessage;
import com.talrivel.yly.entity.DirectoryMessage;
import com.talrivel.yly.entity.LiveInteractiveEntity;
import com.talrivel.yly.entity.QaEvent;
import com.talrivel.yly.entity.UpdateQusEvent;
import com.talrivel.yly.main.LiveDetailNewAct;
import com.talrivel.yly.presenter.LiveInteractivePresenter;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.PreferencesUtils;
import com.talrivel.yly.widget.BottomDialog;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveInteractiveFragment extends BaseFragment<LiveInteractivePresenter, LiveInteractiveEntity> implements LiveInteractiveContract.View {
    @BindView(R.id.live_class_list_view)
    RecyclerView liveClassListView;
    @BindView(R.id.ll_top)
    RadioGroup llTop;
    @BindView(R.id.course_detail_bottom_line)
    RadioGroup bottomLine;
    private int courseId;
    private String courseType;
    private CourseClassAdapter courseClassAdapter;
    private CourseDetailToOtherMessage courseDetailToOtherMessage;
    private boolean isLive;
    private int liveTeacherId;
    /**
     * Set only by the sticky QaEvent and used only on the live question path.
     */
    private boolean isLiveQa;
    /**
     * Below 1 means no live chapter is playing, so a live question is refused.
     */
    private int liveCatalogId;

    private CourseDetailEntity.DirectoryEntity directoryEntity;
    /**
     * Directory position from the latest 'what == 24' Message, passed to the download screen.
     */
    private int index;
    /**
     * 0 means questions are not allowed; when set by updateQus, any other value is the teacher id
     * plus one.
     */
    private int isQa;//问题
    /**
     * Kept as a String and empty until an event sets it, so every check tests for empty before
     * parsing.
     */
    private String catalogId;
    private String packageId;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_live_interactive;
    }

    @Override
    public LiveInteractivePresenter getPresenter() {
        return new LiveInteractivePresenter();
    }

    @Override
    protected int injectTarget() {
        return R.id.live_interactive_content;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on every resume, so returning from LoginActivity refreshes the login checks
        // in onViewClicked.
        localUserId = PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY);
    }

    @Override
    protected void initView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Missing keys fall back to 0, "" and false.
            courseId = arguments.getInt(Constant.COURSEID, 0);
            courseType = arguments.getString(Constant.COURSE_TYPE_KEY, "");
            isLive = arguments.getBoolean("isLive", false);
        }
        courseClassAdapter = new CourseClassAdapter();
        // Horizontal and not reversed, so classes scroll left to right.
        liveClassListView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        liveClassListView.setAdapter(courseClassAdapter);
        // A tap opens the class details screen with that class's id, name and small mobile image
        // URL, and does nothing if the adapter has no item at that position.
        courseClassAdapter.setOnItemClickListener((adapter, view, position) -> {
            LiveInteractiveEntity.EntityBean liveInteractiveEntity = courseClassAdapter.getItem(position);
            if (liveInteractiveEntity != null) {
                Bundle bundle = new Bundle();
                bundle.putString(Constant.CLASS_ID_KEY, liveInteractiveEntity.getId());
                bundle.putString(Constant.CLASS_NAME, liveInteractiveEntity.getName());
                bundle.putString(Constant.USER_HEAD_URL, liveInteractiveEntity.getImageMap().getMobileUrlMap().getSmall());
                startActivity(ClassDetailsActivity.class, bundle);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The view must be attached before the request, so the presenter's callback has a view to
        // deliver to.
        mPresenter.attachView(this, getActivity());
        // The loading view stays until setClassBindingCourse or applyResult calls showContentView.
        showLoadingView();
        mPresenter.getClassBindingCourse(String.valueOf(courseId));
        // In live mode the top button group replaces the bottom one.
        if(isLive){
            llTop.setVisibility(View.VISIBLE);
            bottomLine.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDataError(String msg) {

    }

    @Override
    public void showDataSuccess(LiveInteractiveEntity liveInteractiveEntity) {

    }

    @Override
    protected void doRetry() {

    }

    @Override
    public void setClassBindingCourse(List<LiveInteractiveEntity.EntityBean> entity) {
        showContentView();
        // Replaces the list contents instead of appending.
        courseClassAdapter.setNewData(entity);
    }

    @Override
    public void applyResult() {
        showContentView();
    }

    @OnClick({R.id.live_qus, R.id.live_test, R.id.live_form, R.id.course_detail_directory_download_rbt, R.id.course_detail_directory_feedback_rbt,
            R.id.course_detail_directory_share_rbt, R.id.course_detail_directory_advisory, R.id.course_detail_directory_question_rbt,
            R.id.rb_feedback, R.id.rb_share, R.id.rb_consult})
    public void onViewClicked(View view) {
        Bundle bundle;
        Intent intent;
        CourseDetailActivity detailActivity;
        // Each branch that needs a login sends the user to LoginActivity when localUserId still
        // equals Constant.USERDEFAULTID.
        switch (view.getId()) {
            case R.id.rb_feedback:
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                    return;
                }
                ((LiveDetailNewAct) getActivity()).feedback();
                break;
            case R.id.course_detail_directory_advisory:
            case R.id.rb_consult:
                // The two advisory buttons expect different host activities: rb_consult calls
                // LiveDetailNewAct, while the other one reads webUrl from CourseDetailActivity.
                if (view.getId() == R.id.rb_consult) {
                    ((LiveDetailNewAct) getActivity()).openAdvisory();
                    return;
                }
                bundle = new Bundle();
                bundle.putString("WEB_URL", ((CourseDetailActivity) getActivity()).webUrl);
                startActivity(AdvisoryActivity.class, bundle);
                break;
            case R.id.live_qus:
            case R.id.course_detail_directory_question_rbt: //向问答专家提问
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                    return;
                }
                // Only live_qus in live mode uses the QaEvent state; live_qus outside live mode
                // falls through to the catalog-based checks below.
                if (view.getId() == R.id.live_qus) {
                    if (isLive) {
                        if (liveCatalogId < 1) {
                            showShortToast("只能向正在播放的章节问答专家提问");
                            return;
                        }
                        if (!isLiveQa) {
                            showShortToast("该章节不允许提问!");
                            return;
                        }

                        // The teacher id and chapter come straight from the sticky QaEvent.
                        intent = new Intent();
                        intent.setClass(getActivity(), PutQuestionActivity.class);
                        intent.putExtra(Constant.TEACHERID_KEY, liveTeacherId);
                        intent.putExtra("courseId", courseId);
                        intent.putExtra("catalogId", liveCatalogId);
                        startActivity(intent);
                        return;
                    }
                }
                //向问答专家提问
                detailActivity = (CourseDetailActivity) getActivity();
                // A catalog must be selected with an id of at least 1, for example "0" or "" is
                // refused.
                if (TextUtils.isEmpty(catalogId) || (Integer.parseInt(catalogId) < 1)) {
                    showShortToast("只能向正在播放的章节问答专家提问");
                    return;
                }

                if (isQa == 0) {
                    showShortToast("该章节不允许提问!");
                    return;
                }

                intent = new Intent();
                intent.setClass(getActivity(), PutQuestionActivity.class);
                // Decodes isQa: after an event with teacherId 7 and isQa true, isQa is 8, so 7 is
                // sent.
                intent.putExtra(Constant.TEACHERID_KEY, isQa - 1);
                if (courseType.equals("PACKAGE")) {
                    //问答专家提问走课程此id，若是套餐，则走打包id
                    intent.putExtra("courseId", detailActivity.packCourseId);
                    intent.putExtra("packageId", detailActivity.courseId);
                } else {
                    intent.putExtra("courseId", detailActivity.courseId);
                }

                intent.putExtra("catalogId", catalogId);
                startActivity(intent);
                break;
            case R.id.course_detail_directory_download_rbt:
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                    return;
                }
                bundle = new Bundle();
                // Whatever directory data last arrived through the sticky DirectoryMessage, or
                // null if none has.
                bundle.putSerializable(Constant.COURSE_DIR_DATA, directoryEntity);
                bundle.putInt(Constant.COURSE_DIR_INDEX, index);
                bundle.putInt(Constant.COURSEID, courseId);
                // The share message carrying orderNo is sticky and may not have arrived yet.
                bundle.putString(Constant.ORDER_NUM_KEY, courseDetailToOtherMessage == null ? null : courseDetailToOtherMessage.orderNo);
                startActivity(DownloadSelectActivity.class, bundle);
                break;
            case R.id.course_detail_directory_feedback_rbt:
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                    return;
                }
                //检测购买
                if (!((CourseDetailActivity) getActivity()).isBuy) {
                    // The purchase check comes before the catalog check, so an unpaid user never
                    // reaches the catalog check.
                    showShortToast("请购买后再评价!");
                    return;
                }
                if (TextUtils.isEmpty(catalogId) || (Integer.parseInt(catalogId) < 1)) {
                    showShortToast("只能向正在播放的章节问答专家提问");
                    return;
                }
                // The catalog id is sent as an int here, while the question screen gets it as a
                // String.
                intent = new Intent(getActivity(), FeedBackActivity.class);
                intent.putExtra(Constant.COURSEID, courseId);
                intent.putExtra(Constant.CATALOG_ID, Integer.parseInt(catalogId));
                startActivity(intent);
                break;
            case R.id.rb_share:
            case R.id.course_detail_directory_share_rbt:
                // rb_share hands off to LiveDetailNewAct; the other share button builds the dialog
                // itself.
                if (view.getId() == R.id.rb_share) {
                    ((LiveDetailNewAct) getActivity()).share();
                    return;
                }
                // Until the sticky share message arrives, this button does nothing.
                if (courseDetailToOtherMessage != null) {
                    BottomDialog bottomDialog = new BottomDialog(courseDetailToOtherMessage.shareUrl, courseDetailToOtherMessage.courseName,
                            courseDetailToOtherMessage.courseDes, courseDetailToOtherMessage.courseImageUrl);
                    bottomDialog.show(getActivity(), 0);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateQus(UpdateQusEvent event) {
        if (event.isQa()) {
            // Stores the teacher id plus one, so a teacher id of 0 still differs from the 0 that
            // means no questions.
            isQa = event.getTeacherId() + 1;
        } else {
            isQa = 0;
        }
        // Replaces any catalog id set earlier by getDirCatalogId; the later event wins.
        catalogId = String.valueOf(event.getCatalogId());
    }

    //接收父Activity传过来的课程目录数据
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getParentActivityData(DirectoryMessage messageToOther) {
        //判断Message  来自上一级页面
        if (messageToOther.what == 21) {
            directoryEntity = messageToOther.directoryEntity;
        }
    }

    //接收当前章节id、目录索引及提问设置
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDirCatalogId(Message messageToOther) {
        //判断Message  来自上一级页面
        if (messageToOther.what == 24) {
            // obj must hold an Integer for this cast and unboxing; arg2 is stored as isQa with no
            // plus-one applied.
            int dirId = (int) messageToOther.obj;
            //目录索引
            index = messageToOther.arg1;
            isQa = messageToOther.arg2;
            catalogId = String.valueOf(dirId);

        }
    }

    //接收父Activity传过来的分享数据
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getShareInfo(CourseDetailToOtherMessage messageToOther) {
        //判断Message  来自上一级页面
        if (messageToOther.what == 120) {
            // The whole message is kept, since the download and share branches later read orderNo
            // and the share fields from it.
            courseDetailToOtherMessage = messageToOther;
        }
    }

    /**
     * Being sticky, the latest QaEvent is delivered even if it was posted before this fragment
     * registered.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onQaEvent(QaEvent event) {
        liveCatalogId = event.getLiveCatalogId();
        liveTeacherId = event.getLiveTeacherId();
        isLiveQa = event.isLiveQa();

    }
}
