/*
 * Runs the course audio player screen: it starts and binds a background playback service, mirrors
 * the service's progress and state on screen, and sends user actions back to it. Setup reads the
 * intent extras and registers with EventBus and with a receiver for headphone and call broadcasts.
 * It then either starts the service with the given URL or first resolves a play code through
 * NSKUtils, whose callback starts it. Once MyConn has stored the binder in audioService, the
 * service posts progress objects and Message codes over EventBus, while taps, seeks and directory
 * picks call into audioService. Document picks pass the presenter's checks (checkPlay,
 * checkPlayPackage for multi-course directories, then a play-code request) first. Study time goes
 * to RecordStudyTools once the current item passes 30 seconds, and unRegisterSomething tears
 * everything down.
 */
package com.talrivel.yly.activity;

import android.app.ActivityManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.githang.statusbar.StatusBarCompat;
import com.orhanobut.logger.Logger;
import com.talrivel.yly.R;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.contract.CourseDirPlayContract;
import com.talrivel.yly.entity.AddRecordTimeEntity;
import com.talrivel.yly.entity.AudioPayEvent;
import com.talrivel.yly.entity.CheckDownloadEvent;
import com.talrivel.yly.entity.CheckExamEvent;
import com.talrivel.yly.entity.CourseAudioMessage;
import com.talrivel.yly.entity.CourseDetailEntity;
import com.talrivel.yly.entity.CourseDetailToOtherMessage;
import com.talrivel.yly.entity.CourseMediaMessage;
import com.talrivel.yly.entity.PlayCodeInfoEntity;
import com.talrivel.yly.entity.PlayInfoEntity;
import com.talrivel.yly.entity.PlayUrlWuaiEntity;
import com.talrivel.yly.exam.acticity.ExamBeginAcitivity;
import com.talrivel.yly.presenter.CourseDirPlayPresenter;
import com.talrivel.yly.service.CourseAudioPlayService;
import com.talrivel.yly.service.ImplCourseAudioPlayService;
import com.talrivel.yly.util.BundleFactory;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.NSKUtils;
import com.talrivel.yly.util.PreferencesUtils;
import com.talrivel.yly.util.RecordStudyTools;
import com.talrivel.yly.util.TimeUtils;
import com.talrivel.yly.util.ToastUtil;
import com.talrivel.yly.util.UriUtils;
import com.talrivel.yly.widget.AudioPlayDirPop;
import com.talrivel.yly.widget.BottomDialog;
import com.talrivel.yly.widget.CoursePayPop;
import com.talrivel.yly.widget.ExamErrorPop;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

/**
 * Acts as the presenter's view for play checks and play codes, the seek bar's listener, the
 * receiver of the resolved audio URL from NSKUtils, and the click target of the directory popup.
 */
public class AudioPlayActivity extends BaseActivity<CourseDirPlayPresenter, CourseDetailEntity> implements CourseDirPlayContract.View, SeekBar.OnSeekBarChangeListener, NSKUtils.NskAudioResultUrlListener, AudioPlayDirPop.OnDirItemClickLister {


    @BindView(R.id.audio_pause)
    ImageView audioPause;
    @BindView(R.id.audio_play)
    ImageView audioPlay;
    @BindView(R.id.audio_play_title_back)
    ImageView audioPlayTitleBack;
    @BindView(R.id.audioplay_course_simg)
    SimpleDraweeView audioplayCourseSimg;
    @BindView(R.id.audioplay_courseName)
    TextView audioplayCourseName;
    @BindView(R.id.audio_play_back_to_videoplay)
    TextView audioPlayBackToVideoplay;
    @BindView(R.id.audioplay_playing_time)
    TextView audioplayPlayingTime;
    @BindView(R.id.audio_seekBar)
    SeekBar audioSeekBar;
    @BindView(R.id.audioplay_cahe_time)
    TextView audioplayCaheTime;
    @BindView(R.id.audioplay_all_time)
    TextView audioplayAllTime;
    /**
     * Anchor view under which the directory popup is shown.
     */
    @BindView(R.id.audio_play_line)
    View line;
    @BindView(R.id.audio_play_directory)
    ImageView audioPlayDirectory;
    @BindView(R.id.audio_play_last)
    ImageView audioPlayLast;
    @BindView(R.id.audio_play_next)
    ImageView audioPlayNext;
    @BindView(R.id.audioplay_list_loop)
    ImageView audioplayListLoop;
    @BindView(R.id.audioplay_single_loop)
    ImageView audioplaySingleLoop;
    @BindView(R.id.course_detail_directory_download_rbt)
    RadioButton courseDetailDirectoryDownloadRbt;
    @BindView(R.id.course_detail_directory_feedback_rbt)
    RadioButton courseDetailDirectoryFeedbackRbt;
    /**
     * Hidden in initView.
     */
    @BindView(R.id.course_detail_directory_line)
    View courseDetailDirectoryLine;
    @BindView(R.id.course_detail_directory_share_rbt)
    RadioButton courseDetailDirectoryShareRbt;
    //声音播放设置
    private int allDuration, cacheDuration, currentDuration;
    /**
     * Handed to the service on start; comes from the "videoUrl" extra or, when that is empty, from
     * nskAudioResultUrl.
     */
    private String audioUrl;
    /**
     * Play code given to NSKUtils when no audio URL came with the intent.
     */
    private String videoToAudioCode;
    /**
     * Binder stored by MyConn.onServiceConnected; it is null until the bind completes, which is
     * why most calls check it first.
     */
    private ImplCourseAudioPlayService audioService;
    /**
     * Connection created anew on each service start; it is unbound on restart and teardown.
     */
    private MyConn conn;
    private CourseDirPlayPresenter courseDirPlayPresenter;
    /**
     * Set by checkIsPlay when the seek bar stops moving; the next progress change clears it and
     * restarts both timers.
     */
    private boolean isReset;//是否重新设置
    /**
     * Seek bar position read by the latest checkIsPlay.
     */
    private int progress;
    /**
     * Seek bar position seen by the previous checkIsPlay, two seconds earlier.
     */
    private int currentPos;
    /**
     * Start position passed to the service under COURSE_CURRENT_DURATION_KEY.
     */
    private int videoDuration;
    /**
     * The one call-state listener currently registered with TelephonyManager; unregistered in
     * unRegisterSomething.
     */
    private PhoneStateListener phoneStateListener;
    // 广播接受者
    private BroadcastReceiver headsetPlugReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Unplugging headphones and placing an outgoing call both pause playback. A
            // phone-state change registers a listener that pauses on ringing and resumes on idle.
            // Each phone-state broadcast replaces the previous listener.
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)) { // 拔出耳机
                //拔出耳机时关闭当前音频播放
                if (audioService != null) audioService.callPauseCourse();
            } else if (action.equals(Intent.ACTION_NEW_OUTGOING_CALL)) {
                if (audioService != null) audioService.callPauseCourse();
            } else if (action.equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Service.TELEPHONY_SERVICE);

                if (phoneStateListener != null) tm.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
                phoneStateListener = new PhoneStateListener() {
                    @Override
                    public void onCallStateChanged(int state, String incomingNumber) {
                        super.onCallStateChanged(state, incomingNumber);
                        switch (state) {
                            case TelephonyManager.CALL_STATE_RINGING:
                                if (audioService != null) audioService.callPauseCourse();
                                break;
                            // Nothing changes while a call is active, so audio paused on ringing
                            // or on an outgoing call stays paused until the line goes idle.
                            case TelephonyManager.CALL_STATE_OFFHOOK:
                                break;
                            case TelephonyManager.CALL_STATE_IDLE:
                                if (audioService != null) audioService.callrePlayCourse();
                                break;
                        }
                    }
                };
                tm.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            }
        }
    };
    /**
     * 1 after the service reports a pause (code 7), 0 after code 10; the play button resumes with
     * callrePlayCourse when it is 1 and starts with callPlayCourse otherwise.
     */
    private int playerState = 0;
    private String courseName;
    /**
     * Decides whether back and title-back return to the video screen with a result (false) or just
     * finish (true); set from courseType, from service directory updates and from directory
     * clicks.
     */
    private boolean isAudioOnly;
    private String courseImgUrl;
    private String courseType;
    /**
     * Course tree indexed by level 1 (entity), level 2 (catalog list) and level 3 (sub-catalog
     * list); the DIR_LEVEL_* indices in changeDirUIMap point into it.
     */
    private CourseDetailEntity.DirectoryEntity directoryEntity;
    private int courseId;
    private int catalogId;
    private AudioPlayDirPop audioPlayDirPop;
    /**
     * Current position in the directory: DIR_LEVEL_1, DIR_LEVEL_2, DIR_LEVEL_3 and
     * DIR_LEVEL_ISCATALOG. It is edited in place by updateUIMap, replaced by the service's code
     * 1103, and sent back with callClickPositionPlay.
     */
    private HashMap<String, Integer> changeDirUIMap;
    private String orderNo;
    /**
     * -1 when the extra is missing, unless the extras bundle read overwrites it; the study-record
     * paths fall back to courseId whenever it is below 1.
     */
    private int packCourseId;
    private String web_url;
    /**
     * Puts the status bar back to white when the directory popup closes, undoing the popup_bg
     * color set when it opens.
     */
    private BasePopupWindow.OnDismissListener onDismissListener = new BasePopupWindow.OnDismissListener() {
        @Override
        public boolean onBeforeDismiss() {
            return super.onBeforeDismiss();
        }

        @Override
        public void onDismiss() {
            StatusBarCompat.setStatusBarColor(AudioPlayActivity.this, getResources().getColor(R.color.white));
        }
    };
    /**
     * Whether questions may be asked on this chapter; checked by the question button together with
     * catalogId.
     */
    private boolean isQa;
    private int teacherId;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.activity_audio_play);
    }

    /**
     * Keeps its own reference to the new presenter, because initView attaches the view to it and
     * later checks call it through this field.
     */
    @Override
    public CourseDirPlayPresenter getPresenter() {
        courseDirPlayPresenter = new CourseDirPlayPresenter(this);
        return courseDirPlayPresenter;
    }

    /**
     * The share message is read from the intent before EventBus registration, so a sticky
     * CourseDetailToOtherMessage with code 120, delivered on registration, replaces it. The
     * subscriber and receiver are also set up before getIntentMsg can start the service.
     */
    @Override
    protected void initView() {
        courseDetailToOtherMessage = (CourseDetailToOtherMessage) getIntent().getSerializableExtra(Constant.SHARE_MESSAGE);
        courseDirPlayPresenter.attachView(this, this);
        courseDetailDirectoryLine.setVisibility(View.GONE);
        // Guards against registering the same subscriber twice if initView runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //注册耳机插入广播接收器
        registerHeadsetPlugReceiver();
        //拖动进度条处理
        audioSeekBar.setOnSeekBarChangeListener(this);
        getIntentMsg();
    }

    /**
     * Copies intent extras into fields and then decides how playback starts.
     */
    private void getIntentMsg() {
        web_url = getIntent().getStringExtra("WEB_URL");
        videoToAudioCode = getIntent().getStringExtra(Constant.COURSE_URL_KEY);
        videoDuration = getIntent().getIntExtra(Constant.COURSE_CURRENT_DURATION_KEY, 0);
        courseImgUrl = getIntent().getStringExtra(Constant.COURSE_IMG_KEY);
        courseName = getIntent().getStringExtra(Constant.COURSE_NAME);
        courseType = getIntent().getStringExtra(Constant.COURSE_TYPE_KEY);
        directoryEntity = (CourseDetailEntity.DirectoryEntity) getIntent().getSerializableExtra(Constant.COURSE_DIR_DATA);
        // Starting value for the per-second study counter that the handler increments.
        totalTime = getIntent().getIntExtra(Constant.STU_TIME, 0);
        courseId = getIntent().getIntExtra(Constant.COURSEID,0);
        catalogId = getIntent().getIntExtra(Constant.CATALOG_ID,0);
        orderNo = getIntent().getStringExtra(Constant.ORDER_NUM_KEY);
        packCourseId = getIntent().getIntExtra(Constant.PACKCOURSE_ID,-1);
        // initData and the download button unbox DIR_LEVEL_1 from this map, so the extra must be
        // present.
        changeDirUIMap = (HashMap<String, Integer>) getIntent().getSerializableExtra(Constant.DIR_INDEX_INFO);
        // The extras bundle holds the same keys read above, so it overrides catalogId,
        // packCourseId and courseId. A key missing here yields 0, so packCourseId becomes 0 rather
        // than -1 whenever any extras exist.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isQa = bundle.getBoolean(Constant.IS_QUESTION, false);
            teacherId = bundle.getInt(Constant.TEACHERID_KEY);
            catalogId = bundle.getInt(Constant.CATALOG_ID);
            packCourseId = bundle.getInt(Constant.PACKCOURSE_ID);
            courseId = bundle.getInt(Constant.COURSEID);
        }
        audioUrl = getIntent().getStringExtra("videoUrl");
        Log.i("audiotag", String.valueOf(audioUrl));
        // An audio lesson comes without a URL: its own code is resolved, and nskAudioResultUrl starts the service.
        if (TextUtils.isEmpty(audioUrl)) NSKUtils.getInstance().setNskAudioResultUrlListener(this, videoToAudioCode);
        else startBackService();
    }

    /**
     * courseType must be set, because equals is called on it; the popup opens at the level-1 index
     * from changeDirUIMap.
     */
    @Override
    protected void initData() {
        audioplayCourseName.setText(courseName);
        audioplayCourseSimg.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, courseImgUrl));
        if (courseType.equals(Constant.AUDIO)) {
            isAudioOnly = true;
        } else {
            isAudioOnly = false;
        }
        audioPlayDirPop = new AudioPlayDirPop(this, courseType, directoryEntity, changeDirUIMap.get(Constant.DIR_LEVEL_1));
        audioPlayDirPop.setOnDismissListener(onDismissListener);
        audioPlayDirPop.setOnOnDirItemClickLister(this);
        // Created here, so updateRecordDuration and onDestroy depend on initData having run.
        handlerTime = new Handler();
    }


    /**
     * The string event "updateRecordDuration" starts the runnable, which polls once per second
     * until the current position reaches 30 seconds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateRecordDuration(String message) {
        if ("updateRecordDuration".equals(message)) {
            handlerTime.postDelayed(runnable, 1000);
        }
    }

    /**
     * totalTime is in milliseconds; for example 45000 gives 45 ≥ 30 and records "45". Nothing is
     * saved with no logged-in user id (below 1) or with catalogId or courseId below 1, and
     * packCourseId falls back to courseId first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCompletion(AddRecordTimeEntity entity) {
        if (entity.getTotalTime() / 1000 >= 30) {
            if(PreferencesUtils.getInt(mContext, Constant.USERIDKEY)<1){
                return;
            }
            if(packCourseId<1){
                packCourseId = courseId;
            }
            if(catalogId<1 || courseId<1){
                return;
            }
            RecordStudyTools.getInstance().savePlayRecordFlow(String.valueOf(courseId),String.valueOf(catalogId), String.valueOf(entity.getTotalTime()/1000),"AUDIO",Constant.FINISH_NO,String.valueOf(packCourseId));
            Log.i("qqqqqqqqq","播放完成，调用学习记录接口:" + currentDuration/1000);
        }
    }

    /**
     * 接收媒体服务的播放进度
     *
     * @param courseAudioMessage
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAudioServiceMsg(CourseAudioMessage courseAudioMessage) {
        allDuration = courseAudioMessage.getAllDuration();
        cacheDuration = courseAudioMessage.getCacheDuration();
        currentDuration = courseAudioMessage.getCurrentDuration();
        audioplayPlayingTime.setText(TimeUtils.formateDuration(currentDuration));
        audioplayCaheTime.setText(TimeUtils.formateDuration(cacheDuration));
        audioplayAllTime.setText(TimeUtils.formateDuration(allDuration));
        audioSeekBar.setMax(allDuration);
        audioSeekBar.setProgress(currentDuration);
        audioSeekBar.setSecondaryProgress(cacheDuration);
    }

    /**
     * Saves the position reached in the item about to be left. currentDuration is in milliseconds
     * and is cut to whole seconds: 29999 gives 29 and saves nothing, 30000 saves "30". The same
     * login, id and packCourseId rules as onCompletion apply.
     */
    private void recordStudyTime() {
        if (currentDuration/1000 >= 30) {
            if(PreferencesUtils.getInt(mContext, Constant.USERIDKEY)<1){
                return;
            }
            if(packCourseId<1){
                packCourseId = courseId;
            }
            if(catalogId<1 || courseId<1){
                return;
            }
            RecordStudyTools.getInstance().savePlayRecordFlow(String.valueOf(courseId),String.valueOf(catalogId), String.valueOf(currentDuration/1000),"AUDIO",Constant.FINISH_NO,String.valueOf(packCourseId));
            Log.i("qqqqqqqqq","recordStudyTime: 音频切换的时候调用学习记录接口:" + currentDuration/1000);
        }

    }

    private Handler handlerTime;
    /**
     * Pending runnable polls are dropped first, then the position reached is saved once more under
     * the same 30-second and id rules; an early return only skips the save.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handlerTime.removeCallbacksAndMessages(null);
        if(currentDuration/1000 >= 30){
            if(PreferencesUtils.getInt(mContext, Constant.USERIDKEY)<1){
                return;
            }
            if(packCourseId<1){
                packCourseId = courseId;
            }
            if(catalogId<1 || courseId<1){
                return;
            }
            RecordStudyTools.getInstance().savePlayRecordFlow(String.valueOf(courseId),String.valueOf(catalogId), String.valueOf(currentDuration/1000),"AUDIO",Constant.FINISH_NO,String.valueOf(packCourseId));
            Log.i("qqqqqqqqq","onStop: 页面暂停，调用学习记录接口:" + currentDuration/1000);
        }
    }

    /**
     * 开启播放音频服务
     */
    private void startBackService() {
        // A first start passes the URL, directory and ids to a new service instance and binds to
        // it. If the service is already running and this activity holds a connection, the old
        // service is unbound and stopped, then started again with the current audioUrl. If it is
        // running but conn is null, it is likewise stopped, started again and bound.
        if (!isServiceWork(this, CourseAudioPlayService.class.getName())) {
            //初次直播音频播放的时候绑定服务，开启服务
            Intent intent = new Intent(this, CourseAudioPlayService.class);
            intent.putExtra(Constant.COURSE_URL_KEY, audioUrl);
            intent.putExtra(Constant.COURSE_CURRENT_DURATION_KEY, videoDuration);
            intent.putExtra(Constant.COURSE_DIR_DATA, directoryEntity);
            intent.putExtra(Constant.DIR_INDEX_INFO, changeDirUIMap);
            intent.putExtra(Constant.COURSEID,courseId);
            intent.putExtra(Constant.ORDER_NUM_KEY, orderNo);
            // Only this first-start intent carries courseId, orderNo and this action; the restart
            // intent below sends only the URL, position and directory data.
            intent.setAction("STOP.SERVICE.COURSEAUDIOPLAYSERVICE");
            startService(intent);
            conn = new MyConn();
            // The service was started with startService as well as bound, so it keeps running
            // after unbinding until stopService is called.
            bindService(intent, conn, Service.BIND_AUTO_CREATE);
        } else {
            //解绑服务
            if (conn != null) unbindService(conn);
            //停止服务
            Intent stopServiceIntent = new Intent(this, CourseAudioPlayService.class);
            stopService(stopServiceIntent);
            //重新开启服务并且绑定
            Intent intent = new Intent(this, CourseAudioPlayService.class);
            intent.putExtra(Constant.COURSE_URL_KEY, audioUrl);
            intent.putExtra(Constant.COURSE_CURRENT_DURATION_KEY, videoDuration);
            intent.putExtra(Constant.COURSE_DIR_DATA, directoryEntity);
            intent.putExtra(Constant.DIR_INDEX_INFO, changeDirUIMap);
            startService(intent);
            conn = new MyConn();
            bindService(intent, conn, Service.BIND_AUTO_CREATE);
        }
    }

    /**
     * Casts the binder straight to ImplCourseAudioPlayService, so the service must return a binder
     * of that type from the same process. A disconnect leaves audioService as it was.
     */
    private class MyConn implements ServiceConnection {
        //需要手动调用获取一份audioService
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            audioService = (ImplCourseAudioPlayService) service;
        }

        public void onServiceDisconnected(ComponentName componentName) {
        }

    }

    /**
     * Compares the full class name of each running service, up to 100 entries, with serviceName;
     * an empty list or no match returns false.
     */
    public boolean isServiceWork(Context mContext, String serviceName) {
        boolean isWork = false;
        ActivityManager myAM = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> myList = myAM.getRunningServices(100);
        if (myList.size() <= 0) {
            return false;
        }
        for (int i = 0; i < myList.size(); i++) {
            String mName = myList.get(i).service.getClassName().toString();
            if (mName.equals(serviceName)) {
                isWork = true;
                break;
            }
        }
        return isWork;
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void showCourseDirData(CourseDetailEntity.DirectoryEntity directoryEntity) {

    }

    @Override
    public void showDataSuccess(CourseDetailEntity courseDetailEntity) {

    }

    /**
     * Presenter errors are only shown as a short toast.
     */
    @Override
    public void showDataError(String message) {
        showShortToast(message);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_audio_play;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void reloadActivity() {

    }

    /**
     * The system back action follows the same rule as the title-bar back button.
     */
    @Override
    public void onBackPressedEvent() {
        if (!isAudioOnly) {
            //跳去視頻展示
            finishBack();
        } else {
            finish();
        }
    }

    /**
     * Sends result code 604 to the caller with the directory position, the seek bar progress as
     * the position to continue from, the name and catalogId. No result is set when courseName is
     * null, but the screen still finishes.
     */
    private void finishBack() {
        if (courseName != null) {
            Intent intent = new Intent();
            intent.putExtra(Constant.DIR_INDEX_INFO, changeDirUIMap);
            intent.putExtra(Constant.AUDIO_VIDEO_DURATION, audioSeekBar.getProgress());
            intent.putExtra(Constant.COURSE_NAME, courseName);
            intent.putExtra(Constant.CATALOG_ID, catalogId);
            setResult(RESULTCODE, intent);
        }
        finish();
    }

    @Override
    public void unRegisterSomething() {
        // handler is nulled after clearing. Unbinding happens whenever a binding was requested, and
        // the service is stopped and the receiver unregistered in every case.
        handler.removeCallbacksAndMessages(null);
        // Any later message the handler would post now has no handler.
        handler = null;
        Log.i("zqaudio", "音频销毁");
        if (phoneStateListener != null) {
            ((TelephonyManager) getSystemService(Service.TELEPHONY_SERVICE)).listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            phoneStateListener = null;
        }
        if (conn != null) {
            unbindService(conn);
            Log.i("zqaudio", "解绑服务");
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The service is stopped even if this screen never bound to it.
        stopService(new Intent(this, CourseAudioPlayService.class));
        Log.i("zqaudio", "停止服务");
        unregisterReceiver(headsetPlugReceiver);
    }

    //服务发送的数据 播放器的状态，目录数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAudioServiceData(Message message) {
        switch (message.what) {
            // Shows the pause button and starts both the per-second study tick and the two-second
            // stall check.
            case 6:
                //开始播放
                audioPlay.setVisibility(View.GONE);
                audioPause.setVisibility(View.VISIBLE);
                startUpdateTime();
                checkIsPlay();
                break;
            // Shows the play button and marks the player as paused for the next play tap.
            case 7:
                //播放暂停
                audioPlay.setVisibility(View.VISIBLE);
                audioPause.setVisibility(View.GONE);
                playerState = 1;
                break;
            case 10:
                playerState = 0;
                break;
            case 113:
                //单曲循环
                audioplayListLoop.setVisibility(View.GONE);
                audioplaySingleLoop.setVisibility(View.VISIBLE);
                break;
            case 114:
                //列表循环
                audioplayListLoop.setVisibility(View.VISIBLE);
                audioplaySingleLoop.setVisibility(View.GONE);
                break;
            case 1103:
                //目录数据更新
                changeDirUIMap = (HashMap<String, Integer>) message.obj;
                int dir_level_1 = changeDirUIMap.get(Constant.DIR_LEVEL_1);
                int dir_level_2 = changeDirUIMap.get(Constant.DIR_LEVEL_2);
                int dir_level_3 = changeDirUIMap.get(Constant.DIR_LEVEL_3);
                int isCatalog = changeDirUIMap.get(Constant.DIR_LEVEL_ISCATALOG);
                moveToIndexCourse(isCatalog, dir_level_1, dir_level_2, dir_level_3);
                break;
        }
    }

    /**
     * Moves the popup's highlight, then reads the material type of the new item. ISCATALOG_NO uses
     * all three indices and ISCATALOG_YES uses the catalog level only. A video item allows going
     * back to video; anything else, including an unknown isCatalog that leaves the key empty,
     * counts as audio only. Index or null errors are swallowed, leaving the flag and button
     * unchanged.
     */
    private void moveToIndexCourse(int isCatalog, int dir_level_1, int dir_level_2, int dir_level_3) {
        audioPlayDirPop.setUpDateUI(isCatalog, dir_level_1, dir_level_2, dir_level_3);
        try {
            String materialTypeKey = "";
            if (isCatalog == Constant.ISCATALOG_NO) {
                materialTypeKey = directoryEntity.getEntity().get(dir_level_1).getCourse().getCatalogList().get(dir_level_2).
                        getSubCatalogList().get(dir_level_3).getMaterialTypeKey();
            } else if (isCatalog == Constant.ISCATALOG_YES) {
                materialTypeKey = directoryEntity.getEntity().get(dir_level_1).getCourse().getCatalogList().get(dir_level_2).
                        getMaterialTypeKey();
            }
            if (materialTypeKey.equals(Constant.VIDEO)) {
                isAudioOnly = false;
                audioPlayBackToVideoplay.setVisibility(View.VISIBLE);
            } else {
                isAudioOnly = true;
                audioPlayBackToVideoplay.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
        }
    }


    /**
     * 目录点击播放接口更新页面数据
     *
     * @param courseMediaMessage
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getServiceDirClickData(CourseMediaMessage courseMediaMessage) {
        if (courseMediaMessage.what == 118) {
            audioplayCourseName.setText(courseMediaMessage.courseName);
            catalogId = courseMediaMessage.catalogId;
        }
    }

    /**
     * One receiver covers headphone removal, outgoing calls and phone-state changes; it is
     * unregistered in unRegisterSomething.
     */
    private void registerHeadsetPlugReceiver() {

        IntentFilter iFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        iFilter.addAction(Intent.ACTION_NEW_OUTGOING_CALL);
        iFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        registerReceiver(headsetPlugReceiver, iFilter);
    }

    @OnClick({R.id.course_detail_directory_feedback_rbt, R.id.audio_play_last, R.id.audio_pause, R.id.audio_play, R.id.audio_play_directory, R.id.audio_play_next, R.id.audio_play_back_to_videoplay, R.id.audio_play_title_back, R.id.audioplay_single_loop, R.id.audioplay_list_loop, R.id.course_detail_directory_share_rbt, R.id.course_detail_directory_download_rbt, R.id.course_detail_directory_question_rbt, R.id.course_detail_directory_advisory})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.audio_pause:
                audioService.callPauseCourse();
                break;
            case R.id.audio_play:
                //换成视频播放的状态，点击继续播放
                if (playerState == 1) {
                    audioService.callrePlayCourse();
                } else if (audioService != null) {
                    audioService.callPlayCourse();
                }
                break;
            case R.id.audio_play_back_to_videoplay:
                // Only a video item has a video screen to return to.
                if (!isAudioOnly) {
                    //跳去视頻展示
                    finishBack();
                } else {
                    showShortToast("当前播放的课程没有可播放的视频!");
                }
                break;
            case R.id.audio_play_directory:
                audioPlayDirPop.showPopupWindow(line);
                //将popup之前的状态栏颜色改为popup_bg
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        StatusBarCompat.setStatusBarColor(AudioPlayActivity.this, getResources().getColor(R.color.popup_bg));
                    }
                }, 250);
                break;
            case R.id.audio_play_last:
                //上一个
                recordStudyTime();
                if (audioService != null) audioService.callLastCourse();
                break;
            case R.id.audio_play_next:
                //下一个
                recordStudyTime();
                if (audioService != null) audioService.callNextCourse();
                break;
            case R.id.audio_play_title_back:
                if (!isAudioOnly) {
                    //跳去視頻展示
                    finishBack();
                } else {
                    finish();
                }
                break;
            // Tapping the list-loop icon switches to single loop; the service confirms with code
            // 113, which swaps the icons.
            case R.id.audioplay_list_loop:
                //列表循环
                if (audioService != null) audioService.callSingleLoopCourse(true);
                break;
            case R.id.audioplay_single_loop:
                //单曲循环
                if (audioService != null) audioService.callSingleLoopCourse(false);
                break;
            case R.id.course_detail_directory_share_rbt:
                //分享
                if(courseDetailToOtherMessage!=null){
                    BottomDialog shareDialog = new BottomDialog(courseDetailToOtherMessage.shareUrl, courseDetailToOtherMessage.courseName
                            , courseDetailToOtherMessage.courseDes, courseDetailToOtherMessage.courseImageUrl);
                    shareDialog.show(AudioPlayActivity.this,Gravity.NO_GRAVITY);
                }else {
                    showShortToast("获取分享数据失败!");
                }
                break;
            case R.id.course_detail_directory_download_rbt:
                //下载
                Bundle bundle_d = new Bundle();
                bundle_d.putInt(Constant.COURSEID, courseId);
                bundle_d.putSerializable(Constant.COURSE_DIR_DATA, directoryEntity);
                // The download page opens at the current level-1 course.
                bundle_d.putInt(Constant.COURSE_DIR_INDEX, changeDirUIMap.get(Constant.DIR_LEVEL_1));
                startActivity(DownloadSelectActivity.class, bundle_d);
                break;
            case R.id.course_detail_directory_feedback_rbt:
                //反馈
                Bundle bundle_f = new Bundle();
                bundle_f.putInt(Constant.COURSEID, courseId);
                bundle_f.putInt(Constant.CATALOG_ID, catalogId);
                startActivity(FeedBackActivity.class, bundle_f);
                break;
            case R.id.course_detail_directory_question_rbt:
                // A question needs a chosen chapter (catalogId ≥ 1) and a chapter that allows
                // questions.
                if (catalogId < 1) {
                    showShortToast("请选择章节后再提问!");
                    return;
                }
                if (!isQa) {
                    showShortToast("该章节不允许提问!");
                    return;
                }
                Intent intentQA = new Intent();
                intentQA.setClass(this, PutQuestionActivity.class);
                intentQA.putExtra(Constant.TEACHERID_KEY, teacherId);
                // For a package, the course inside the package goes as "courseId" and the
                // package's own id as "packageId".
                if(courseType.equals("PACKAGE")){
                    intentQA.putExtra("courseId", packCourseId);
                    intentQA.putExtra("packageId",courseId);
                }else{
                    intentQA.putExtra("courseId", courseId);
                }
                intentQA.putExtra("catalogId", catalogId);
                startActivity(intentQA);
                break;
            case R.id.course_detail_directory_advisory:
                //咨询
                if (!TextUtils.isEmpty(web_url)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("WEB_URL",web_url);
                    startActivity(AdvisoryActivity.class,bundle);
                } else {
                    showShortToast("暂时没有咨询");
                }
                break;
        }
    }

    /**
     * Result code read by the caller in finishBack's result.
     */
    private int RESULTCODE = 604;
    private CourseDetailToOtherMessage courseDetailToOtherMessage;

    /**
     * Sticky, so a share message posted before this screen registered is still delivered; only
     * code 120 is kept.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getShareInfo(CourseDetailToOtherMessage message) {
        if(message.what== 120){
            courseDetailToOtherMessage = message;
        }
    }

    //开始更新页面定时器
    private void startUpdateTime() {
        handler.sendEmptyMessageDelayed(UPDATE_STU_TIME, 1000);
    }

    //学习计时（秒）
    private int totalTime;

    /**
     * Reposts itself every 1000 ms while the position is under 30 seconds. Once 30 seconds are
     * reached, or a login or id check fails, it stops without rescheduling.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (currentDuration / 1000 >= 30) {
                if (PreferencesUtils.getInt(mContext, Constant.USERIDKEY) < 1) {
                    return;
                }
                if (packCourseId < 1) {
                    packCourseId = courseId;
                }
                if (catalogId < 1 || courseId < 1) {
                    return;
                }
                Log.i("qqqqqqqqq", "runnable.Run(): 视频播放时长大于30秒时：" + " 调用播放记录接口:" + currentDuration / 1000);
            } else {
                handlerTime.postDelayed(this,1000);
            }
        }
    };

    /**
     * 检测是否继续
     */
    private void checkIsPlay() {
        progress = audioSeekBar.getProgress();
        if (currentPos == progress && progress != 0) {
            handler.removeMessages(UPDATE_STU_TIME);
            isReset = true;
        } else {
            currentPos = progress;
            handler.sendEmptyMessageDelayed(CHECK_IS_PLAY, 2000);
        }
    }

    /**
     * Handler message ids for the stall check and the study tick.
     */
    private final int CHECK_IS_PLAY = 11;
    private final int UPDATE_STU_TIME = 12;


    /**
     * Main-thread handler that drives the stall check and the study-time tick.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CHECK_IS_PLAY:
                    checkIsPlay();
                    break;
                case UPDATE_STU_TIME:
                    totalTime++;
                    startUpdateTime();
                    break;
            }
        }
    };

    /**
     * Fires for service updates as well as drags. After a stall, the first movement restarts both
     * the stall check and the study tick, and clears isReset so they start only once.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (isReset) {
            handler.sendEmptyMessageDelayed(CHECK_IS_PLAY, 2000);
            handler.sendEmptyMessageDelayed(UPDATE_STU_TIME, 1000);
            isReset = false;
        }
    }

    /**
     * Seek positions are snapped to multiples of this many seek bar units.
     */
    private int default_unit = 50;

    /**
     * The study tick stops while the user drags the bar.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        handler.removeMessages(UPDATE_STU_TIME);
    }

    /**
     * Rounds the dropped position to the nearest multiple of 50, leaving 0 and allDuration as they
     * are. With allDuration 5000, 1237 has remainder 37 > 25 and goes to 1250, and 1220 goes to
     * 1200. With allDuration 1240, 1237 also goes to 1200, because 1250 would pass the end. The
     * study tick restarts only when the service is bound.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (audioService != null) {
            long position = seekBar.getProgress();
            if (position % default_unit > 0 && position!=allDuration && position!=0) {
                if(position % default_unit > default_unit / 2 && default_unit*((int)(position / default_unit)+1)<=allDuration){
                    position = default_unit*((int)(position / default_unit)+1);
                }else{
                    position = default_unit*(int)(position / default_unit);
                }
            }
            audioService.callSeekToPosition((int) position);
            handler.sendEmptyMessageDelayed(UPDATE_STU_TIME, 1000);
        }
    }

    /**
     * The outgoing item's time is saved first. Video and audio items update the position map and
     * go to the service, but only when it is bound; unbound, they fall through to the last branch
     * and just count as audio only. Documents go through startCourse's permission check. Live and
     * other types only set isAudioOnly. An empty type shows a toast and changes nothing but the id
     * and name.
     */
    @Override
    public void onDirItemClick(boolean isCatalog, int level1Index, int level2Index, int level3Index, int catalogId, final String courseName,String materialTypeKey) {
        recordStudyTime();
        this.catalogId = catalogId;
        this.courseName = courseName;
        if(!TextUtils.isEmpty(materialTypeKey)){
            if (materialTypeKey.equals(Constant.VIDEO) && audioService != null) {
                //视频
                updateUIMap( isCatalog,  level1Index,  level2Index,  level3Index);
                audioService.callClickPositionPlay(changeDirUIMap, catalogId);
                isAudioOnly = false;
            } else if (materialTypeKey.equals(Constant.AUDIO) && audioService != null) {
                //音频
                updateUIMap( isCatalog,  level1Index,  level2Index,  level3Index);
                audioService.callClickPositionPlay(changeDirUIMap, catalogId);
                isAudioOnly = true;
            } else if (materialTypeKey.equals(Constant.ARTICLE)) {
                //文档
                updateUIMap( isCatalog,  level1Index,  level2Index,  level3Index);
                startCourse();
                isAudioOnly = true;
            } else if (materialTypeKey.equals(Constant.LIVE)) {
                isAudioOnly = true;
            }else {
                isAudioOnly = true;
            }
            if (materialTypeKey.equals(Constant.VIDEO)) {
                audioPlayBackToVideoplay.setVisibility(View.VISIBLE);
            } else {
                audioPlayBackToVideoplay.setVisibility(View.GONE);
            }
        }else {
            ToastUtil.showShort("该节未上传任何内容");
        }
    }
    /**
     * Asks the presenter whether the chosen item may be played, sending the item's id and the id
     * of the item before it. Level -1 for the course or the catalog flag means no valid position.
     * Any index or null error during lookup shows the same "no valid course" toast.
     */
    private void startCourse() {
        //检测课程是否有权限观看
        int dir_level1 = changeDirUIMap.get(Constant.DIR_LEVEL_1);
        int isCatalog = changeDirUIMap.get(Constant.DIR_LEVEL_ISCATALOG);
        if (dir_level1 == -1 || isCatalog == -1) {
            showShortToast("没有有效的课程!");
            return;
        }
        try {
            // packCourseId becomes the id of the level-1 course, which in a package differs from
            // courseId.
            CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean course = directoryEntity.getEntity().get(changeDirUIMap.get(Constant.DIR_LEVEL_1)).getCourse();
            packCourseId = course.getId();
            // Flag 0 selects a catalog entry directly. For catalog 0 there is no previous item.
            // Otherwise the previous item is the last sub-catalog of the catalog before, or that
            // catalog itself if its sub-catalog list is null.
            if (changeDirUIMap.get(Constant.DIR_LEVEL_ISCATALOG) == 0) {
                int catalogIndex = changeDirUIMap.get(Constant.DIR_LEVEL_2);
                catalogId = course.getCatalogList().get(catalogIndex).getId();
                if(catalogIndex==0){
                    prevCatalogId = 0;
                }else{
                    CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean catalogListBean = course.getCatalogList().get(catalogIndex - 1);
                    if(catalogListBean.getSubCatalogList()!=null){
                        prevCatalogId = catalogListBean.getSubCatalogList().get(catalogListBean.getSubCatalogList().size()-1).getId();
                    }else{
                        prevCatalogId = catalogListBean.getId();
                    }
                }
            } else {
                // For a sub-catalog at index 0, the previous item is found across the catalog
                // boundary as above. For example, catalog 2, sub-catalog 0 takes catalog 1's last
                // sub-catalog. Any other sub-catalog takes its direct predecessor, so sub-catalog
                // 3 takes sub-catalog 2.
                int catalogIndex = changeDirUIMap.get(Constant.DIR_LEVEL_2);
                int subCatalogIndex = changeDirUIMap.get(Constant.DIR_LEVEL_3);
                catalogId = course.getCatalogList().get(catalogIndex).getSubCatalogList().get(subCatalogIndex).getId();
                if(subCatalogIndex==0){
                    if(catalogIndex==0){
                        prevCatalogId = 0;
                    }else{
                        CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean catalogListBean = course.getCatalogList().get(catalogIndex - 1);
                        if(catalogListBean.getSubCatalogList()!=null){
                            prevCatalogId = catalogListBean.getSubCatalogList().get(catalogListBean.getSubCatalogList().size()-1).getId();
                        }else{
                            prevCatalogId = catalogListBean.getId();
                        }
                    }
                }else{
                    List<CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean> subCatalogList1 = course.getCatalogList().get(catalogIndex).getSubCatalogList();
                    prevCatalogId = subCatalogList1.get(subCatalogIndex-1).getId();
                }
            }
            courseDirPlayPresenter.checkPlay(String.valueOf(packCourseId), String.valueOf(catalogId),String.valueOf(courseId),String.valueOf(prevCatalogId));
        } catch (Exception e) {
            Logger.i(e.getMessage());
            showShortToast("没有有效的课程!");
        }
    }

    /**
     * Id of the item before the chosen one, or 0 for the first; sent with each play check.
     */
    private int prevCatalogId;

    /**
     * Users who are not logged in go to login. Buyers get the exam page when the item has question
     * ids, with a package course id only for PACKAGE courses and -1 otherwise. Without questions
     * they get a toast, unless isSame is set. Non-buyers get the purchase popup.
     */
    private void checkToCourseExam(int catalogId, int exam_number, String questionIds, boolean isCatalog, boolean isSame) {
        if (localUserId == Constant.USERDEFAULTID) {
            //没有登录的话去登录
            startActivity(LoginActivity.class, bundleHere);
        } else {
            //登陆了检测有没有权限观看课程
            boolean isBuy = false;
            // Purchase status comes only from the "IS_BUY" extra given when this screen opened.
            isBuy = getIntent().getBooleanExtra("IS_BUY", false);
            if (isBuy) {
                //弹出上课习题
                if (!TextUtils.isEmpty(questionIds)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt(Constant.COURSEID, courseId);
                    bundle.putInt(Constant.CATALOG_ID, catalogId);
                    if(courseType.equals(Constant.PACKAGE)){
                        bundle.putInt(Constant.PACKCOURSE_ID, packCourseId);
                    }else{
                        bundle.putInt(Constant.PACKCOURSE_ID, -1);
                    }
                    bundle.putBoolean("Course",true);
                    startActivity(ExamBeginAcitivity.class, bundle);
                } else {
                    if (!isSame) {
                        String message = isCatalog ? "该章节还没有上传课程!" : "该小节还没有上传课程!";
                        showShortToast(message);
                    }
                }

            } else {
                //弹出购买框
                final CoursePayPop coursePayPop = new CoursePayPop(this);
                coursePayPop.setOnPayClickListener(() -> startActivity(SubmitOrderActivity.class,
                        BundleFactory.builder()
                                .putData(Constant.COURSEID, courseId)
                                .putData(Constant.COURSE_TYPE_KEY, courseType)
                                .putData(Constant.ORDER_TYPE_KEY, Constant.ORDER_COURSE)
                                .end()));
                coursePayPop.showPopupWindow();
            }
        }
    }

    /**
     * Changes the shared map in place, so the same object later sent to the service, the download
     * page and startCourse holds the new indices.
     */
    private void updateUIMap(boolean isCatalog,int level1,int level2,int level3){
        changeDirUIMap.put(Constant.DIR_LEVEL_1,level1);
        if(isCatalog){
            changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG,Constant.ISCATALOG_YES);
        }else{
            changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG,Constant.ISCATALOG_NO);
        }
        changeDirUIMap.put(Constant.DIR_LEVEL_2,level2);
        changeDirUIMap.put(Constant.DIR_LEVEL_3,level3);
    }

    /**
     * An empty result shows a toast and leaves the service unstarted.
     */
    @Override
    public void nskAudioResultUrl(String urlToMsg) {
        Log.i("zq", "音频播放解析地址" + urlToMsg);
        if(!TextUtils.isEmpty(urlToMsg)){
            audioUrl = urlToMsg;
            startBackService();
        }else {
            ToastUtil.showShort("暂无音频资源");
        }
    }

    /**
     * The popup's button closes this screen, since there is nothing to play.
     */
    @Override
    public void nskAudioResultError() {
        ExamErrorPop examErrorPop = new ExamErrorPop(this);
        examErrorPop.setErrorTitle("当前播放码错误!不能播放");
        examErrorPop.showPopupWindow();
        examErrorPop.setOnExamErrorClickListener(new ExamErrorPop.OnExamErrorClickListener() {
            @Override
            public void onExamErrorClick() {
                finish();
            }
        });
    }

    @Override
    public void getWuaiVideoSuccess(PlayUrlWuaiEntity playUrlWuaiEntity) {

    }
    /**
     * A document with a play URL is played by the service at the current position. A document
     * without one opens the document page with its article text. Live and other material types are
     * not acted on.
     */
    @Override
    public void onPlayCodeSuccess(PlayCodeInfoEntity playCodeInfoEntity) {
        String materialTypeKey = playCodeInfoEntity.getEntity().getMaterialTypeKey();
        if (materialTypeKey.equals(Constant.ARTICLE) && !TextUtils.isEmpty(playCodeInfoEntity.getEntity().getMaterial().getPlayUrl()) ){
            //文档信息
            if (audioService != null) audioService.callClickPositionPlay(changeDirUIMap, catalogId);
        }else if(materialTypeKey.equals(Constant.ARTICLE) && TextUtils.isEmpty(playCodeInfoEntity.getEntity().getMaterial().getPlayUrl())){
            //文档信息
            joinDocDetailActivity(playCodeInfoEntity);
        }else if (materialTypeKey.equals(Constant.LIVE)){
        }
    }

    /**
     * Only messages with arg1 10001 are handled; their obj must be a PlayCodeInfoEntity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void joinDocDetailActivityEvent(Message message) {
        if (message.arg1 == 10001) {
           joinDocDetailActivity((PlayCodeInfoEntity) message.obj);
        }
    }
    /**
     * Audio is paused before the document page opens so both do not run at once; packCourseId
     * travels under ORDER_NUM_KEY.
     */
    private void joinDocDetailActivity(PlayCodeInfoEntity playCodeInfoEntity){
        if (audioService != null) audioService.callPauseCourse();
        startActivity(DocDetailActivity.class,
                BundleFactory.builder()
                        .putData(Constant.COURSE_NAME, playCodeInfoEntity.getCourseName())
                        .putData(Constant.COURSE_URL_KEY, playCodeInfoEntity.getEntity().getMaterial().getPlayUrl())
                        .putData(Constant.COURSE_IMG_KEY, courseImgUrl)
                        .putData(Constant.COURSE_TIME, playCodeInfoEntity.getEntity().getMaterial().getCreateTime())
                        .putData(Constant.COURSE_STU_NUM, playCodeInfoEntity.getEntity().getStudyNum())
                        .putData(Constant.COURSE_CONTENT, playCodeInfoEntity.getEntity().getMaterial().getArticleContext())
                        .putData(Constant.COURSEID, courseId)
                        .putData(Constant.CATALOG_ID, playCodeInfoEntity.getEntity().getId())
                        .putData(Constant.ORDER_NUM_KEY, packCourseId)
                        .putData(Constant.SHARE_MESSAGE,courseDetailToOtherMessage)
                        .end());
    }

    /**
     * A directory with more than one level-1 entry is treated as a package and gets a second
     * check, with packCourseId in both course slots. A single course goes straight to handlerPlay.
     */
    @Override
    public void checkPlaySuccess(PlayInfoEntity playInfoEntity) {

        if (directoryEntity.getEntity().size() > 1) {
            courseDirPlayPresenter.checkPlayPackage(String.valueOf(packCourseId), String.valueOf(catalogId), String.valueOf(packCourseId), String.valueOf(prevCatalogId));
        } else {
            handlerPlay(playInfoEntity);
        }
    }

    @Override
    public void checkPlayPackageSuccess(PlayInfoEntity playInfoEntity) {
        handlerPlay(playInfoEntity);
    }

    /**
     * needBuy not 0 shows the purchase popup, with an expiry title when it is 2. Otherwise the
     * item is blocked unless it is playable or open for audition. Allowed items request a play
     * code with the returned sign, which comes back in onPlayCodeSuccess.
     */
    void handlerPlay(PlayInfoEntity playInfoEntity) {
        final boolean play = playInfoEntity.getEntity().isPlay();
        final boolean audition = playInfoEntity.getEntity().isAudition();
        int needBuy = playInfoEntity.getEntity().getNeedBuy();
        if (needBuy != 0) {
            //需要重新购买
            CoursePayPop coursePayPop = new CoursePayPop(this);
            coursePayPop.setOnPayClickListener(() -> startActivity(SubmitOrderActivity.class,
                    BundleFactory.builder()
                            .putData(Constant.COURSEID, courseId)
                            .putData(Constant.COURSE_TYPE_KEY, courseType)
                            .putData(Constant.ORDER_TYPE_KEY, Constant.ORDER_COURSE)
                            .end()));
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
     * Lets the service or another screen request the purchase popup; code 2 again selects the
     * expiry title.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioPayEvent(AudioPayEvent event) {
        CoursePayPop coursePayPop = new CoursePayPop(this);
        coursePayPop.setOnPayClickListener(() -> startActivity(SubmitOrderActivity.class,
                BundleFactory.builder()
                        .putData(Constant.COURSEID, courseId)
                        .putData(Constant.COURSE_TYPE_KEY, courseType)
                        .putData(Constant.ORDER_TYPE_KEY, Constant.ORDER_COURSE)
                        .end()));
        if (event.getIsNeedBuy() == 2){
            coursePayPop.setTitle("此课程观看有效期已到，请重新购买再次学习！");
        }
        coursePayPop.showPopupWindow();
    }

    /**
     * Only audio-side events are handled. A logged-in buyer opens the file in PDFViewActivity, a
     * logged-in non-buyer sees the purchase popup, and others are sent to login.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckDownloadEvent(CheckDownloadEvent event) {
        if (event.isAudio()){
            if (localUserId != Constant.USERDEFAULTID) {
                if (getIntent().getBooleanExtra("IS_BUY", false)) {
                    Intent downloadIntent = new Intent(this, PDFViewActivity.class);
                    downloadIntent.putExtra("PDF_URL", event.getUrl());
                    downloadIntent.putExtra("PDF_NAME",event.getName());
                    startActivity(downloadIntent);
                } else {
                    final CoursePayPop coursePayPop = new CoursePayPop(this);
                    coursePayPop.setOnPayClickListener(() -> startActivity(SubmitOrderActivity.class,
                            BundleFactory.builder()
                                    .putData(Constant.COURSEID, courseId)
                                    .putData(Constant.COURSE_TYPE_KEY, courseType)
                                    .putData(Constant.ORDER_TYPE_KEY, Constant.ORDER_COURSE)
                                    .end()));
                    coursePayPop.showPopupWindow();
                }
            } else {
                startActivity(LoginActivity.class, bundleHere);
            }
        }
    }

    /**
     * Only audio-side events are handled; the event's material id goes into checkToCourseExam's
     * exam_number argument.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckExamEvent(CheckExamEvent event) {
        if (event.isAudio()){
            checkToCourseExam(event.getCatalogId(), event.getMaterialId(), event.getQuestionIds(), event.isCatalog(), event.isSame());
        }
    }
}
