/*
 * Runs a course detail screen that pairs a video player with four tabbed fragments and drives
 * playback from a course directory fetched through the presenter. The directory is broadcast over
 * EventBus, and changeDirUIMap records the current entry as indices into it. startCourse turns
 * those indices into catalogId, teacherId, isQa and prevCatalogId, then asks the presenter whether
 * the entry may play. Approval leads to a play-code request whose material type picks the embedded
 * player, an audio page, a document page or a live room. A one-second timer samples the play
 * position, which feeds the study records saved on switching, completion and exit.
 */
package com.talrivel.yly.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.flyco.tablayout.SlidingTabLayout;
import com.githang.statusbar.StatusBarCompat;
import com.orhanobut.logger.Logger;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.talrivel.yly.R;
import com.talrivel.yly.adapter.CourseDetailViewPagerAdapter;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.contract.CourseDirPlayContract;
import com.talrivel.yly.course96k.LocalVideoPlayActivity;
import com.talrivel.yly.entity.AddRecordTimeEntity;
import com.talrivel.yly.entity.CheckDownloadEvent;
import com.talrivel.yly.entity.CheckExamEvent;
import com.talrivel.yly.entity.CourseDetailEntity;
import com.talrivel.yly.entity.CourseDetailToOtherMessage;
import com.talrivel.yly.entity.CourseFrgToAcMessage;
import com.talrivel.yly.entity.CourseMessage;
import com.talrivel.yly.entity.DirectoryMessage;
import com.talrivel.yly.entity.PlayCodeInfoEntity;
import com.talrivel.yly.entity.PlayInfoEntity;
import com.talrivel.yly.entity.PlayUrlWuaiEntity;
import com.talrivel.yly.entity.UpdateQusEvent;
import com.talrivel.yly.exam.acticity.ExamBeginAcitivity;
import com.talrivel.yly.fragment.CourseDetailDirectoryFragment;
import com.talrivel.yly.fragment.CourseDetailFeedbackFragment;
import com.talrivel.yly.fragment.CourseDetailFragment;
import com.talrivel.yly.fragment.LiveInteractiveFragment;
import com.talrivel.yly.presenter.CourseDirPlayPresenter;
import com.talrivel.yly.util.BundleFactory;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.GlideUtil;
import com.talrivel.yly.util.NSKUtils;
import com.talrivel.yly.util.PreferencesUtils;
import com.talrivel.yly.util.RecordStudyTools;
import com.talrivel.yly.util.ToastUtil;
import com.talrivel.yly.widget.CourseIsOverPop;
import com.talrivel.yly.widget.CoursePayPop;
import com.talrivel.yly.widget.GotoCourseExamPop;
import com.talrivel.yly.widget.OffLineCoursePop;
import com.talrivel.yly.widget.SampleControlVideo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the presenter contract plus the player, popup and control listeners, so one instance
 * receives all of these callbacks; it is also the EventBus subscriber registered in initView and
 * unregistered in unRegisterSomething.
 */
public class CourseDetailActivity extends BaseActivity<CourseDirPlayPresenter, CourseDetailEntity> implements CourseDirPlayContract.View, NSKUtils.NskStandardResultUrlListener, StandardVideoAllCallBack, SampleControlVideo.AnswerClickListener, SampleControlVideo.StuTimeNotify, SampleControlVideo.OnClickNextCourseListener, SampleControlVideo.AudioClickListener, LockClickListener, GotoCourseExamPop.OnGotoCourseExamClickListener, SampleControlVideo.OnClickCenterPlayListener {

    @BindView(R.id.course_detail_tablayout)
    SlidingTabLayout courseDetailTablayout;
    @BindView(R.id.course_detail_viewpager)
    ViewPager courseDetailViewpager;
    @BindView(R.id.course_detail_back)
    ImageView back;
    @BindView(R.id.detail_player)
    SampleControlVideo videoView;
    public static CourseDetailActivity instance;
    private String stringExtra;

    private List titleNameList;
    private List fmList;

    private String classId;
    private String courseImgUrl;
    private String orderNo;
    public int courseId;
    public String courseType;
    private String videoCode;
    private CourseDetailToOtherMessage courseDetailToOtherMessage;
    public boolean isBuy;
    private DirectoryMessage directoryMessage;
    private CourseDirPlayPresenter courseDirPlayPresenter;
    private CourseDetailEntity.DirectoryEntity directoryEntity;
    private String courseName;
    private String videoUrl;
    private int catalogId;
    /**
     * Id of the directory item just before the current one within the same entity's course, or 0
     * for the first item; startCourse computes it and sends it with checkPlay.
     */
    private int prevCatalogId;
    /**
     * Current position in the directory: DIR_LEVEL_1 indexes the entity list, DIR_LEVEL_2 the
     * catalog list of that entity's course, DIR_LEVEL_3 the sub-catalog list of that catalog, and
     * DIR_LEVEL_ISCATALOG tells whether the catalog itself or one of its sub-catalogs is current.
     * startCourse refuses to play when DIR_LEVEL_1 or DIR_LEVEL_ISCATALOG is -1, and DIR_LEVEL_3
     * is set to -1 when a catalog itself is current. The same instance is posted by
     * changeDirUIState and put in bundles, and onActivityResult can replace it with a returned
     * copy.
     */
    private Map<String, Integer> changeDirUIMap;
    /**
     * Becomes true on onPrepared and decides whether unRegisterSomething releases the player and
     * whether configuration changes reach it.
     */
    private boolean isPlay;
    /**
     * Catalog id from the intent extra "catalogId"; when non-zero, showCourseDirData looks it up
     * so that item is resumed instead of the default first one.
     */
    private int playHisToryCatalogId;
    /**
     * Latest study time reported by the player through stuTimeNotify; it is forwarded as STU_TIME
     * when switching to the audio page.
     */
    private int totalTime;
    /**
     * Whether the current item's material allows teacher questions; qaTeacher checks it and
     * UpdateQusEvent broadcasts it.
     */
    private boolean isQa;
    private String qusIds;
    private int teacherId;
    /**
     * True between onPause and childOnResume; while true, configuration changes are not forwarded
     * to the player.
     */
    private boolean isPause;
    /**
     * Play position in whole seconds, refreshed every second by runnable once playback is
     * prepared; onDestroy and onAutoComplete record this value.
     */
    public int currentPlayPosition;
    public int currentPlayTotal;
    private String teacherName;
    /**
     * Resume offset from the intent, used once by showVideo and then reset to 0 so later items
     * start from the beginning.
     */
    private long playHisToryTime;
    private String VIDEO_TAG = "zqvideo";
    /**
     * These four fields are set by getNextCatalogId when the next item is an exam, and
     * onGotoCourseExamClick reads them to move the directory selection onto that exam.
     */
    private int tempCatalogIndex;
    private int tempSubCatalogIndex;
    private boolean isLevel_2;
    private boolean isLevel_3;
    private GotoCourseExamPop gotoCourseExamPop;
    /**
     * Id of the current entity's course, set by startCourse; records and page bundles use it as
     * the package id, and the record paths fall back to courseId when it is below 1.
     */
    public int packCourseId;
    /**
     * Request code for the audio page opened from onClick(View, int); onActivityResult acts only
     * when this code comes back with result 604.
     */
    private int REQUESTCODE = 603;
    public String webUrl;
    private int playHisToryTimeCurrentDuration;
    private Handler handlerTime;
    /**
     * Position handed back by the audio page; a non-zero value makes showVideo seek there. Picking
     * a directory item resets it to 0.
     */
    private int audioCurrentDuration;
    private Long hTimess;
    private OrientationUtils orientationUtils;
    public String isFreeStr = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.setStatusBarColor(this, Color.BLACK);
        instance = this;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.course_detail_viewpager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_detail;
    }

    @Override
    public CourseDirPlayPresenter getPresenter() {
        // The presenter is kept in a field because initView, initData and the whole play flow call
        // it directly.
        courseDirPlayPresenter = new CourseDirPlayPresenter(this);
        return courseDirPlayPresenter;
    }

    @Override
    protected void initView() {
        RecordStudyTools.getInstance().savePageCount("2");
        // Attaches this screen to the presenter; the contract callbacks below, such as
        // showCourseDirData and checkPlaySuccess, receive its results.
        courseDirPlayPresenter.attachView(this, this);
        // The guard matters because EventBus throws when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            // 订阅事件
            EventBus.getDefault().register(this);
        }
        // Sizes the player to the full screen width with height equal to width divided by
        // 1.7777778: a 1080 px wide screen gives 607 px after truncation to int.
        FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) videoView.getLayoutParams();
        linearParams.width = getResources().getDisplayMetrics().widthPixels;
        linearParams.height = (int) (linearParams.width / 1.7777778F);
        videoView.setLayoutParams(linearParams);
        // Intent data must be read first, because initTablayout builds fragment arguments from
        // courseId, classId, courseType and orderNo, and initVideoPlayer loads the thumbnail from
        // courseImgUrl.
        getIntentData();
        initTablayout();
        initVideoPlayer();
        gotoCourseExamPop = new GotoCourseExamPop(this);
        gotoCourseExamPop.setOnGotoCourseExamClickListener(this);
        // This handler runs the one-second position sampler that onPrepared starts and onDestroy
        // stops.
        handlerTime = new Handler();
    }

    private void getIntentData() {
        courseId = getIntent().getIntExtra(Constant.COURSEID, Constant.DEFAULT_COURSEID);
        // A missing course id only shows the empty view; setup continues, so later requests run
        // with the default id.
        if (courseId == Constant.DEFAULT_COURSEID) {
            showEmptyView("没有有效的课程");
        }
        courseType = getIntent().getStringExtra(Constant.COURSE_TYPE_KEY);
        teacherName = getIntent().getStringExtra(Constant.COURSE_TEACHER);
        courseImgUrl = getIntent().getStringExtra(Constant.COURSE_IMG_KEY);
        courseName = getIntent().getStringExtra(Constant.COURSE_NAME);
        orderNo = getIntent().getStringExtra(Constant.ORDER_NUM_KEY);
        // The value "2" shows a popup whose yes button dismisses it and closes the screen; any
        // other value, or no extra, is ignored.
        stringExtra = getIntent().getStringExtra("is_sold_out");
        if (stringExtra != null) {

            if (stringExtra.equals("2")) {
                final CourseIsOverPop courseIsOverPop = new CourseIsOverPop(this);
                courseIsOverPop.setYesOnclickListener(new CourseIsOverPop.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        courseIsOverPop.dismiss();
                        finish();
                    }
                });
                courseIsOverPop.show();
            }
        }
        // A non-zero catalog id asks to resume that item, and the history time becomes the seek
        // offset used once by showVideo.
        playHisToryCatalogId = getIntent().getIntExtra("catalogId", 0);
        playHisToryTime = getIntent().getLongExtra(Constant.COURSE_PLAY_HISTORY_TIME, 0);
        classId = getIntent().getStringExtra(Constant.CLASS_ID_KEY);
    }

    private void initTablayout() {
        // The resource array needs at least four entries; the titles are paired by position with
        // the four fragments added below.
        String[] tab_arr = getResources().getStringArray(R.array.courseDetailTopTab);
        titleNameList = new ArrayList();
        titleNameList.add(tab_arr[0]);
        titleNameList.add(tab_arr[1]);
        titleNameList.add(tab_arr[2]);
        titleNameList.add(tab_arr[3]);
        fmList = new ArrayList<>();
        // One bundle is shared by all four fragments, so each receives the same course id, class
        // id, course type and, when present, order number.
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.COURSEID, courseId);
        bundle.putString(Constant.CLASS_ID_KEY, classId);
        bundle.putString(Constant.COURSE_TYPE_KEY, courseType);
        if (orderNo != null && !TextUtils.isEmpty(orderNo)) {
            bundle.putString(Constant.ORDER_NUM_KEY, orderNo);
        }
        CourseDetailDirectoryFragment courseDetailDirectoryFragment = new CourseDetailDirectoryFragment();
        CourseDetailFragment courseDetailFragment = new CourseDetailFragment();
        CourseDetailFeedbackFragment courseDetailFeedbackFragment = new CourseDetailFeedbackFragment();
        LiveInteractiveFragment liveInteractiveFragment = new LiveInteractiveFragment();
        courseDetailFragment.setArguments(bundle);
        courseDetailFeedbackFragment.setArguments(bundle);
        courseDetailDirectoryFragment.setArguments(bundle);
        liveInteractiveFragment.setArguments(bundle);
        fmList.add(courseDetailFragment);
        fmList.add(courseDetailDirectoryFragment);
        fmList.add(courseDetailFeedbackFragment);
        fmList.add(liveInteractiveFragment);
        CourseDetailViewPagerAdapter courseDetailViewPagerAdapter = new CourseDetailViewPagerAdapter(getSupportFragmentManager(), fmList, titleNameList);
        // Keeping as many offscreen pages as there are fragments means no tab's fragment is
        // destroyed when the user switches tabs.
        courseDetailViewpager.setOffscreenPageLimit(fmList.size());
        courseDetailViewpager.setAdapter(courseDetailViewPagerAdapter);
        courseDetailTablayout.setViewPager(courseDetailViewpager);
        back.setOnClickListener(view -> CourseDetailActivity.this.finish());
    }

    private void initVideoPlayer() {
        resolveNormalVideoUI();
        //外部辅助的旋转，帮助全屏  

        initVideoBuilderMode();
        // The player reports lock, audio switch, next course, answer, study time and center-play
        // clicks back to the matching methods of this screen.
        videoView.setLockClickListener(this);
        videoView.setAudioClickListener(this);
        videoView.setOnClickNextCourseListener(this);
        videoView.setOnAnswerClickListener(this);
        videoView.setStuTimeNotify(this);
        videoView.setOnClickCenterListener(this);

        videoView.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // The course cover fills the player area until a video starts.
        ImageView imageView = new ImageView(this);

        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        GlideUtil.loadImage(mContext, courseImgUrl, imageView);
        videoView.setThumbImageView(imageView);
    }

    private void initDirUIMap() {
        // Every level starts at 0 so fromDirFirst can overwrite it; if nothing playable is found,
        // DIR_LEVEL_1 ends at the last entity visited and the other levels keep 0.
        changeDirUIMap = new HashMap<>();
        changeDirUIMap.put(Constant.DIR_LEVEL_1, 0);
        changeDirUIMap.put(Constant.DIR_LEVEL_2, 0);
        changeDirUIMap.put(Constant.DIR_LEVEL_3, 0);
        changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, 0);
        fromDirFirst();
    }

    @Override
    protected void initData() {
        // Created before the request so showCourseDirData can post it even when the result is
        // null.
        directoryMessage = new DirectoryMessage();
        // The same course id fills both parameters; the directory arrives in showCourseDirData.
        courseDirPlayPresenter.getCourseDirectory(String.valueOf(courseId), String.valueOf(courseId));
    }

    @Override
    public void setAdapter() {
    }

    @Override
    public void applyResult() {
    }

    @Override
    public void showCourseDirData(CourseDetailEntity.DirectoryEntity data) {
        // With data, the directory is posted as a sticky message with code 21 so subscribers
        // registered later still get it, then fromDirFirst picks the first playable item. With
        // null, the message is posted with its defaults and changeDirUIMap is never created.
        if (data != null) {
            directoryEntity = data;
            directoryMessage.what = 21;
            directoryMessage.courseType = courseType;
            directoryMessage.teacherName = teacherName;
            directoryMessage.courseId = courseId;
            directoryMessage.directoryEntity = directoryEntity;
            EventBus.getDefault().postSticky(directoryMessage);
            initDirUIMap();
        } else {
            EventBus.getDefault().postSticky(directoryMessage);
        }
        // Resuming from history runs after the default pick and overrides it through the
        // CourseMessage that findCurrentPlayCatalog posts.
        if (playHisToryCatalogId != 0) {
            findCurrentPlayCatalog();
        }
    }

    /**
     * Searches every entity's catalogs, and each catalog's sub-catalogs, for playHisToryCatalogId.
     * A match posts a flag-24 CourseMessage with its indices; this screen's own
     * getChildFragmentData receives it, fills changeDirUIMap and starts playback. Example: the id
     * found as sub-catalog 1 of catalog 2 in entity 0 posts courseIndex 0, parentIndex 2, subIndex
     * 1 and isCatalog false.
     */
    private void findCurrentPlayCatalog() {
        if (directoryEntity == null) {
            return;
        } else {
            List<CourseDetailEntity.DirectoryEntity.EntityBean> entity = directoryEntity.getEntity();
            for (int i = 0; i < entity.size(); i++) {
                CourseDetailEntity.DirectoryEntity.EntityBean entityBean = entity.get(i);
                if (entityBean.getCourse() != null && entityBean.getCourse().getCatalogList() != null) {
                    List<CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean> catalogList = entityBean.getCourse().getCatalogList();
                    for (int j = 0; j < catalogList.size(); j++) {
                        if (playHisToryCatalogId == catalogList.get(j).getId()) {
                            CourseMessage courseMessage = new CourseMessage();
                            courseMessage.flag = 24;
                            courseMessage.id = playHisToryCatalogId;
                            courseMessage.courseName = catalogList.get(j).getCatalogName();
                            courseMessage.parentIndex = j;
                            courseMessage.subIndex = -1;
                            courseMessage.courseIndex = i;
                            courseMessage.isCatalog = true;
                            EventBus.getDefault().post(courseMessage);
                            // This break leaves only the catalog loop of the current entity; the
                            // outer loop still visits later entities.
                            break;
                        } else {
                            if (catalogList.get(j).getSubCatalogList() != null) {
                                for (int k = 0; k < catalogList.get(j).getSubCatalogList().size(); k++) {
                                    CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean subCatalogListBean = catalogList.get(j).getSubCatalogList().get(k);
                                    if (playHisToryCatalogId == subCatalogListBean.getId()) {
                                        CourseMessage courseMessage = new CourseMessage();
                                        courseMessage.flag = 24;
                                        courseMessage.id = playHisToryCatalogId;
                                        courseMessage.courseName = subCatalogListBean.getCatalogName();
                                        courseMessage.parentIndex = j;
                                        courseMessage.subIndex = k;
                                        courseMessage.courseIndex = i;
                                        courseMessage.isCatalog = false;
                                        EventBus.getDefault().post(courseMessage);
                                        // This break ends only the sub-catalog loop; the catalog
                                        // and entity loops keep running.
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Guests are sent to login. Without a resolved URL the center button starts the current
     * directory item through the full check; once a URL exists it restarts the loaded video.
     */
    @Override
    public void onCenterClick() {
        if (localUserId == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
        } else {
            if (TextUtils.isEmpty(videoUrl)) {
                startCourse();
            } else {
                videoView.restartPlay();
            }
        }
    }

    /**
     * Turns changeDirUIMap into the item to play: with DIR_LEVEL_ISCATALOG 0 the level-2 catalog
     * is the item, and with any other value the level-3 sub-catalog is. It sets packCourseId,
     * catalogId, isQa, teacherId and prevCatalogId, asks the presenter to check the item,
     * refreshes the directory UI and posts an UpdateQusEvent. The outer try catches an unset map;
     * the inner one turns bad indices or null parts into a toast.
     */
    private void startCourse() {
        try {
            // A -1 at level 1 or in the catalog flag means nothing is selected.
            if (changeDirUIMap.get(Constant.DIR_LEVEL_1) == -1 || changeDirUIMap.get(Constant.DIR_LEVEL_ISCATALOG) == -1) {
                showShortToast("没有有效的课程!");
                return;
            }
            try {
                CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean course = directoryEntity.getEntity().get(changeDirUIMap.get(Constant.DIR_LEVEL_1)).getCourse();
                // The entity's own course id; for a package it differs from courseId, and
                // checkPlay receives both.
                packCourseId = course.getId();
                if (changeDirUIMap.get(Constant.DIR_LEVEL_ISCATALOG) == 0) {
                    int level2Index = changeDirUIMap.get(Constant.DIR_LEVEL_2);
                    catalogId = course.getCatalogList().get(level2Index).getId();
                    isQa = course.getCatalogList().get(level2Index).getMaterial().isTeacherQuestion();
                    teacherId = course.getCatalogList().get(level2Index).getMaterial().getTeacherId();
                    // The previous item is the last sub-catalog of the preceding catalog when that
                    // catalog has sub-catalogs, else the catalog itself: at catalog index 2, if
                    // catalog 1 has sub-catalogs with ids 11, 12 and 13, prevCatalogId is 13. The
                    // first catalog gets 0, and items in earlier entities are never considered.
                    if (level2Index == 0) {
                        prevCatalogId = 0;
                    } else {
                        List<CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean> catalogList = course.getCatalogList();
                        CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean currentCatalog = catalogList.get(level2Index - 1);
                        if (currentCatalog.getSubCatalogList() == null) {
                            prevCatalogId = currentCatalog.getId();
                        } else {
                            prevCatalogId = currentCatalog.getSubCatalogList().get(currentCatalog.getSubCatalogList().size() - 1).getId();
                        }
                    }
                } else {
                    int level2Index = changeDirUIMap.get(Constant.DIR_LEVEL_2);
                    int level3Index = changeDirUIMap.get(Constant.DIR_LEVEL_3);
                    catalogId = course.getCatalogList().get(level2Index).getSubCatalogList().get(level3Index).getId();
                    isQa = course.getCatalogList().get(level2Index).getSubCatalogList().get(level3Index).getMaterial().isTeacherQuestion();
                    teacherId = course.getCatalogList().get(level2Index).getSubCatalogList().get(level3Index).getMaterial().getTeacherId();
                    // A first sub-catalog looks back into the previous catalog the same way; any
                    // later sub-catalog uses its left neighbour, so index 3 takes the id at index
                    // 2.
                    if (level3Index == 0) {
                        if (level2Index == 0) {
                            prevCatalogId = 0;
                        } else {
                            List<CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean> catalogList = course.getCatalogList();
                            CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean currentCatalog = catalogList.get(level2Index - 1);
                            if (currentCatalog.getSubCatalogList() == null) {
                                prevCatalogId = currentCatalog.getId();
                            } else {
                                prevCatalogId = currentCatalog.getSubCatalogList().get(currentCatalog.getSubCatalogList().size() - 1).getId();
                            }
                        }
                    } else {
                        List<CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean> subCatalogList = course.getCatalogList().get(level2Index).getSubCatalogList();
                        prevCatalogId = subCatalogList.get(level3Index - 1).getId();
                    }
                }
                // The answer comes back in checkPlaySuccess, which reuses the packCourseId and
                // prevCatalogId set above.
                courseDirPlayPresenter.checkPlay(String.valueOf(packCourseId), String.valueOf(catalogId), String.valueOf(courseId), String.valueOf(prevCatalogId));
                changeDirUIState();
                EventBus.getDefault().post(new UpdateQusEvent(isQa, teacherId, catalogId));
            } catch (Exception e) {
                Logger.i(e.getMessage());
                showShortToast("没有有效的课程!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When the directory has more than one entity, a course-level refusal is retried through
     * checkPlayPackage, which passes packCourseId as both course ids; a single-entity directory
     * always goes straight to handlerPlay.
     */
    @Override
    public void checkPlaySuccess(PlayInfoEntity data) {
        Log.i("tag", "checkPlaySuccess..." + directoryEntity.getEntity().size());
        if (directoryEntity.getEntity().size() > 1) {
            if (data.getEntity().isPlay()) {
                handlerPlay(data);
            } else {
                courseDirPlayPresenter.checkPlayPackage(String.valueOf(packCourseId), String.valueOf(catalogId), String.valueOf(packCourseId), String.valueOf(prevCatalogId));
            }
        } else {
            handlerPlay(data);
        }
    }

    @Override
    public void checkPlayPackageSuccess(PlayInfoEntity data) {

        handlerPlay(data);
    }

    /**
     * A non-zero needBuy always shows the purchase popup, with the expiry title for value 2 and
     * the popup's default title otherwise. Only when no purchase is needed do play and audition
     * count: both false asks the user to finish the previous section, and either true fetches the
     * play code with the entity's sign, answered in onPlayCodeSuccess.
     */
    void handlerPlay(PlayInfoEntity playInfoEntity) {
        final boolean play = playInfoEntity.getEntity().isPlay();
        final boolean audition = playInfoEntity.getEntity().isAudition();
        int needBuy = playInfoEntity.getEntity().getNeedBuy();
        if (needBuy != 0) {
            CoursePayPop coursePayPop = new CoursePayPop(this);
            // Paying opens the order page for this course with its type and class id.
            coursePayPop.setOnPayClickListener(() -> CourseDetailActivity.this.startActivity(SubmitOrderActivity.class, BundleFactory.builder().putData(Constant.COURSEID, courseId).putData(Constant.COURSE_TYPE_KEY, courseType).putData(Constant.CLASS_ID_KEY, classId).putData(Constant.ORDER_TYPE_KEY, Constant.ORDER_COURSE).end()));
            if (needBuy == 2) {
                coursePayPop.setTitle("此课程观看有效期已到，请重新购买再次学习！");
            }
            coursePayPop.showPopupWindow();
        } else if (!play && !audition) {
            ToastUtil.showShort("请先完成上一节的学习");
        } else {
            courseDirPlayPresenter.getVideoPlayCode(playInfoEntity.getEntity().getSign());
        }

    }

    /**
     * 判断目录UI显示第一章第一节的目录
     */
    private void fromDirFirst() {
        // Walks entities, catalogs and sub-catalogs in order and stops at the first item with a
        // positive materialId, checking a catalog before its own sub-catalogs. A catalog without a
        // sub-catalog list, or an entity without a course, throws; the exception is logged and the
        // map keeps what was written so far.
        try {
            List<CourseDetailEntity.DirectoryEntity.EntityBean> entity = directoryEntity.getEntity();
            for (int i = 0; i < entity.size(); i++) {
                // Written on every pass, so when nothing playable exists this index ends at the
                // last entity.
                changeDirUIMap.put(Constant.DIR_LEVEL_1, i);
                List<CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean> catalogList = directoryEntity.getEntity().get(i).getCourse().getCatalogList();
                for (int j = 0; j < catalogList.size(); j++) {
                    int materialId = catalogList.get(j).getMaterialId();
                    if (materialId > 0) {
                        changeDirUIMap.put(Constant.DIR_LEVEL_2, j);
                        changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_YES);
                        return;//如果是一级目录的可播放则不查找子目录;
                    } else {
                        List<CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean> subCatalogList = catalogList.get(j).getSubCatalogList();
                        for (int k = 0; k < subCatalogList.size(); k++) {
                            if (subCatalogList.get(k).getMaterialId() > 0) {
                                changeDirUIMap.put(Constant.DIR_LEVEL_2, j);
                                changeDirUIMap.put(Constant.DIR_LEVEL_3, k);
                                changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_NO);
                                return;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.i(e.getMessage());
        }
    }

    /**
     * Dispatches on the material type key: video resolves a stream URL, audio and article open
     * their own pages, and live shows a replay or logs into the live room. A key matching none of
     * these does nothing.
     */
    @Override
    public void onPlayCodeSuccess(PlayCodeInfoEntity playCodeInfoEntity) {
        String materialTypeKey = playCodeInfoEntity.getEntity().getMaterialTypeKey();
        if (materialTypeKey.equals(Constant.VIDEO)) {
            // For video the play URL is a code still to resolve: type "wuaiwang" goes to the
            // presenter and ends in getWuaiVideoSuccess, and any other type goes to NSKUtils and
            // ends in nskStandardResultUrl or nskStandardError. Both success paths call showVideo.
            videoCode = playCodeInfoEntity.getEntity().getMaterial().getPlayUrl();
            courseName = playCodeInfoEntity.getEntity().getCatalogName();
            if (playCodeInfoEntity.getEntity().getMaterial().getPlayType().equals("wuaiwang")) {
                courseDirPlayPresenter.getVideoByWuai(videoCode);
            } else {
                NSKUtils.getInstance().setNskStandardResultUrlListener(this, videoCode);
            }
        } else if (materialTypeKey.equals(Constant.AUDIO)) {
            moveToAudioPlay(playCodeInfoEntity);
        } else if (materialTypeKey.equals(Constant.LIVE)) {
            // State 3 with replay 1 selects the replay branch and state 1 the live branch; any
            // other combination does nothing.
            int livePlayState = playCodeInfoEntity.getEntity().getLivePlayState();
            int replay = playCodeInfoEntity.getEntity().getReplay();
            if (livePlayState == 3 && replay == 1) {//回放
                if ("VIDEO".equals(materialTypeKey)) {
                    String catalogName = playCodeInfoEntity.getEntity().getCatalogName();//课程名称
                    String backCode = playCodeInfoEntity.getEntity().getBackCode();//回放code
                    Bundle bundle = new Bundle();
                    bundle.putString(Constant.COURSE_NAME, catalogName);
                    bundle.putString(Constant.DOWNLOAD_VIDEOCODE, backCode);
                    bundle.putBoolean("isLiveBack", true);
                    startActivity(LocalVideoPlayActivity.class, bundle);
                } else if ("LIVE".equals(materialTypeKey)) {
                    // The replay page opens only when the result carries a player URL.
                    String player = playCodeInfoEntity.getPlayer();
                    if (!TextUtils.isEmpty(player)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("WEB_URL", player);
                        bundle.putString("title", "在线回放");
                        startActivity(AdvisoryActivity.class, bundle);
                    }
                }
            } else if (livePlayState == 1) { //直播
                // The live room needs a display name, so a missing stored user name falls back to
                // a fixed one.
                String userName = PreferencesUtils.getString(this, Constant.USER_NAME_KEY);
                if (TextUtils.isEmpty(userName)) {
                    userName = "Android用户";
                }
                enterLiveRoom(playCodeInfoEntity.getEntity().getMaterial().getRoomId(),
                        playCodeInfoEntity.getEntity().getMaterial().getStudentCode(),
                        userName, playCodeInfoEntity.getLiveAccount()
                );
            }
        } else if (materialTypeKey.equals(Constant.ARTICLE)) {
            moveToDocPage(playCodeInfoEntity);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDetailIsBuy(Message message) {
        // Code 1101 carries a Boolean purchase flag in obj and 1102 an order number; either one
        // restarts the current item so the check runs with the new state. Other codes, including
        // 1103 and 1104 that this screen posts itself, are ignored.
        if (message.what == 1101) {
            isBuy = (boolean) message.obj;
            startCourse();
        } else if (message.what == 1102) {
            orderNo = (String) message.obj;
            startCourse();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getChildFragmentData(CourseMessage courseMessage) {
        // Handles flag-24 selections, including the one findCurrentPlayCatalog posts: the message
        // indices replace the map entries, with subIndex -1 for a catalog item, then the item
        // starts.
        if (courseMessage.flag == 24) {
            courseName = courseMessage.courseName;
            catalogId = courseMessage.id;
            changeDirUIMap.put(Constant.DIR_LEVEL_1, courseMessage.courseIndex);
            if (courseMessage.isCatalog) {
                changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_YES);
            } else {
                changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_NO);
            }
            changeDirUIMap.put(Constant.DIR_LEVEL_2, courseMessage.parentIndex);
            changeDirUIMap.put(Constant.DIR_LEVEL_3, courseMessage.subIndex);
            // Clearing the returned audio position makes the newly chosen item start from its
            // beginning, or from a pending history offset, instead of the old position.
            audioCurrentDuration = 0;
            qusIds = courseMessage.qusIds;
            startCourse();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getShareInfo(CourseDetailToOtherMessage CourseDetailToOtherMessage) {
        // Sticky, so a share message posted before registration is still delivered; only code 120
        // is kept, and it is forwarded to the audio and document pages.
        if (CourseDetailToOtherMessage.what == 120) {
            courseDetailToOtherMessage = CourseDetailToOtherMessage;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDetailInfoIsBuy(CourseFrgToAcMessage message) {
        // Code 1102 here marks the course as bought and stores its order number and teacher
        // without restarting playback, unlike the Message handler.
        if (message.what == 1102) {
            isBuy = true;
            orderNo = message.orderNo;
            teacherId = message.teacherId;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckDownloadEvent(CheckDownloadEvent checkDownloadEvent) {
        // Audio events are ignored. Documents open in the PDF viewer only for logged-in buyers;
        // logged-in non-buyers get the purchase popup and guests are sent to login.
        if (!checkDownloadEvent.isAudio()) {
            if (localUserId != Constant.USERDEFAULTID) {//登录
                if (isBuy) {
                    Intent i = new Intent(this, PDFViewActivity.class);
                    i.putExtra("PDF_URL", checkDownloadEvent.getUrl());
                    i.putExtra("PDF_NAME", checkDownloadEvent.getName());
                    startActivity(i);
                } else {
                    CoursePayPop coursePayPop = new CoursePayPop(this);
                    coursePayPop.setOnPayClickListener(() -> {
                        startActivity(SubmitOrderActivity.class, BundleFactory.builder().putData(Constant.COURSEID, courseId).putData(Constant.COURSE_TYPE_KEY, courseType).putData(Constant.CLASS_ID_KEY, classId).putData(Constant.ORDER_TYPE_KEY, Constant.ORDER_COURSE).end());
                    });
                    coursePayPop.showPopupWindow();
                }
            } else {
                // 未登录则跳转登录
                startActivity(LoginActivity.class, bundleHere);
            }
        }
    }

    /**
     * 跳转图文课播放页面
     */
    private void moveToDocPage(PlayCodeInfoEntity playCodeInfoEntity) {
        Log.i("yzLog", playCodeInfoEntity.getEntity().getCatalogName());
        // The article body, creation time and study count come from the play-code result and
        // travel with the course, catalog and share data to the document page.
        startActivity(DocDetailActivity.class, BundleFactory.builder().putData(Constant.COURSE_NAME, playCodeInfoEntity.getEntity().getCatalogName()).putData(Constant.COURSE_URL_KEY, playCodeInfoEntity.getEntity().getMaterial().getPlayUrl()).putData(Constant.COURSE_IMG_KEY, courseImgUrl).putData(Constant.COURSE_TIME, playCodeInfoEntity.getEntity().getMaterial().getCreateTime()).putData(Constant.COURSE_STU_NUM, playCodeInfoEntity.getEntity().getStudyNum()).putData(Constant.COURSE_CONTENT, playCodeInfoEntity.getEntity().getMaterial().getArticleContext()).putData(Constant.COURSEID, courseId).putData(Constant.CATALOG_ID, playCodeInfoEntity.getEntity().getId()).putData(Constant.ORDER_NUM_KEY, packCourseId).putData(Constant.SHARE_MESSAGE, courseDetailToOtherMessage).end());
    }

    /**
     * 跳转音频播放页面
     */
    private void moveToAudioPlay(PlayCodeInfoEntity PlayCodeInfoEntity) {
        videoCode = PlayCodeInfoEntity.getEntity().getMaterial().getPlayUrl();
        courseName = PlayCodeInfoEntity.getEntity().getCatalogName();
        // The audio page receives the directory, the index map, the purchase state and the
        // resolved video URL, with a start duration of 1000.
        Bundle bundle = BundleFactory.builder().putData(Constant.COURSE_NAME, courseName).putData(Constant.COURSE_URL_KEY, videoCode).putData(Constant.COURSE_IMG_KEY, courseImgUrl).putData(Constant.COURSEID, courseId).putData(Constant.CATALOG_ID, PlayCodeInfoEntity.getEntity().getId()).putData(Constant.COURSE_DIR_DATA, directoryEntity).putData(Constant.ORDER_NUM_KEY, orderNo).putData(Constant.COURSE_TYPE_KEY, Constant.AUDIO).putData(Constant.COURSE_CURRENT_DURATION_KEY, 1000).putData("IS_BUY", isBuy).putData("videoUrl", videoUrl).putData(Constant.DIR_INDEX_INFO, changeDirUIMap).putData(Constant.SHARE_MESSAGE, courseDetailToOtherMessage).end();
        // Package courses pass the entity's course id as PACKCOURSE_ID; other courses pass -1.
        if (courseType.equals(Constant.PACKAGE)) {
            bundle.putInt(Constant.PACKCOURSE_ID, packCourseId);
        } else {
            bundle.putInt(Constant.PACKCOURSE_ID, -1);
        }
        bundle.putString("WEB_URL", webUrl);
        startActivity(AudioPlayActivity.class, bundle);
    }

    @Override
    public void onGotoCourseExamClick() {
        // Moves the selection onto the exam found by getNextCatalogId using the flags it left.
        // With isLevel_3 set and tempCatalogIndex 0 only the sub-catalog index changes and the UI
        // is refreshed; a level-2-only exam selects catalog tempCatalogIndex at catalog level;
        // with both flags it selects sub-catalog 0 of that catalog. The last two cases post no UI
        // refresh, and catalogId already holds the exam's id.
        if (isLevel_3 && tempCatalogIndex == 0) {
            changeDirUIMap.put(Constant.DIR_LEVEL_3, tempSubCatalogIndex);
            changeDirUIState();
        } else if (!isLevel_3 && isLevel_2) {
            changeDirUIMap.put(Constant.DIR_LEVEL_2, tempCatalogIndex);
            changeDirUIMap.put(Constant.DIR_LEVEL_3, -1);
            changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_YES);
        } else if (isLevel_2 && isLevel_3) {
            changeDirUIMap.put(Constant.DIR_LEVEL_2, tempCatalogIndex);
            changeDirUIMap.put(Constant.DIR_LEVEL_3, 0);
            changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_NO);
        }
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.COURSEID, courseId);
        bundle.putInt(Constant.CATALOG_ID, catalogId);
        if (courseType.equals(Constant.PACKAGE)) {
            bundle.putInt(Constant.PACKCOURSE_ID, packCourseId);
        } else {
            bundle.putInt(Constant.PACKCOURSE_ID, -1);
        }
        bundle.putBoolean("Course", true);
        startActivity(ExamBeginAcitivity.class, bundle);
        gotoCourseExamPop.dismiss();
    }

    /**
     * 上下节目录切换后UI状态展示
     */
    private void changeDirUIState() {
        // Posts code 1103 with the map instance itself, not a copy, so receivers see changes made
        // to it afterwards.
        Message message = new Message();
        message.what = 1103;
        message.obj = changeDirUIMap;
        EventBus.getDefault().post(message);
    }

    @Override
    public void getWuaiVideoSuccess(PlayUrlWuaiEntity data) {
        Log.i(VIDEO_TAG, "吾爱网获取地址:" + data.getEntity());
        // Both URL resolvers end in showVideo, which decides where playback starts.
        videoUrl = data.getEntity();
        showVideo();
    }

    @Override
    public void nskStandardResultUrl(String url) {
        videoUrl = url;
        Log.i(VIDEO_TAG, "96K解析后地址:" + videoUrl);
        showVideo();
    }

    /**
     * Start position priority: a position returned by the audio page, then the one-time history
     * offset, then the beginning. Example: audioCurrentDuration 42000 with playHisToryTime 90000
     * seeks to 42000 and leaves 90000 pending for a later item.
     */
    void showVideo() {
        if (TextUtils.isEmpty(videoUrl)) {
            ToastUtil.showShort("暂无可播放的地址");
        } else {
            videoView.getCenterPlay().setVisibility(View.GONE);
            // Hides this screen's back arrow once a video is playing; the player's own back
            // button, wired in initVideoPlayer, still closes the screen.
            back.setVisibility(View.GONE);
            if (audioCurrentDuration != 0) {
                videoView.startSeekToPlay(videoUrl, courseName, isBuy, audioCurrentDuration);
            } else if (playHisToryTime != 0) {  //最后一次观看的课程
                videoView.startSeekToPlay(videoUrl, courseName, isBuy, (int) playHisToryTime);
                playHisToryTimeCurrentDuration = 0;
                // Cleared after one use so later items do not inherit the resume offset.
                playHisToryTime = 0;
            } else {
                videoView.getCenterPlay().setVisibility(View.GONE);
                videoView.startPlay(videoUrl, courseName, isBuy);
            }
            PreferencesUtils.putBoolean(this, Constant.LASTHITORY, true);
        }
    }

    @Override
    public void nskStandardError(String msg) {
        showShortToast("源文件解析错误,请稍后重试");
    }

    @Override
    public void showDataError(String error) {
        // Any error text containing the not-purchased marker opens the purchase popup; only an
        // exact match with the logout string shows the logout dialog; anything else becomes a
        // toast.
        if (error.contains("未购买")) {
            CoursePayPop coursePayPop = new CoursePayPop(this);
            coursePayPop.setOnPayClickListener(() -> {
                ToastUtil.showShort("购买");
                startActivity(SubmitOrderActivity.class, BundleFactory.builder().putData(Constant.COURSEID, courseId).putData(Constant.COURSE_TYPE_KEY, courseType).putData(Constant.CLASS_ID_KEY, classId).putData(Constant.ORDER_TYPE_KEY, Constant.ORDER_COURSE).end());
            });
            coursePayPop.showPopupWindow();
        } else if (getResources().getString(R.string.logout).equals(error)) {
            showLogoutDialog();
        } else {
            showShortToast(error);
        }
    }

    @Override
    public void showDataSuccess(CourseDetailEntity data) {

    }

    @Override
    public void onClick(View v, boolean isLiving) {

    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void onClick(View v, int audioDuration) {
        // Switches from video to the audio page only when audioDuration is above 2000, so 1500
        // does nothing and 2500 opens it. The page is started for a result so onActivityResult can
        // resume video where the audio stopped.
        if (audioDuration > 2000) {
            Bundle bundle = BundleFactory.builder().putData(Constant.COURSE_URL_KEY, videoCode).putData(Constant.COURSE_CURRENT_DURATION_KEY, audioDuration).putData(Constant.COURSE_IMG_KEY, courseImgUrl).putData(Constant.COURSE_DIR_DATA, directoryEntity).putData(Constant.COURSE_NAME, courseName).putData(Constant.COURSE_TYPE_KEY, Constant.VIDEO).putData(Constant.STU_TIME, totalTime).putData(Constant.CATALOG_ID, catalogId).putData(Constant.COURSEID, courseId).putData(Constant.ORDER_NUM_KEY, orderNo).putData("IS_BUY", isBuy).putData("videoUrl", videoUrl).putData(Constant.DIR_INDEX_INFO, changeDirUIMap).putData(Constant.SHARE_MESSAGE, courseDetailToOtherMessage).end();
            if (courseType.equals(Constant.PACKAGE)) {
                bundle.putInt(Constant.PACKCOURSE_ID, packCourseId);
            } else {
                bundle.putInt(Constant.PACKCOURSE_ID, -1);
            }
            bundle.putString("WEB_URL", webUrl);
            bundle.putBoolean(Constant.IS_QUESTION, isQa);
            bundle.putInt(Constant.TEACHERID_KEY, teacherId);
            bundle.putInt(Constant.CATALOG_ID, catalogId);
            startActivityForResult(AudioPlayActivity.class, bundle, REQUESTCODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 604 for REQUESTCODE brings back the directory position, name, catalog and play
        // position from the audio page; the map replaces changeDirUIMap, the UI refreshes and
        // startCourse runs again so showVideo seeks to audioCurrentDuration. Missing data or a
        // wrong extra type lands in the catch, which pauses the video.
        if (resultCode == 604 && requestCode == REQUESTCODE) {
            try {
                changeDirUIMap = (HashMap<String, Integer>) data.getSerializableExtra(Constant.DIR_INDEX_INFO);
                audioCurrentDuration = data.getIntExtra(Constant.AUDIO_VIDEO_DURATION, 0);
                courseName = data.getStringExtra(Constant.COURSE_NAME);
                catalogId = data.getIntExtra(Constant.CATALOG_ID, 0);
                changeDirUIState();
                startCourse();
            } catch (Exception e) {
                videoView.videoPause();
                e.printStackTrace();
            }
        }
    }

    @Override
    public void stuTimeNotify(int stuTime) {
        totalTime = stuTime;
    }

    @Override
    public void onClickNextCourse() {
        // The ids are copied before getNextCatalogId and startCourse overwrite the fields, so the
        // study record names the item being left: moving from catalog 12 to 13 records 12. An
        // exception skips the record.
        Integer courseId = this.courseId;
        Integer catalogId = this.catalogId;
        Integer packCourseId = this.packCourseId;
        try {

            getNextCatalogId();
            startCourse();
        } catch (Exception e) {
            showShortToast("下一个课程不是有效的课程!");
            e.printStackTrace();
            return;
        }
        // Calls the subscriber method directly; it reads the player's position at this moment and
        // applies its own guards.
        addRecordTime(new AddRecordTimeEntity(courseId, catalogId, packCourseId, 0));

    }


    /**
     * Moves the selection to the item after the current one inside the same entity; it never
     * crosses into the next entity. From a sub-catalog it tries the next sub-catalog, then the
     * next catalog, then that catalog's first sub-catalog; from a catalog it tries its first
     * sub-catalog. A target with materialId above 0 updates the map; materialId 0 with question
     * ids is an exam, which stores its position and opens gotoCourseExamPop without moving the
     * map; anything else shows a toast.
     */
    private void getNextCatalogId() {
        Integer level1Index = changeDirUIMap.get(Constant.DIR_LEVEL_1);
        Integer level2Index = changeDirUIMap.get(Constant.DIR_LEVEL_2);
        Integer level3Index = changeDirUIMap.get(Constant.DIR_LEVEL_3);
        Integer isCatalog = changeDirUIMap.get(Constant.DIR_LEVEL_ISCATALOG);
        List<CourseDetailEntity.DirectoryEntity.EntityBean> entity = directoryEntity.getEntity();
        // Example: at sub-catalog 2 of catalog 1 whose list has 3 entries, index 2 is the last, so
        // the second branch looks at catalog 2 when the course has at least 3 catalogs; with only
        // 2 catalogs neither branch matches and nothing changes.
        if (isCatalog == Constant.ISCATALOG_NO) {
            if (level3Index < entity.get(level1Index).getCourse().getCatalogList().get(level2Index).getSubCatalogList().size() - 1) {//直接选择下一个三级目录
                Integer nextSubCatalog = level3Index + 1;
                if (entity.get(level1Index).getCourse().getCatalogList().get(level2Index).getSubCatalogList().get(nextSubCatalog).getMaterialId() > 0) {//可播放
                    catalogId = entity.get(level1Index).getCourse().getCatalogList().get(level2Index).getSubCatalogList().get(nextSubCatalog).getId();
                    isQa = entity.get(level1Index).getCourse().getCatalogList().get(level2Index).getSubCatalogList().get(nextSubCatalog).getMaterial().isTeacherQuestion();
                    teacherId = entity.get(level1Index).getCourse().getCatalogList().get(level2Index).getSubCatalogList().get(nextSubCatalog).getMaterial().getTeacherId();
                    changeDirUIMap.put(Constant.DIR_LEVEL_3, nextSubCatalog);
                    changeDirUIState();
                } else if (entity.get(level1Index).getCourse().getCatalogList().get(level2Index).getSubCatalogList().get(nextSubCatalog).getMaterialId() == 0 &&
                        !TextUtils.isEmpty(entity.get(level1Index).getCourse().getCatalogList().get(level2Index).getSubCatalogList().get(nextSubCatalog).getQuestionIds())) {//下一个课程是考试
                    isLevel_3 = true;
                    tempSubCatalogIndex = nextSubCatalog;
                    catalogId = entity.get(level1Index).getCourse().getCatalogList().get(level2Index).getSubCatalogList().get(nextSubCatalog).getId();
                    isQa = entity.get(level1Index).getCourse().getCatalogList().get(level2Index).getSubCatalogList().get(nextSubCatalog).getMaterial().isTeacherQuestion();
                    teacherId = entity.get(level1Index).getCourse().getCatalogList().get(level2Index).getSubCatalogList().get(nextSubCatalog).getMaterial().getTeacherId();
                    gotoCourseExamPop.showPopupWindow();
                } else {
                    showShortToast("该小节没有上传内容!");
                }
            } else if (level3Index == entity.get(level1Index).getCourse().getCatalogList().get(level2Index).getSubCatalogList().size() - 1 &&
                    level2Index < entity.get(level1Index).getCourse().getCatalogList().size() - 1) {//选择下一个二级目录
                Integer nextCatalog = level2Index + 1;
                CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean catalogListBean = entity.get(level1Index).getCourse().getCatalogList().get(nextCatalog);
                if (catalogListBean.getMaterialId() > 0) {//如果可播放
                    catalogId = catalogListBean.getId();
                    isQa = catalogListBean.getMaterial().isTeacherQuestion();
                    teacherId = catalogListBean.getMaterial().getTeacherId();
                    changeDirUIMap.put(Constant.DIR_LEVEL_2, nextCatalog);
                    changeDirUIMap.put(Constant.DIR_LEVEL_3, -1);
                    changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_YES);
                    changeDirUIState();
                } else if (catalogListBean.getMaterialId() == 0 && !TextUtils.isEmpty(catalogListBean.getQuestionIds())) {//下一个课程是二级考试
                    isLevel_3 = false;
                    isLevel_2 = true;
                    tempCatalogIndex = nextCatalog;
                    tempSubCatalogIndex = -1;
                    catalogId = catalogListBean.getId();
                    isQa = catalogListBean.getMaterial().isTeacherQuestion();
                    teacherId = catalogListBean.getMaterial().getTeacherId();
                    gotoCourseExamPop.showPopupWindow();
                } else {//下一个二级目录没有播放地址,查找它的子目录
                    // A next catalog without sub-catalogs throws here, which is reported as no
                    // valid course.
                    try {
                        CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean subCatalogListBean = catalogListBean.getSubCatalogList().get(0);
                        if (subCatalogListBean.getMaterialId() > 0) {//如果可播放
                            catalogId = subCatalogListBean.getId();
                            isQa = subCatalogListBean.getMaterial().isTeacherQuestion();
                            teacherId = subCatalogListBean.getMaterial().getTeacherId();
                            changeDirUIMap.put(Constant.DIR_LEVEL_2, nextCatalog);
                            changeDirUIMap.put(Constant.DIR_LEVEL_3, 0);
                            changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_NO);
                            changeDirUIState();
                        } else if (subCatalogListBean.getMaterialId() == 0 && !TextUtils.isEmpty(subCatalogListBean.getQuestionIds())) {//下一个课程是三级考试
                            isLevel_3 = true;
                            isLevel_2 = true;
                            tempCatalogIndex = nextCatalog;
                            tempSubCatalogIndex = 0;
                            catalogId = subCatalogListBean.getId();
                            isQa = subCatalogListBean.getMaterial().isTeacherQuestion();
                            teacherId = subCatalogListBean.getMaterial().getTeacherId();
                            gotoCourseExamPop.showPopupWindow();
                        } else {
                            showShortToast("该小节没有上传内容!");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showShortToast("没有有效的课程!");
                    }
                }

            }
        } else if (isCatalog == Constant.ISCATALOG_YES) {//如果可播放是一级目录,查找其子目录
            CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean catalogListBean = entity.get(level1Index).getCourse().getCatalogList().get(level2Index);
            // The catalog itself was current, so its first sub-catalog comes next; a missing list
            // throws and reports that the chapter has no further valid item.
            try {
                CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean subCatalogListBean = catalogListBean.getSubCatalogList().get(0);
                if (subCatalogListBean.getMaterialId() > 0) {//如果可播放
                    catalogId = subCatalogListBean.getId();
                    isQa = subCatalogListBean.getMaterial().isTeacherQuestion();
                    teacherId = subCatalogListBean.getMaterial().getTeacherId();
                    changeDirUIMap.put(Constant.DIR_LEVEL_2, level2Index);
                    changeDirUIMap.put(Constant.DIR_LEVEL_3, 0);
                    changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_NO);
                    changeDirUIState();
                } else if (subCatalogListBean.getMaterialId() == 0 && !TextUtils.isEmpty(subCatalogListBean.getQuestionIds())) {//下一个课程是三级考试
                    isLevel_3 = true;
                    isLevel_2 = true;
                    tempCatalogIndex = level2Index;
                    tempSubCatalogIndex = 0;
                    catalogId = subCatalogListBean.getId();
                    isQa = subCatalogListBean.getMaterial().isTeacherQuestion();
                    teacherId = subCatalogListBean.getMaterial().getTeacherId();
                    gotoCourseExamPop.showPopupWindow();
                } else {
                    showShortToast("该小节没有上传内容!");
                }
            } catch (Exception e) {
                e.printStackTrace();
                showShortToast("该章节播放完毕,没有下一个有效的课程!");
            }
        }
    }

    @Override
    public void onAnswerClick() {
        // A teacherId of 0, also the field's value before any item sets it, means questions are
        // not allowed.
        if (teacherId == 0) {
            showShortToast("当前课程讲师不允许提问");
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt(Constant.TEACHERID_KEY, teacherId);
            startActivity(PutQuestionActivity.class, bundle);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the stored user id so a login completed on another screen takes effect here,
        // then broadcasts code 1104.
        localUserId = PreferencesUtils.getInt(this, Constant.USERIDKEY);
        Message message = new Message();
        message.what = 1104;
        EventBus.getDefault().post(message);
    }

    @Override
    public void childOnResume() {
        isPause = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses whichever player is current, including the window fullscreen one, whenever the
        // screen leaves the foreground.
        getGSYVideoPlayer().getCurrentPlayer().onVideoPause();
        isPause = true;
    }

    @Override
    public void unRegisterSomething() {
        videoView.destroyHandler();
        // The player is released only if it was ever prepared. removeAllStickyEvents clears every
        // sticky event on the default bus, not only the ones this screen posted.
        if (isPlay) {
            getGSYVideoPlayer().getCurrentPlayer().release();
        }
        if (orientationUtils != null)
            orientationUtils.releaseListener();
        // 注销事件
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
            EventBus.getDefault().removeAllStickyEvents();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addRecordTime(AddRecordTimeEntity escEntity) {

        int userId = PreferencesUtils.getInt(mContext, Constant.USERIDKEY);
        if (userId < 1) {
            return;
        }

        // A packCourseId below 1 falls back to courseId before any record is written.
        if (packCourseId < 1) {
            packCourseId = courseId;
        }
        if (catalogId < 1 || courseId < 1) {
            return;
        }
        int currentPositionWhenPlaying = videoView.getCurrentPositionWhenPlaying() / 1000;
        if (currentPositionWhenPlaying >= 30) {
            Log.i("qqqqqqqqq", "addRecordTime: 切换视频时调用学习记录接口:"+currentPositionWhenPlaying);
            RecordStudyTools.getInstance().savePlayRecordFlow(String.valueOf(escEntity.getCourseId()), String.valueOf(escEntity.getCatalogId()), String.valueOf(currentPositionWhenPlaying), "VIDEO", Constant.FINISH_NO, String.valueOf(escEntity.getPackCourseId()));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the handler first ends the position sampler, so currentPlayPosition keeps the
        // last second sampled. That value is saved as unfinished only when strictly above 30: 31
        // is saved, 30 is not.
        handlerTime.removeCallbacksAndMessages(null);
        int userId = PreferencesUtils.getInt(mContext, Constant.USERIDKEY);
        if (userId < 1) {
            return;
        }
        if (packCourseId < 1) {
            packCourseId = courseId;
        }
        if (catalogId < 1 || courseId < 1) {
            return;
        }
        Log.i("qqqqqqqqq", "getCurrentPositionWhenPlaying:" + currentPlayPosition);
       if (currentPlayPosition > 30) {
            RecordStudyTools.getInstance().savePlayRecordFlow(String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(currentPlayPosition), "VIDEO", Constant.FINISH_NO, String.valueOf(packCourseId));
           Log.i("qqqqqqqqq", "onDestroy: 退出页面并且市场进度条超过30秒： 调用播放记录接口:"+currentPlayTotal);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first turns the screen to portrait; if a window fullscreen player was open, it is
        // closed and the key consumed, otherwise the key falls through to the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (orientationUtils != null) {
                    orientationUtils.backToProtVideo();
                }
                if (StandardGSYVideoPlayer.backFromWindowFull(this)) {
                    return true;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void resolveNormalVideoUI() {
        videoView.setEnlargeImageRes(R.drawable.videoplayer_full_screen);
        videoView.setShrinkImageRes(R.drawable.videoplayer_full_screen_out);
        videoView.getBackButton().setBackgroundResource(R.drawable.back);
        videoView.getSpeenBtn().setVisibility(View.GONE);
        videoView.getChangeAudioBtn().setVisibility(View.VISIBLE);
        videoView.getVideoAnswerBtn().setVisibility(View.GONE);
    }

    public void initVideoBuilderMode() {
        initVideo();
        GSYVideoOptionBuilder gsyVideoOption = getGSYVideoOptionBuilder();
        gsyVideoOption.build(getGSYVideoPlayer());
    }

    public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // The URL and title start empty; real sources arrive later through startPlay or
        // startSeekToPlay in showVideo. Caching and auto rotation are off, and this screen
        // receives every player callback.
        gsyVideoOption.setUrl("")
                .setVideoTitle("")
                .setCacheWithPlay(false)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setSeekRatio(1).setStandardVideoAllCallBack(this);
        return gsyVideoOption;
    }

    public void initVideo() {
        orientationUtils = new OrientationUtils(this, getGSYVideoPlayer());
        // Sensor rotation stays disabled; only the fullscreen button below rotates the screen.
        orientationUtils.setEnable(false);
        if (getGSYVideoPlayer().getFullscreenButton() != null) {
            getGSYVideoPlayer().getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //直接横屏
                    orientationUtils.resolveByClick();
                    //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                    getGSYVideoPlayer().startWindowFullscreen(CourseDetailActivity.this, true, true);

                }
            });
        }
    }

    public StandardGSYVideoPlayer getGSYVideoPlayer() {
        return videoView;
    }

    @Override
    public void onPrepared(String url, Object... objects) {
        // onPrepared needs orientationUtils from initVideo. After the check it marks playback as
        // started and schedules runnable one second later, and runnable keeps rescheduling itself.
        if (orientationUtils == null) {
            throw new NullPointerException("initVideo() or initVideoBuilderMode() first");
        } else {
            orientationUtils.setEnable(false);
        }
        isPlay = true;
        handlerTime.postDelayed(runnable, 1000);
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only a playing player that is not paused follows configuration changes such as rotation.
        if (isPlay && !isPause) {
            getGSYVideoPlayer().onConfigurationChanged(this, newConfig, orientationUtils);
        }
    }

    @Override
    public void onClickStartIcon(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onClickStartIcon");
    }

    @Override
    public void onClickStartError(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onClickStartError");
    }

    @Override
    public void onClickStop(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onClickStop");
    }

    @Override
    public void onClickStopFullscreen(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onClickStopFullscreen");
    }

    @Override
    public void onClickResume(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onClickResume");
    }

    @Override
    public void onClickResumeFullscreen(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onClickResumeFullscreen");
    }

    @Override
    public void onClickSeekbar(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onClickSeekbar");
    }

    @Override
    public void onClickSeekbarFullscreen(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onClickSeekbarFullscreen");
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
        // Saves a finished record with the last sampled position. When getIsLand() returns 1 it
        // only leaves fullscreen by clicking the fullscreen button; otherwise it advances to the
        // next item as onClickNextCourse does, recording the item just finished.
        Log.e(VIDEO_TAG, "onAutoComplete");
        int userId = PreferencesUtils.getInt(mContext, Constant.USERIDKEY);
        if (userId < 1) {
            return;
        }
        if (packCourseId < 1) {
            packCourseId = courseId;
        }
        if (catalogId < 1 || courseId < 1) {
            return;
        }
        Log.i("qqqqqqqqq", "getCurrentPositionWhenPlaying:" + currentPlayPosition);
        RecordStudyTools.getInstance().savePlayRecordFlow(String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(currentPlayPosition), "VIDEO", Constant.FINISH_YES, String.valueOf(packCourseId));
        Log.i("qqqqqqqqq", "onAutoComplete: 视频自动播放完成： 调用播放记录接口:"+currentPlayPosition);
        if (orientationUtils.getIsLand() == 1) {
            videoView.getCurrentPlayer().getFullscreenButton().performClick();
        } else if (catalogId != -1) {
            Integer courseId = this.courseId;
            Integer catalogId = this.catalogId;
            Integer packCourseId = this.packCourseId;
            try {

                getNextCatalogId();
                startCourse();
            } catch (Exception e) {
                showShortToast("下一个课程不是有效的课程!");
                e.printStackTrace();
                return;
            }
            addRecordTime(new AddRecordTimeEntity(courseId, catalogId, packCourseId, 0));

        }
    }

    public void qaTeacher() {
        // Asking needs a selected item and isQa from that item's material. Package courses send
        // the entity's course as courseId and the package as packageId; other courses send only
        // courseId.
        if (catalogId < 1) {
            showShortToast("请选择章节后再提问!");
            return;
        }
        if (!isQa) {
            showShortToast("该章节不允许提问!");
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, PutQuestionActivity.class);
        intent.putExtra(Constant.TEACHERID_KEY, teacherId);
        if (courseType.equals("PACKAGE")) {
            intent.putExtra("courseId", packCourseId);
            intent.putExtra("packageId", courseId);
        } else {
            intent.putExtra("courseId", courseId);
        }
        intent.putExtra("catalogId", catalogId);
        startActivity(intent);
    }


    private void checkExamEvent(int paperId, int packageId, String title, boolean isChecked, boolean isAfreshExam) {
        Log.i("wtf", "ActqusIds:" + qusIds);
        CheckExamEvent checkExamEvent = new CheckExamEvent(paperId, packageId, title, isChecked, isAfreshExam, false, true);
        EventBus.getDefault().post(checkExamEvent);
    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onEnterFullscreen");
    }

    @Override
    public void onQuitSmallWidget(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onQuitSmallWidget");
    }

    @Override
    public void onEnterSmallWidget(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onEnterSmallWidget");
    }

    @Override
    public void onTouchScreenSeekVolume(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onTouchScreenSeekVolume");
    }

    @Override
    public void onTouchScreenSeekPosition(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onTouchScreenSeekPosition");
    }

    @Override
    public void onTouchScreenSeekLight(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onTouchScreenSeekLight");
    }

    @Override
    public void onPlayError(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onPlayError");
    }

    @Override
    public void onClickStartThumb(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onClickStartThumb");
    }

    @Override
    public void onClickBlank(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onClickBlank");
    }

    @Override
    public void onClickBlankFullscreen(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onClickBlankFullscreen");
    }



    public void popOffLine() {
        final OffLineCoursePop offLineCoursePop = new OffLineCoursePop(this);
        // Shows the offline popup, whose finish action closes this screen.
        offLineCoursePop.showPopupWindow();
        offLineCoursePop.setOnFinishClickListener(() -> finish());
    }


    public void feedback() {
        // Rating needs a purchase; the course and current catalog go to the feedback page.
        if (isBuy) {
            Intent feedbackIntent = new Intent(CourseDetailActivity.this, FeedBackActivity.class);
            feedbackIntent.putExtra(Constant.COURSEID, courseId);
            feedbackIntent.putExtra(Constant.CATALOG_ID, catalogId);
            startActivity(feedbackIntent);
        } else {
            showShortToast("请购买后再评价!");
        }
    }

    /**
     * Samples the position in whole seconds once a second, so 65432 ms becomes 65, and reposts
     * itself. onPrepared starts it and removeCallbacksAndMessages in onDestroy stops it.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            currentPlayPosition = videoView.getCurrentPositionWhenPlaying() / 1000;
            handlerTime.postDelayed(this, 1000);
        }
    };

    /**   开通直播
     * 进入直播间
     * @param roomId 直播间id
     * @param studentCode 学员code
     * @param viewerName 用户名称
     */
    private void enterLiveRoom(String roomId, String studentCode, String viewerName,String liveAccount) {

        // Shows the loading view, which LiveLoginListener hides on success and on failure. The
        // live account becomes the SDK user id and the student code the viewer token;
        // setDWLiveLoginParams supplies the listener and credentials before startLogin runs.
        showLoadingView();
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setRoomId(roomId);//直播间id设置
        loginInfo.setUserId(liveAccount);
        loginInfo.setViewerName(viewerName);//用户名称
        loginInfo.setViewerToken(studentCode);//登录token
        DWLive.getInstance().setDWLiveLoginParams(new LiveLoginListener(this), loginInfo);
        DWLive.getInstance().startLogin();
    }
}
