/*
 * Plays downloaded course audio from local files through a bound background playback service.
 * initData reads the course, catalog and path from the launching intent, loads the downloaded list
 * for the course name, starts or binds the service, and hands the path to NSKUtils. The NSKUtils
 * callback nskLocalAudioResultUrl passes the resolved path to the service one second later.
 * Previous, next and directory picks change index and go through fromIndex, which finds the
 * matching entry and feeds its URL back into the same NSKUtils path. The service reports state
 * through EventBus Message and CourseAudioMessage events, which drive the play/pause and loop
 * icons, playerState and the seek bar, while a receiver and a lazily created phone listener pause
 * and resume around noisy audio and calls.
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
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.yly.R;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.course96k.Message.Cons;
import com.talrivel.yly.course96k.Message.DownloadMessage;
import com.talrivel.yly.entity.CourseAudioMessage;
import com.talrivel.yly.entity.DownloadedChildEntity;
import com.talrivel.yly.entity.DownloadedParentEntity;
import com.talrivel.yly.model.DownloadModel;
import com.talrivel.yly.service.ImplLocalAudioPlayService;
import com.talrivel.yly.service.LocalAudioPlayService;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.NSKUtils;
import com.talrivel.yly.util.PreferencesUtils;
import com.talrivel.yly.util.TimeUtils;
import com.talrivel.yly.util.UriUtils;
import com.talrivel.yly.widget.AudioLocalPlayDirPop;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 本地音频播放
 */
public class AudioLocalPlayActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener, NSKUtils.NskLocalAudioResultUrlListener, AudioLocalPlayDirPop.OnDirItemClickLister {

    @BindView(R.id.local_audio_titleName)
    TextView localAudioTitleName;
    @BindView(R.id.audioplay_course_simg)
    SimpleDraweeView audioplayCourseSimg;
    @BindView(R.id.audioplay_courseName)
    TextView audioplayCourseName;
    @BindView(R.id.audio_seekBar)
    SeekBar audioSeekBar;
    @BindView(R.id.audioplay_playing_time)
    TextView audioplayPlayingTime;
    @BindView(R.id.audioplay_all_time)
    TextView audioplayAllTime;
    @BindView(R.id.audioplay_loop)
    ImageView audioplayLoop;
    @BindView(R.id.audioplay_single_loop)
    ImageView audioplaySingleLoop;
    @BindView(R.id.audio_play)
    ImageView audioPlay;
    @BindView(R.id.audio_pause)
    ImageView audioPause;
    @BindView(R.id.audio_play_line)
    View line;


    /**
     * Kept so unRegisterSomething can unbind with the same connection object that was passed to
     * bindService.
     */
    private LocalAudioConnection localAudioConnection;
    /**
     * Set only in onServiceConnected; the receiver and phone listener check it for null before
     * each call.
     */
    private ImplLocalAudioPlayService audioService;

    /**
     * Path from the launching intent; it is resolved through NSKUtils once, at the end of
     * initData.
     */
    private String playUrl;
    /**
     * Latest total duration from CourseAudioMessage, also used as the seek bar maximum.
     */
    private int allDuration;
    private String vudioUrl;
    private int timeLength;

    /**
     * Reposts itself every 1000 ms, so timeLength goes up by one roughly each second after
     * initData; unRegisterSomething removes it.
     */
    Runnable runnable = new Runnable() {
        public void run() {
            timeLength++;
            handler.postDelayed(this, 1000);
        }
    };
    private int userId;

    private Handler handler;
    private String courseId;
    private String courseName;
    /**
     * Parent index of the selected entry; previous and next change it by one, and fromIndex
     * matches it against both parent and child entries.
     */
    private int index;
    /**
     * Reloaded from DownloadModel by the download-finish event, fromIndex and resetUi, so each
     * reload replaces the reference held here.
     */
    private ArrayList<MultiItemEntity> downloadList;
    private AudioLocalPlayDirPop audioLocalPlayDirPop;

    @Override
    protected void initView() {
        // Checked first because EventBus rejects a second register call for the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Must run before teardown, because unRegisterSomething unregisters this receiver without
        // checking.
        registerHeadsetPlugReceiver();
        audioSeekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    protected void initData() {
        userId = PreferencesUtils.getInt(mContext, Constant.USERIDKEY);
        courseId = getIntent().getStringExtra(Constant.COURSEID);
        courseName = getIntent().getStringExtra(Constant.COURSE_NAME);
        localAudioTitleName.setText(courseName);
        String catalogName = getIntent().getStringExtra(Constant.CATALOG_NAME);
        audioplayCourseName.setText(catalogName);
        playUrl = getIntent().getStringExtra(Constant.COURSE_URL_KEY);
        // Falls back to 0 when the intent carries no parent index.
        index = getIntent().getIntExtra(Constant.PARENT_INDEX, 0);
        String imgUrl = getIntent().getStringExtra(Constant.COURSE_IMG_KEY);
        audioplayCourseSimg.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, imgUrl));
        // Course name is the key DownloadModel uses to load downloaded entries; the popup is built
        // over this list and reports picks back to onDirItemClick.
        downloadList = DownloadModel.getDownloadList(courseName);
        audioLocalPlayDirPop = new AudioLocalPlayDirPop(AudioLocalPlayActivity.this, downloadList);
        audioLocalPlayDirPop.setOnDirItemClickLister(this);

        // The service is started only when it is not already running; it is bound in either case.
        if (!isServiceWork(this, LocalAudioPlayService.class.getName())) {
            startBackService();
        } else {
            localAudioConnection = new LocalAudioConnection();
            bindService(new Intent(this, LocalAudioPlayService.class), localAudioConnection, BIND_AUTO_CREATE);
        }
        handler = new Handler();
        // The first tick of the counter comes 1000 ms after this post.
        handler.postDelayed(runnable, 1000);
        // Nothing plays here; playback starts only when the resolved path arrives in
        // nskLocalAudioResultUrl.
        NSKUtils.getInstance().setNskLocalAudioResultUrlListener(AudioLocalPlayActivity.this, playUrl);
    }

    /**
     * Starting the service before binding keeps it alive apart from this binding, so it ends only
     * after both stopService and unbindService in unRegisterSomething.
     */
    private void startBackService() {
        Intent intent = new Intent(this, LocalAudioPlayService.class);
        startService(intent);
        localAudioConnection = new LocalAudioConnection();
        bindService(intent, localAudioConnection, BIND_AUTO_CREATE);
    }

    /**
     * Captures the binder as the playback interface; the cast requires the service's binder to be
     * an ImplLocalAudioPlayService.
     */
    private class LocalAudioConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            audioService = (ImplLocalAudioPlayService) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }

    /**
     * Sticky, so a finish event posted before registration is still delivered on register; only
     * DOWNLOAD_FINISH reloads the list and refreshes the popup, and other types are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getDownloadServiceEvent(DownloadMessage message) {
        if (message.type == Cons.DOWNLOAD_FINISH) {
            downloadList = DownloadModel.getDownloadList(courseName);
            if (audioLocalPlayDirPop!=null){
                audioLocalPlayDirPop.setDirData(downloadList);
            }
        }
    }
/**
 * Receives the resolved local path from NSKUtils, or null when the download cannot be used. A
 * non-null path is stored in audioUrl and sent to audioService after 1000 ms, so the service must
 * be connected by then; null only shows the corrupt-download toast.
 */
@Override
    public void nskLocalAudioResultUrl(String url) {
        vudioUrl = nextUrl;
        Log.i("zq", "解析后的音频地址" + url);
        if (url != null) {
            audioUrl = url;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    audioService.callPlayCourse(audioUrl);
                }
            }, 1000);
        } else {
            showShortToast("该下载文件已经损坏,请重新下载!");
        }

    }

    /**
     * Last resolved path; the play button plays it again from the start whenever playerState is
     * not 1.
     */
    private String audioUrl;

    @OnClick({R.id.audio_play_title_back, R.id.audio_play, R.id.audio_pause, R.id.audio_play_last, R.id.audio_play_next, R.id.audioplay_loop, R.id.audioplay_single_loop, R.id.audio_play_directory})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.audio_play_title_back:
                finish();
                break;
            case R.id.audio_play_last:
                playLastCourse();
                break;
            case R.id.audio_play:
                // 1: paused, resume instead of restarting
                if (playerState == 1) {
                    audioService.callrePlayCourse();
                } else {
                    audioService.callPlayCourse(audioUrl);
                }
                break;
            case R.id.audio_pause:
                audioService.callPauseCourse();
                break;
            case R.id.audio_play_next:
                playNextCourse();

                break;
            case R.id.audioplay_loop:
                audioService.callListLoopCourse();
                break;
            case R.id.audioplay_single_loop:
                audioService.callSingleLoopCourse();
                break;
            case R.id.audio_play_directory:
                audioLocalPlayDirPop.showPopupWindow(line);
                break;
            default:
                break;
        }
    }
    /**
     * Stores the picked index, then plays it through fromIndex when isPlay is true or the entry is
     * not fully downloaded; a finished entry with isPlay false only shows a toast.
     */
    @Override
    public void onDirItemClick(boolean isFold, boolean isDown_finish, int index, String catalogName, String catalogId, String courseImg, String courseId, boolean isPlay) {
        this.index = index;
        Log.i("zqzq", "点击目录索引"+index);
        if (isPlay || !isDown_finish) {
            audioplayCourseName.setText(catalogName);
            fromIndex();
        } else {
            showShortToast("该视频没有可以播放的音频内容");
        }
    }

    /**
     * 跳转到上一课程
     */
    private void playLastCourse() {
        // Below the first entry fromIndex finds no match and shows the no-course toast, and index
        // keeps its new value.
        index--;
        Log.i("zq","上一首课程"+index);
        fromIndex();
    }

    /**
     * 播放下一首课程
     */
    private void playNextCourse() {
        // Past the last entry fromIndex finds no match and shows the no-course toast, and index
        // keeps its new value.
        index++;
        Log.i("zq","下一首课程"+index);
        fromIndex();
    }

    /**
     * Path chosen by the last fromIndex run; empty means no entry matched index.
     */
    String nextUrl = "";

    /**
     * Reloads the list, then walks every parent of item type 0 and each of its children, looking
     * for a parentIndex equal to index; other item types are skipped. On each match it clears the
     * click flags via resetUi, marks the entry, shows its name and pushes the list to the popup.
     * The scan does not stop at a match, so the last one wins: if a parent and its child both have
     * parentIndex 3 and index is 3, nextUrl ends as the child's URL.
     */
    private void fromIndex() {

        nextUrl = "";
        downloadList = DownloadModel.getDownloadList(courseName);
        for (MultiItemEntity entity : downloadList) {
            switch (entity.getItemType()) {
                case 0:
                    DownloadedParentEntity parentEntity = (DownloadedParentEntity) entity;

                    if (parentEntity.getParentIndex()==index) {
                        nextUrl = parentEntity.getUrl();
                        resetUi();
                        parentEntity.setClick(true);
                        audioplayCourseName.setText(parentEntity.getCatalogName());
                        audioLocalPlayDirPop.setDirData(downloadList);
                    }
                    List<DownloadedChildEntity> subItems = parentEntity.getSubItems();
                    for (DownloadedChildEntity childEntity : subItems) {
                        if (childEntity.getParentIndex()==index) {
                            nextUrl = childEntity.getUrl();
                            resetUi();
                            childEntity.setClick(true);
                            audioplayCourseName.setText(childEntity.getCatalogName());
                            audioLocalPlayDirPop.setDirData(downloadList);
                        }
                    }
                    break;
            }
        }
        // With a match the path goes through NSKUtils again, and playback starts in
        // nskLocalAudioResultUrl.
        if (TextUtils.isEmpty(nextUrl)) {
            showShortToast("没有可以播放的课程");
        } else {
            NSKUtils.getInstance().setNskLocalAudioResultUrlListener(AudioLocalPlayActivity.this, nextUrl);

        }
    }

    /**
     * Reloads downloadList and clears the click flag on every type-0 parent and each of its
     * children.
     */
    private void resetUi() {
        downloadList = DownloadModel.getDownloadList(courseName);
        for (MultiItemEntity entity : downloadList) {
            switch (entity.getItemType()) {
                case 0:
                    DownloadedParentEntity parentEntity = (DownloadedParentEntity) entity;
                    parentEntity.setClick(false);
                    List<DownloadedChildEntity> subItems = parentEntity.getSubItems();
                    for (DownloadedChildEntity childEntity : subItems) {
                        childEntity.setClick(false);
                    }
                    break;
            }
        }
    }

    /**
     * Handles codes posted by the service as android.os.Message events: 6 shows the pause button,
     * 7 shows the play button and sets playerState to 1, and 10 sets playerState to 0. 113 and 114
     * swap the two loop icons, 11 only logs, and any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getLocalAudioServiceData(Message message) {
        switch (message.what) {
            case 6:
                audioPlay.setVisibility(View.GONE);
                audioPause.setVisibility(View.VISIBLE);
                break;
            case 7:
                audioPlay.setVisibility(View.VISIBLE);
                audioPause.setVisibility(View.GONE);
                playerState = 1;
                break;
            case 10:
                playerState = 0;
                break;
            case 11:

                Log.i("zq", "收到下一首消息" + index);

                break;
            case 113:
                audioplayLoop.setVisibility(View.GONE);
                audioplaySingleLoop.setVisibility(View.VISIBLE);
                break;
            case 114:
                audioplayLoop.setVisibility(View.VISIBLE);
                audioplaySingleLoop.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 1 after message 7 and 0 after message 10; only 1 makes the play button resume instead of
     * starting over.
     */
    private int playerState;

    /**
     * 接收播放器消息，
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAudioServiceMsg(CourseAudioMessage courseAudioMessage) {
        allDuration = courseAudioMessage.getAllDuration();
        int currentDuration = courseAudioMessage.getCurrentDuration();
        audioplayPlayingTime.setText(TimeUtils.formateDuration(currentDuration));
        audioplayAllTime.setText(TimeUtils.formateDuration(allDuration));
        audioSeekBar.setMax(allDuration);
        audioSeekBar.setProgress(currentDuration);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_audio_local_play;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void setAdapter() {
    }

    @Override
    public void applyResult() {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Seeks only when the finger lifts, not once per drag step; the bar's range equals the
     * service's duration, so the progress is passed straight through.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        audioService.callSeekToPosition(seekBar.getProgress());

    }

    /**
     * Tears down what initView and initData set up: the EventBus subscription, the service (both
     * stopped and unbound), the receiver, the counter, and the phone listener if one was created.
     */
    @Override
    public void unRegisterSomething() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        stopService(new Intent(this, LocalAudioPlayService.class));
        unbindService(localAudioConnection);
        unregisterReceiver(headsetPlugReceiver); //取消注册
        handler.removeCallbacks(runnable);
        // The listener exists only after a PHONE_STATE broadcast has arrived; LISTEN_NONE detaches
        // it from TelephonyManager.
        if (phoneStateListener != null) {
            TelephonyManager tm = (TelephonyManager) getSystemService(Service.TELEPHONY_SERVICE);
            tm.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }


    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String errorCode) {

    }

    @Override
    protected View injectTarget() {
        return null;
    }

    private PhoneStateListener phoneStateListener;

    /**
     * Pauses when audio becomes noisy and when an outgoing call is placed. The first phone-state
     * broadcast creates one PhoneStateListener and registers it for call state, and later
     * broadcasts reuse it.
     */
    private BroadcastReceiver headsetPlugReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)) {
                if (audioService != null) {
                    audioService.callPauseCourse();
                }
            } else if (action.equals(Intent.ACTION_NEW_OUTGOING_CALL)) {
                if (audioService != null) {
                    audioService.callPauseCourse();
                }
            } else if (action.equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Service.TELEPHONY_SERVICE);
                if (phoneStateListener == null) {
                    phoneStateListener = new PhoneStateListener() {
                        @Override
                        public void onCallStateChanged(int state, String incomingNumber) {
                            super.onCallStateChanged(state, incomingNumber);
                            // Idle resumes through callrePlayCourse, ringing pauses, and offhook
                            // takes no action.
                            switch (state) {
                                case TelephonyManager.CALL_STATE_IDLE:
                                    //挂断
                                    if (audioService != null) {
                                        audioService.callrePlayCourse();
                                    }
                                    break;
                                case TelephonyManager.CALL_STATE_OFFHOOK:
                                    //接听
                                    break;
                                case TelephonyManager.CALL_STATE_RINGING:
                                    if (audioService != null) {
                                        audioService.callPauseCourse();
                                    }
                                    //响铃

                                    break;
                                default:
                                    break;
                            }
                        }
                    };
                    tm.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
                }
            }

        }
    };

    /**
     * Subscribes to the three actions the receiver handles; the PHONE_STATE string is the value of
     * TelephonyManager.ACTION_PHONE_STATE_CHANGED.
     */
    private void registerHeadsetPlugReceiver() {
        IntentFilter headsetFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        headsetFilter.addAction(Intent.ACTION_NEW_OUTGOING_CALL);
        headsetFilter.addAction("android.intent.action.PHONE_STATE");
        this.registerReceiver(headsetPlugReceiver, headsetFilter);
    }

    /**
     * Scans at most 100 running services reported by ActivityManager and returns true at the first
     * one whose class name equals serviceName. An empty list returns false, and on newer Android
     * versions the list holds only the caller's own services.
     */
    public boolean isServiceWork(Context mContext, String serviceName) {
        boolean isWork = false;
        ActivityManager myManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningService = myManager.getRunningServices(100);
        if (runningService.size() <= 0) {
            return false;
        }
        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service.getClassName().toString().equals(serviceName)) {
                isWork = true;
                break;
            }
        }
        return isWork;
    }
}
