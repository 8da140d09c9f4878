/*
 * Shows the chapter list of one course on the course detail screen and runs the action bar beneath
 * it. All data arrives through EventBus. A sticky DirectoryMessage fills the list with course 0,
 * and a sticky CourseDetailToOtherMessage supplies the order number and share data. An
 * UpdateQusEvent marks the playing chapter and whether it takes questions, and a Message with what
 * 1103 switches the shown course. Row taps post a CourseMessage back out. The arrows and 1103 both
 * go through showCourse, which flattens catalogs and sub-catalogs into one adapter list.
 */
package com.talrivel.yly.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.yly.R;
import com.talrivel.yly.activity.AdvisoryActivity;
import com.talrivel.yly.activity.CourseDetailActivity;
import com.talrivel.yly.activity.DownloadSelectActivity;
import com.talrivel.yly.activity.LoginActivity;
import com.talrivel.yly.activity.PutQuestionActivity;
import com.talrivel.yly.adapter.CourseDetailDirectoryAdapter;
import com.talrivel.yly.base.BaseFragment;
import com.talrivel.yly.entity.CourseDetailEntity;
import com.talrivel.yly.entity.CourseDetailToOtherMessage;
import com.talrivel.yly.entity.CourseMessage;
import com.talrivel.yly.entity.DirectoryMessage;
import com.talrivel.yly.entity.UpdateQusEvent;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.widget.BottomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程详情-目录: the chapters of the course (of one course of a package, switched with the
 * previous/next arrows). A tap plays the chapter through CourseDetailActivity; the bar below
 * downloads, rates, asks, shares and consults.
 */
public class CourseDetailDirectoryFragment extends BaseFragment {
    /**
     * getInstance hands every caller this same object, so its fields keep their values between
     * uses.
     */
    private static CourseDetailDirectoryFragment instance;
    @BindView(R.id.course_detail_directory_recyclerView)
    RecyclerView courseDetailDirectoryRecyclerView;
    @BindView(R.id.course_detail_directory_download_rbt)
    RadioButton courseDetailDirectoryDownloadRbt;
    @BindView(R.id.course_detail_directory_feedback_rbt)
    RadioButton courseDetailDirectoryFeedbackRbt;
    @BindView(R.id.course_detail_directory_question_rbt)
    RadioButton course_detail_directory_question_rbt;
    @BindView(R.id.course_detail_directory_share_rbt)
    RadioButton courseDetailDirectoryShareRbt;
    @BindView(R.id.dir_courseName)
    TextView dirCourseName;
    @BindView(R.id.directory_title)
    RelativeLayout directoryTitle;
    private CourseDetailDirectoryAdapter adapter;
    private CourseDetailEntity.DirectoryEntity directoryEntity;
    private CourseDetailToOtherMessage courseDetailToOtherMessage;
    /**
     * Read from the arguments and used only for the download bundle.
     */
    private int courseId;
    /**
     * Starts from the arguments and is overwritten by each accepted DirectoryMessage; it decides
     * which ids go to the question screen.
     */
    private String courseType;
    // Index of the shown course in the directory; a single course has just index 0.
    private int courseIndex;
    /**
     * Id of the playing chapter from UpdateQusEvent; below 1 means none was chosen, which blocks
     * rating and asking.
     */
    private int catalogId;
    // 0 when the playing chapter takes no questions, otherwise its teacher id + 1.
    private int isQa;

    public static CourseDetailDirectoryFragment getInstance() {
        synchronized (CourseDetailDirectoryFragment.class) {
            if (instance == null) {
                instance = new CourseDetailDirectoryFragment();
            }
            return instance;
        }
    }

    @Override
    protected int injectTarget() {
        return R.id.course_detail_directory_recyclerView;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_course_detail_directory;
    }

    @Override
    protected void initView() {
        // Without arguments, courseId stays 0 and courseType stays null until a DirectoryMessage
        // sets it.
        if (getArguments() != null) {
            courseId = getArguments().getInt(Constant.COURSEID);
            courseType = getArguments().getString(Constant.COURSE_TYPE_KEY);
        }
        adapter = new CourseDetailDirectoryAdapter(new ArrayList<>());
        adapter.setOnDirClickListener((isCatalog, position, subPosition, id, title, pricing, resourceType, isPayCourse, coursePosition) -> {
            // A chapter header without material of its own (materialId 0) has nothing to play.
            if (isCatalog && !isPayCourse) {
                return;
            }
            // Flag 24 marks this message for its subscriber; courseIndex, parentIndex and subIndex
            // together let the receiver locate the row.
            CourseMessage message = new CourseMessage();
            message.flag = 24;
            message.id = id;
            message.courseName = title;
            message.courseIndex = courseIndex;
            message.parentIndex = position;
            // Headers send -1 for subIndex, since they have no sub-row.
            message.subIndex = isCatalog ? -1 : subPosition;
            message.isCatalog = isCatalog;
            EventBus.getDefault().post(message);
        });
        courseDetailDirectoryRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        courseDetailDirectoryRecyclerView.setAdapter(adapter);
        // Registration comes after the adapter exists because EventBus delivers stored sticky
        // events during register, and getParentActivityData then calls showCourse, which fills the
        // adapter. The check avoids a second register, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getParentActivityData(DirectoryMessage message) {
        // Other what values or a missing directory are ignored; a new directory always opens at
        // its first course.
        if (message.what == 21 && message.directoryEntity != null) {
            directoryEntity = message.directoryEntity;
            courseType = message.courseType;
            showCourse(0);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getShareInfo(CourseDetailToOtherMessage message) {
        // Only what 120 is kept, and each such message replaces the previous one.
        if (message.what == 120) {
            courseDetailToOtherMessage = message;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateQus(UpdateQusEvent event) {
        // Packs two facts into one int so 0 can mean no questions: teacher 0 with questions
        // allowed becomes 1, teacher 5 becomes 6; the question button subtracts 1 again.
        isQa = event.isQa() ? event.getTeacherId() + 1 : 0;
        catalogId = event.getCatalogId();
        // Passes the playing chapter id to the adapter, then redraws every row.
        adapter.setCheckId(catalogId);
        adapter.notifyDataSetChanged();
    }

    /**
     * 1103 carries the activity's directory indexes after it moved to another chapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeDirUI(Message message) {
        // Other what values or payload types are ignored; the map is read without a type check on
        // its values.
        if (message.what == 1103 && message.obj instanceof HashMap) {
            Integer level1 = ((HashMap<String, Integer>) message.obj).get(Constant.DIR_LEVEL_1);
            // A missing or negative index, or the course already shown, leaves the rows untouched,
            // so moving between chapters of one course doesn't rebuild the list.
            if (level1 != null && level1 >= 0 && level1 != courseIndex) {
                showCourse(level1);
            }
        }
    }

    /**
     * Needs directoryEntity to be set. An out-of-range index is ignored, which is what stops the
     * arrows at both ends: with 3 courses, next from index 2 asks for 3 and nothing changes.
     */
    private void showCourse(int index) {
        List<CourseDetailEntity.DirectoryEntity.EntityBean> courses = directoryEntity.getEntity();
        if (courses == null || index < 0 || index >= courses.size()) {
            return;
        }
        courseIndex = index;
        CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean course = courses.get(index).getCourse();
        dirCourseName.setText(course.getCourseName());
        // The arrows only matter for a package of several courses.
        directoryTitle.setVisibility(courses.size() > 1 ? View.VISIBLE : View.GONE);
        // Rows keep directory order, each catalog followed by its sub-catalogs: chapter A with
        // subs A1 and A2, then chapter B with none, gives A, A1, A2, B.
        List<MultiItemEntity> rows = new ArrayList<>();
        if (course.getCatalogList() != null) {
            for (CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean catalog : course.getCatalogList()) {
                rows.add(catalog);
                if (catalog.getSubCatalogList() != null) {
                    rows.addAll(catalog.getSubCatalogList());
                }
            }
        }
        adapter.setNewData(rows);
    }

    /**
     * A localUserId equal to Constant.USERDEFAULTID means nobody is signed in; this opens login
     * and returns true so the caller stops.
     */
    private boolean needLogin() {
        if (localUserId == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
            return true;
        }
        return false;
    }

    @OnClick({R.id.course_detail_directory_download_rbt, R.id.course_detail_directory_feedback_rbt, R.id.course_detail_directory_question_rbt,
            R.id.course_detail_directory_share_rbt, R.id.dir_title_last, R.id.dir_title_last_tv, R.id.dir_title_next,
            R.id.dir_title_next_tv, R.id.course_detail_directory_advisory})
    public void onViewClicked(View view) {
        // Casts the host to CourseDetailActivity; only the feedback, question and advisory cases
        // use it.
        CourseDetailActivity activity = (CourseDetailActivity) getActivity();
        switch (view.getId()) {
            case R.id.course_detail_directory_download_rbt:
                // Download needs a signed-in user and a loaded directory. The whole directory goes
                // along with the shown course index, and the order number only once the share
                // message has arrived.
                if (needLogin() || directoryEntity == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt(Constant.COURSEID, courseId);
                bundle.putSerializable(Constant.COURSE_DIR_DATA, directoryEntity);
                bundle.putInt(Constant.COURSE_DIR_INDEX, courseIndex);
                if (courseDetailToOtherMessage != null) {
                    bundle.putString(Constant.ORDER_NUM_KEY, courseDetailToOtherMessage.orderNo);
                }
                startActivity(DownloadSelectActivity.class, bundle);
                break;
            case R.id.course_detail_directory_feedback_rbt:
                if (needLogin()) {
                    return;
                }
                // Below 1 means no chapter has been played yet.
                if (catalogId < 1) {
                    showShortToast("请选择章节后再评价!");
                    return;
                }
                activity.feedback();
                break;
            case R.id.course_detail_directory_question_rbt:
                if (needLogin()) {
                    return;
                }
                if (catalogId < 1) {
                    showShortToast("请选择章节后再提问!");
                    return;
                }
                if (isQa == 0) {
                    showShortToast("该章节不允许提问!");
                    return;
                }
                Intent intent = new Intent(getActivity(), PutQuestionActivity.class);
                intent.putExtra(Constant.TEACHERID_KEY, isQa - 1);
                // In a package, the chapter belongs to the inner course, so packCourseId goes as
                // courseId and the activity's courseId as packageId.
                if (Constant.PACKAGE.equals(courseType)) {
                    intent.putExtra("courseId", activity.packCourseId);
                    intent.putExtra("packageId", activity.courseId);
                } else {
                    intent.putExtra("courseId", activity.courseId);
                }
                // The catalog id is sent as a String, unlike the other ids.
                intent.putExtra("catalogId", String.valueOf(catalogId));
                startActivity(intent);
                break;
            case R.id.course_detail_directory_share_rbt:
                // Share does nothing until the share data has arrived.
                if (courseDetailToOtherMessage != null) {
                    new BottomDialog(courseDetailToOtherMessage.shareUrl, courseDetailToOtherMessage.courseName,
                            courseDetailToOtherMessage.courseDes, courseDetailToOtherMessage.courseImageUrl).show(getActivity(), 0);
                }
                break;
            case R.id.dir_title_last:
            case R.id.dir_title_last_tv:
                if (directoryEntity != null) {
                    // At course 0 this asks for -1, which showCourse ignores.
                    showCourse(courseIndex - 1);
                }
                break;
            case R.id.dir_title_next:
            case R.id.dir_title_next_tv:
                if (directoryEntity != null) {
                    showCourse(courseIndex + 1);
                }
                break;
            case R.id.course_detail_directory_advisory:
                Bundle advisory = new Bundle();
                // Opens the consulting page at the activity's webUrl.
                advisory.putString("WEB_URL", activity.webUrl);
                startActivity(AdvisoryActivity.class, advisory);
                break;
        }
    }

    @Override
    public void unRegisterSomething() {
        super.unRegisterSomething(this);
    }

    @Override
    public void showDataSuccess(Object data) {
    }

    @Override
    public void applyResult() {
    }

    @Override
    public void showDataError(String msg) {
    }

    @Override
    protected void showFragment() {
    }

    @Override
    public void setAdapter() {
    }

    @Override
    protected void doRetry() {
    }
}
