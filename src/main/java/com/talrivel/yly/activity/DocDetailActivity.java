/*
 * Shows one article from a course: the title, cover image, date, reader count and rich-text body
 * come from the launching Intent, and tapping an image in the body opens a full-size viewer. If a
 * playback code is present, NSKUtils resolves it to an audio URL, the audio service is started and
 * bound, and the EventBus messages it posts drive the play/pause buttons and the time labels. A
 * one-second Handler loop counts reading seconds while the screen is started, and onStop saves a
 * study record once at least 30 have been counted. Unplugging headphones or a phone call pauses
 * the bound service, and the end of an incoming call resumes it.
 */
package com.talrivel.yly.activity;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.yly.R;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.entity.CourseAudioMessage;
import com.talrivel.yly.entity.CourseDetailToOtherMessage;
import com.talrivel.yly.exam.acticity.ExamPhotoActivity;
import com.talrivel.yly.service.CourseAudioPlayService;
import com.talrivel.yly.service.ImplCourseAudioPlayService;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.NSKUtils;
import com.talrivel.yly.util.PreferencesUtils;
import com.talrivel.yly.util.RecordStudyTools;
import com.talrivel.yly.util.TimeUtils;
import com.talrivel.yly.util.UriUtils;
import com.talrivel.yly.widget.BottomDialog;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.RichTextConfig;
import com.zzhoujay.richtext.callback.DrawableGetter;
import com.zzhoujay.richtext.callback.ImageFixCallback;
import com.zzhoujay.richtext.callback.OnImageClickListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the callback target for the playback-code lookup and for image taps in the rich text.
 */
public class DocDetailActivity extends BaseActivity implements NSKUtils.NskAudioResultUrlListener, OnImageClickListener {

    @BindView(R.id.courseName)
    TextView courseNameTv;
    @BindView(R.id.creatTime)
    TextView creatTime;
    @BindView(R.id.readNum)
    TextView readNum;
    @BindView(R.id.course_simg)
    SimpleDraweeView courseSimg;
    @BindView(R.id.audio_play)
    ImageView audioPlay;
    @BindView(R.id.audio_pause)
    ImageView audioPause;
    @BindView(R.id.audio_name)
    TextView audioName;
    @BindView(R.id.audio_current_time)
    TextView audioCurrentTime;
    @BindView(R.id.audio_total_time)
    TextView audioTotalTime;
    @BindView(R.id.audio_player)
    RelativeLayout audioPlayer;
    @BindView(R.id.doc_content)
    TextView docContent;
    /**
     * Filled from Intent extras in getIntentMsg and written to the views in initData; whether
     * courseVideoCode is empty decides if the audio bar is shown at all.
     */
    private String courseName, courseImgUrl, courseVideoCode, courseTime, courseContent;
    private int stuNum;
    private BroadcastReceiver headsetPlugReceiver;
    private PhoneStateListener phoneStateListener;
    private String audioUrl;
    private CourseDetailToOtherMessage courseDetailToOtherMessage;
    private ImplCourseAudioPlayService audioService;
    private int courseId; // 课程id
    private int catalogId;// 目录id
    private int packCourseId;// 套餐课程id
    private MyConn conn;
    /**
     * Total length from the latest progress message of the service, overwritten on every message.
     */
    private int allDuration;

    /**
     * EventBus is registered before getIntentMsg runs, so a sticky share message delivered during
     * registration is then replaced by the SHARE_MESSAGE extra, which is null when that extra is
     * absent. The first tick of the reading timer is posted one second after setup.
     */
    @Override
    protected void initView() {
        RichText.initCacheDir(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        registerHeadsetPlugReceiver();//注册耳机监听广播
        getIntentMsg();
        handlerTime = new Handler();
        handlerTime.postDelayed(runnable, 1000);
    }

    /**
     * Seconds of reading counted by runnable; it keeps its value across stop and restart, so each
     * save in onStop reports the running total.
     */
    private int duration;
    private Handler handlerTime;

    /**
     * Each run re-posts itself, so duration grows by 1 about once a second while the screen is
     * started; onStop removes it and onRestart posts it again. duration is only ever incremented,
     * never reset.
     */
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            duration += 1;
            handlerTime.postDelayed(this, 1000);

        }
    };

    /**
     * Stops counting first, then saves an article record only when the stored user id is at least
     * 1, courseId and catalogId are both at least 1 (the Intent defaults are -1), and 30 or more
     * seconds were counted. A missing package id falls back to courseId before these checks, and
     * that change to the field stays. Example: leaving after 45 seconds with courseId 12 and
     * catalogId 3 sends "12", "3", "45", "ARTICLE", FINISH_YES and "12"; coming back and leaving
     * again at 70 seconds sends "70", not 25.
     */
    @Override
    protected void onStop() {
        super.onStop();
        handlerTime.removeCallbacks(runnable);
        int userId = PreferencesUtils.getInt(this, Constant.USERIDKEY);
        if (userId < 1) {
            return;
        }
        if (packCourseId < 1) {
            packCourseId = courseId;
        }
        if (catalogId < 1 || courseId < 1) {
            return;
        }
        if (duration < 30) {
            return;
        }
        RecordStudyTools.getInstance().savePlayRecordFlow(String.valueOf(courseId),
                String.valueOf(catalogId), String.valueOf(duration), "ARTICLE", Constant.FINISH_YES,
                String.valueOf(packCourseId));
        Log.i("qqqqqqqqq", "runnable.Run(): 文章计时30秒时： 调用学习和播放记录接口:" + duration);

    }

    /**
     * Removing before posting keeps exactly one pending tick, so the counter never advances twice
     * in one second.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        handlerTime.removeCallbacks(runnable);
        handlerTime.postDelayed(runnable, 1000);
    }


    /**
     * Reads the launch extras; the integer ids default to -1 and the reader count to 0 when
     * absent. With a playback code, this activity is registered as the NSKUtils listener, and the
     * resolved URL or a failure arrives later through nskAudioResultUrl or nskAudioResultError.
     */
    private void getIntentMsg() {
        courseDetailToOtherMessage = (CourseDetailToOtherMessage) getIntent().getSerializableExtra(Constant.SHARE_MESSAGE);
        courseName = getIntent().getStringExtra(Constant.COURSE_NAME);
        courseImgUrl = getIntent().getStringExtra(Constant.COURSE_IMG_KEY);
        courseVideoCode = getIntent().getStringExtra(Constant.COURSE_URL_KEY);
        courseTime = getIntent().getStringExtra(Constant.COURSE_TIME);
        stuNum = getIntent().getIntExtra(Constant.COURSE_STU_NUM, 0);
        courseContent = getIntent().getStringExtra(Constant.COURSE_CONTENT);
        courseId = getIntent().getIntExtra(Constant.COURSEID, -1);
        catalogId = getIntent().getIntExtra(Constant.CATALOG_ID, -1);
        packCourseId = getIntent().getIntExtra(Constant.ORDER_NUM_KEY, -1);
        // 如果课程视频码为空，说明当前没有伴读音频
        if (TextUtils.isEmpty(courseVideoCode)) {
            audioPlayer.setVisibility(View.GONE);
        } else {
            audioPlayer.setVisibility(View.VISIBLE);
            NSKUtils.getInstance().setNskAudioResultUrlListener(this, courseVideoCode);
        }
    }

    /**
     * Keeps the resolved URL for the service Intent, then starts playback.
     */
    @Override
    public void nskAudioResultUrl(String audioUrl) {
        this.audioUrl = audioUrl;
        startBackService();
    }

    @Override
    public void nskAudioResultError() {
        showShortToast("当前播放码解析错误,不能播放!");
    }

    /**
     * 启动后台服务进行播放
     */
    private void startBackService() {
        // 如果音频服务已经开启了，就将其停止后重新启动
        if (!isServiceWork(this, CourseAudioPlayService.class.getName())) {
            // Playback starts at position 1 with an empty package number and the IS_DOC_TO_AUDIO
            // flag. The service is both started, so it keeps running on its own, and bound, so
            // onServiceConnected can hand its binder back as audioService.
            Intent audioIntent = new Intent(this, CourseAudioPlayService.class);
            audioIntent.putExtra(Constant.COURSE_URL_KEY, audioUrl);
            audioIntent.putExtra(Constant.COURSE_CURRENT_DURATION_KEY, 1);
            audioIntent.putExtra(Constant.COURSEID, courseId);
            audioIntent.putExtra(Constant.ORDER_NUM_KEY, "");
            audioIntent.putExtra(Constant.IS_DOC_TO_AUDIO, true);
            // Only the first-start Intent carries this action string; the restart Intent below
            // sets no action.
            audioIntent.setAction("STOP.SERVICE.COURSEAUDIOPLAYSERVICE");
            startService(audioIntent);
            conn = new MyConn();
            bindService(audioIntent, conn, Context.BIND_AUTO_CREATE);
        } else {
            // A connection held by this activity is released first; the running service is then
            // stopped and started again with this article's audio.
            if (conn != null) {
                unbindService(conn);
            }
            stopService(new Intent(this, CourseAudioPlayService.class));
            Log.i("zq", "服务停止");
            Intent audioIntent = new Intent(this, CourseAudioPlayService.class);
            audioIntent.putExtra(Constant.COURSE_URL_KEY, audioUrl);
            audioIntent.putExtra(Constant.COURSE_CURRENT_DURATION_KEY, 1);
            audioIntent.putExtra(Constant.COURSEID, courseId);
            audioIntent.putExtra(Constant.ORDER_NUM_KEY, "");
            audioIntent.putExtra(Constant.IS_DOC_TO_AUDIO, true);
            startService(audioIntent);
            conn = new MyConn();
            bindService(audioIntent, conn, Context.BIND_AUTO_CREATE);
            Log.i("zq", "服务重启中");
        }
    }

    /**
     * 用RichText显示富文本内容
     */
    private void setRichTextContent(String content, TextView mTvContent) {
        // Null or empty content leaves the TextView as it is.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // Images are fit-centred, a failed image is drawn with the placeholder drawable, sizes
        // pass through imageFixCallback, and taps go to imageClicked on this activity.
        RichText.from(content)
                .clickable(true)
                .scaleType(ImageHolder.ScaleType.fit_center)
                .errorImage(new DrawableGetter() {
                    @Override
                    public Drawable getDrawable(ImageHolder holder, RichTextConfig config, TextView textView) {
                        return getResources().getDrawable(R.drawable.richtext_placeholder);
                    }
                })
                .fix(imageFixCallback)
                .imageClick(this)
                .into(mTvContent);
    }

    /**
     * 富文本图片尺寸回调
     */
    private ImageFixCallback imageFixCallback = new ImageFixCallback() {

        @Override
        public void onInit(ImageHolder holder) {
            float width = holder.getWidth();
            float height = holder.getHeight();
        }

        @Override
        public void onLoading(ImageHolder holder) {
            float width = holder.getWidth();
            float height = holder.getHeight();
        }

        @Override
        public void onSizeReady(ImageHolder holder, int imageWidth, int imageHeight, ImageHolder.SizeHolder sizeHolder) {
            //加载原图前调用
            float width = sizeHolder.getWidth();
            float height = sizeHolder.getHeight();
            // Every image is laid out as a 300 by 300 box until its bitmap is ready.
            sizeHolder.setSize(300, 300);
        }

        @Override
        public void onImageReady(ImageHolder holder, int imageWidth, int imageHeight) {
            //按图片宽高设置ImageHolder的宽高
            float width = holder.getWidth();
            float height = holder.getHeight();
            // The box is then resized to the decoded image's own width and height, so the 300 by
            // 300 size lasts only while the image loads.
            holder.setSize(imageWidth, imageHeight);
        }

        @Override
        public void onFailure(ImageHolder holder, Exception e) {
        }
    };

    /**
     * Relies on the fields set by getIntentMsg. The audio bar reuses the course name as its title,
     * and UriUtils builds the cover URI from Constant.ONLINEPIC and the image path.
     */
    @Override
    protected void initData() {
        courseNameTv.setText(courseName);
        audioName.setText(courseName);
        courseSimg.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, courseImgUrl));
        creatTime.setText(courseTime);
        readNum.setText(String.valueOf(stuNum));
        setRichTextContent(courseContent, docContent);
    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String error) {

    }

    @Override
    public void applyResult() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_doc_detail;
    }

    @Override
    public void setAdapter() {

    }

    /**
     * Handles each progress message from the service: TimeUtils formats the current and total
     * positions into the two labels, and the total is also kept in allDuration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAudioServiceMsg(CourseAudioMessage audioMsg) {
        allDuration = audioMsg.getAllDuration();
        int currentDuration = audioMsg.getCurrentDuration();
        audioCurrentTime.setText(TimeUtils.formateDuration(currentDuration));
        audioTotalTime.setText(TimeUtils.formateDuration(allDuration));
    }

    /**
     * Switches the play and pause buttons on the Message's what value; any value other than 6 or 7
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAudioServiceData(Message event) {
        switch (event.what) {
            case 6: // 显示暂停按钮
                audioPlay.setVisibility(View.GONE);
                audioPause.setVisibility(View.VISIBLE);
                break;
            case 7: // 显示播放按钮
                audioPlay.setVisibility(View.VISIBLE);
                audioPause.setVisibility(View.GONE);
                // Nothing sets playerState back to PAUSE, so after the first pause report every
                // later play tap calls callrePlayCourse.
                playerState = REOPNS;
                break;


        }

    }

    /**
     * 判断服务是否开启
     */

    public boolean isServiceWork(Context mContext, String serviceName) {
        // Scans at most 100 running services reported by ActivityManager and compares each class
        // name with serviceName. An empty list gives false, and the first match ends the loop.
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

    /**
     * 取消注册
     */
    @Override
    public void unRegisterSomething() {
        // Tears down what initView and the audio start set up: the event subscription, the service
        // binding (released before the service is stopped), the broadcast receiver, the
        // phone-state listener if one was created, and RichText's resources.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (conn != null) {
            unbindService(conn);
            Log.i("zq", "解绑服务");

        }
        stopService(new Intent(this, CourseAudioPlayService.class));
        Log.i("zq", "停止服务");
        unregisterReceiver(headsetPlugReceiver);
        if (phoneStateListener != null) {
            ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        RichText.recycle();
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void reloadActivity() {

    }

    /**
     * Decides between first play and resume when the play button is tapped; it starts at PAUSE.
     */
    private int playerState = PAUSE;
    private static final int PAUSE = 0;
    private static final int REOPNS = 1;

    /**
     * Handles the five bound click targets. Audio taps do nothing until the service connection has
     * set audioService.
     */
    @OnClick({R.id.audio_pause, R.id.audio_play, R.id.register_title_back, R.id.course_detail_directory_feedback_rbt, R.id.course_detail_directory_share_rbt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.audio_pause:
                if (audioService != null) {
                    audioService.callPauseCourse();
                }
                break;
            case R.id.audio_play:
                if (playerState == REOPNS) {
                    if (audioService != null) {
                        audioService.callrePlayCourse();
                    }
                } else {
                    if (audioService != null) {
                        audioService.callPlayCourse();
                    }
                }
                break;
            case R.id.register_title_back:
                finish();
                break;
            case R.id.course_detail_directory_feedback_rbt:
                // The ids are passed as they are, so -1 reaches the feedback screen when an extra
                // was missing.
                Bundle bundle = new Bundle();
                bundle.putInt(Constant.COURSEID, courseId);
                bundle.putInt(Constant.CATALOG_ID, catalogId);
                Log.i("wtf", "courseId" + courseId);
                Log.i("wtf", "catalogId" + catalogId);
                startActivity(FeedBackActivity.class, bundle);
                break;
            case R.id.course_detail_directory_share_rbt:
                // Share does nothing until share data has come from the Intent or from a matching
                // event.
                if (courseDetailToOtherMessage != null) {
                    BottomDialog dialog = new BottomDialog(courseDetailToOtherMessage.shareUrl,
                            courseDetailToOtherMessage.courseName, courseDetailToOtherMessage.courseDes, courseDetailToOtherMessage.courseImageUrl);
                    dialog.show(this, 0);
                }
                break;
        }

    }

    /**
     * Because the subscription is sticky, the last posted share message is also received at
     * registration; only messages whose what is 120 replace the stored share data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getShareInfo(CourseDetailToOtherMessage courseDetailToOtherMessage) {
        if (courseDetailToOtherMessage.what == 120)
            this.courseDetailToOtherMessage = courseDetailToOtherMessage;
    }

    /**
     * 富文本图片点击回调
     *
     * @param sources     图片List
     * @param clickedIndex 点的哪一张
     */
    @Override
    public void imageClicked(List<String> sources, int clickedIndex) {
        // Only the tapped image's URL is opened; the rest of the list is not passed on.
        String photoUrl = sources.get(clickedIndex);
        startShowBigPhoto(photoUrl);
    }

    /**
     * 开始显示图片大图
     */
    private void startShowBigPhoto(String photoUrl) {
        Intent intent = new Intent();
        intent.putExtra(Constant.EXAM_PHOTOS, photoUrl);
        intent.setClass(this, ExamPhotoActivity.class);
        startActivity(intent);
    }

    /**
     * 注册耳机拔出及电话广播
     */
    private void registerHeadsetPlugReceiver() {
        // Pauses on headphone removal and on outgoing calls. For incoming calls, the first
        // PHONE_STATE broadcast installs a single PhoneStateListener, and later broadcasts return
        // early because it already exists.
        headsetPlugReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                String action = intent.getAction();
                if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)) {
                    //在这里处理耳机拔出事件
                    if (audioService != null) {
                        audioService.callPauseCourse();
                    }

                } else if (action.equals("android.intent.action.NEW_OUTGOING_CALL")) {// 监听播出电话
                    if (audioService != null) {
                        audioService.callPauseCourse();
                    }

                } else if (action.equals("android.intent.action.PHONE_STATE")) {// 监听打入电话
                    TelephonyManager tpm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    if (phoneStateListener != null) {
                        return;
                    }
                    phoneStateListener = new PhoneStateListener() {
                        @Override
                        public void onCallStateChanged(int state, String incomingNumber) {
                            super.onCallStateChanged(state, incomingNumber);
                            // Ringing pauses, going back to idle resumes through callrePlayCourse,
                            // and answering leaves playback as it is.
                            switch (state) {
                                case TelephonyManager.CALL_STATE_IDLE:// 空闲的
                                    if (audioService != null) {
                                        audioService.callrePlayCourse();
                                    }

                                    break;
                                case TelephonyManager.CALL_STATE_OFFHOOK:// 接听

                                    break;
                                case TelephonyManager.CALL_STATE_RINGING:// 响铃
                                    if (audioService != null) {
                                        audioService.callPauseCourse();
                                    }
                                    break;
                            }
                        }
                    };
                    tpm.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
                }
            }

        };
        // One receiver covers all three actions, and onReceive tells them apart by action string.
        IntentFilter intentFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        intentFilter.addAction("android.intent.action.NEW_OUTGOING_CALL");
        intentFilter.addAction("android.intent.action.PHONE_STATE");
        registerReceiver(headsetPlugReceiver, intentFilter);
    }

    /**
     * 与服务通信
     */
    private class MyConn implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast requires the service's binder to be an ImplCourseAudioPlayService. From
            // here on, the click, call and headset handlers can drive playback.
            audioService = (ImplCourseAudioPlayService) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }


}
