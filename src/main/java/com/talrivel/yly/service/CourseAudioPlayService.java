/*
 * Plays course audio in a background service with an IjkMediaPlayer and reports its state to
 * subscribers over EventBus. A starting Intent supplies the first URL, a start position, the
 * course directory tree and a map of current indices. Bound clients then drive playback through
 * AudioBinder. Next and previous steps rewrite that index map, and startCourse turns it into ids
 * for a VideoCodeNetTools play check. checkPlaySuccess either hands an article back to the UI or
 * asks NSKUtils to turn the play code into a URL, which nskAudioResultUrl prepares and starts.
 * Progress is posted every 100 ms by a Handler loop, and onCompletion records listening time and
 * then replays, advances or stops; onStartCommand must run before binder calls, since it creates
 * the player and the shared state Message.
 */
package com.talrivel.yly.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.orhanobut.logger.Logger;
import com.talrivel.yly.entity.AddRecordTimeEntity;
import com.talrivel.yly.entity.CourseAudioMessage;
import com.talrivel.yly.entity.CourseDetailEntity;
import com.talrivel.yly.entity.CourseMediaMessage;
import com.talrivel.yly.entity.PlayCodeInfoEntity;
import com.talrivel.yly.util.NSKUtils;
import com.talrivel.yly.util.ToastUtil;
import com.talrivel.yly.util.VideoCodeNetTools;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import static com.talrivel.yly.util.Constant.ARTICLE;
import static com.talrivel.yly.util.Constant.COURSEID;
import static com.talrivel.yly.util.Constant.COURSE_CURRENT_DURATION_KEY;
import static com.talrivel.yly.util.Constant.COURSE_DIR_DATA;
import static com.talrivel.yly.util.Constant.COURSE_URL_KEY;
import static com.talrivel.yly.util.Constant.DIR_INDEX_INFO;
import static com.talrivel.yly.util.Constant.DIR_LEVEL_1;
import static com.talrivel.yly.util.Constant.DIR_LEVEL_2;
import static com.talrivel.yly.util.Constant.DIR_LEVEL_3;
import static com.talrivel.yly.util.Constant.DIR_LEVEL_ISCATALOG;
import static com.talrivel.yly.util.Constant.ISCATALOG_NO;
import static com.talrivel.yly.util.Constant.ISCATALOG_YES;
import static com.talrivel.yly.util.Constant.IS_DOC_TO_AUDIO;
import static com.talrivel.yly.util.Constant.ORDER_NUM_KEY;

/**
 * 课程音频播放服务
 */
public class CourseAudioPlayService extends Service implements MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnVideoSizeChangedListener, IMediaPlayer.OnCompletionListener,
        VideoCodeNetTools.NetCheckPlayDataListener, NSKUtils.NskAudioResultUrlListener {
    private IjkMediaPlayer player; // ijkplayer播放器
    private CourseAudioMessage courseAudioMessage;//音频播放信息
    /**
     * One Message instance, created in onStartCommand and reused by sendChangeAudioState for every
     * state post; only its what field is changed between posts.
     */
    private Message message;
    /**
     * Audio URL from the starting Intent; playCourse and seekToPositionPlay load this one, not
     * URLs resolved later by nskAudioResultUrl.
     */
    private String videoToAudioUrl;//视频转音频的url
    private boolean isSingle; //列表，单曲循环开关
    /**
     * Play code taken from the checkPlay result and passed to NSKUtils, whose resolved URL arrives
     * in nskAudioResultUrl.
     */
    private String videoCode;//播放码
    /**
     * Start position in milliseconds from the Intent; a nonzero value makes initPlayer prepare the
     * URL and seek there.
     */
    private int videoDuration;
    /**
     * Current position in the directory under the keys DIR_LEVEL_1 (entry in directoryEntity),
     * DIR_LEVEL_2 (section index), DIR_LEVEL_3 (subsection index, 0 or -1 when a section itself is
     * selected) and DIR_LEVEL_ISCATALOG (section or subsection selected); the same map object is
     * mutated by navigation and posted to the UI.
     */
    private HashMap<String, Integer> changeDirUIMap;//改变界面的数据
    /**
     * Indices that checkPlaySuccess writes back into DIR_LEVEL_2 and DIR_LEVEL_3 when the checked
     * item is an article; navigation sets them only when it lands on an article.
     */
    private Integer catalogIndexPublic;
    private Integer subCatalogIndexPublic;
    private Integer courseIndex;//一级目录index
    private int packCourseId;
    /**
     * Id of the selected section or subsection; sent to checkPlay and reported by onCompletion.
     */
    private int catalogId;
    /**
     * Id of the item just before catalogId in reading order, or 0 at the first section; sent with
     * checkPlay.
     */
    private int prevCatalogId;
    private CourseDetailEntity.DirectoryEntity directoryEntity;
    private int courseId;
    private Integer isCatalog;
    private boolean isLast;//是否最后一节
    /**
     * Set when next-navigation finds no further item; while set, onCompletion does not advance.
     * playLastCourse and playDirClickData clear it.
     */
    private boolean isLastEnd;//是否播放到最后一节
    /**
     * When true, onCompletion only records time and neither loops nor advances.
     */
    private boolean isDocToAudio;//是否是图文转语音
    private String orderNo;//订单号


    @Override
    public void needBuy() {

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new AudioBinder, and every one of them forwards to this single
        // service instance.
        return new AudioBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        courseAudioMessage = new CourseAudioMessage();
        message = new Message();
        // initData must run before initPlayer, because initPlayer reads videoDuration and, through
        // seekToPositionPlay, videoToAudioUrl.
        initData(intent);
        initPlayer();
        // START_STICKY lets the system recreate the service after it is killed and call this
        // again, possibly with a null Intent, which initData tolerates.
        return START_STICKY;
    }

    private void initData(Intent intent) {
        Log.i("wtf", "intent:" + intent);
        // With a null Intent the extras and the checkPlay listener registration are skipped, so
        // the fields keep their current values.
        if (intent != null) {
            VideoCodeNetTools.getInstance().setNetCheckPlayDataListener(this);
            videoToAudioUrl = intent.getStringExtra(COURSE_URL_KEY);//音频播放地址
            videoDuration = intent.getIntExtra(COURSE_CURRENT_DURATION_KEY, 0);//音频播放进度
            courseId = intent.getIntExtra(COURSEID, 0);//课程id
            directoryEntity = (CourseDetailEntity.DirectoryEntity) intent.getSerializableExtra(COURSE_DIR_DATA);//目录数据
            // Unchecked cast; the extra is expected to be a HashMap keyed by the four DIR_LEVEL
            // keys, and it is kept by reference.
            changeDirUIMap = (HashMap<String, Integer>) intent.getSerializableExtra(DIR_INDEX_INFO);//目录的Index
            orderNo = intent.getStringExtra(ORDER_NUM_KEY);//订单号
            isDocToAudio = intent.getBooleanExtra(IS_DOC_TO_AUDIO, false);//是否点击图文转语音

        }
        // A key missing from the map leaves the matching Integer field null.
        if (null != changeDirUIMap) {
            courseIndex = changeDirUIMap.get(DIR_LEVEL_1);
            catalogIndexPublic = changeDirUIMap.get(DIR_LEVEL_2);
            subCatalogIndexPublic = changeDirUIMap.get(DIR_LEVEL_3);
            isCatalog = changeDirUIMap.get(DIR_LEVEL_ISCATALOG);
        }

    }

    /**
     * Turns the index map into ids and requests a play check. It returns early when the course
     * index or the section flag is -1. Flag 0 means a section is selected and catalogId is that
     * section's id; otherwise catalogId is subsection DIR_LEVEL_3 of section DIR_LEVEL_2. The
     * outcome goes to the listener registered in initData.
     */
    private void startCourse() {
        if (changeDirUIMap.get(DIR_LEVEL_1) == -1 || changeDirUIMap.get(DIR_LEVEL_ISCATALOG) == -1) {
            return;
        }
        try {
            CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean course = directoryEntity.getEntity().get(changeDirUIMap.get(DIR_LEVEL_1)).getCourse();//课包数据
            packCourseId = course.getId();
            if (changeDirUIMap.get(DIR_LEVEL_ISCATALOG) == 0) {
                int catalogListIndex = changeDirUIMap.get(DIR_LEVEL_2);
                catalogId = course.getCatalogList().get(catalogListIndex).getId();
                // prevCatalogId is the item just before this section: the previous section's last
                // subsection, or the previous section itself when it has no subsection list, and 0
                // for the first section; e.g. section 2 after a section 1 with three subsections
                // gives the id of section 1's subsection 2.
                if (catalogListIndex == 0) {
                    prevCatalogId = 0;
                } else {
                    CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean catalog = course.getCatalogList().get(catalogListIndex - 1);//章节数据
                    if (catalog.getSubCatalogList() != null) {
                        prevCatalogId = catalog.getSubCatalogList().get(catalog.getSubCatalogList().size() - 1).getId();
                    } else {
                        prevCatalogId = catalog.getId();
                    }
                }
            } else {
                int catalogIndex = changeDirUIMap.get(DIR_LEVEL_2);
                int subCatalogIndex = changeDirUIMap.get(DIR_LEVEL_3);
                catalogId = course.getCatalogList().get(catalogIndex).getSubCatalogList().get(subCatalogIndex).getId();
                // A first subsection looks back into the previous section as in the section case;
                // any later subsection uses its direct predecessor, e.g. subsection 3 gives
                // subsection 2's id.
                if (subCatalogIndex == 0) {
                    if (catalogIndex == 0) {
                        prevCatalogId = 0;
                    } else {
                        CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean catalog = course.getCatalogList().get(catalogIndex - 1);//章节数据
                        if (catalog.getSubCatalogList() != null) {
                            prevCatalogId = catalog.getSubCatalogList().get(catalog.getSubCatalogList().size() - 1).getId();

                        } else {
                            prevCatalogId = catalog.getId();
                        }
                    }


                } else {
                    prevCatalogId = course.getCatalogList().get(catalogIndex).getSubCatalogList().get(subCatalogIndex - 1).getId();
                }
            }
            //调用接口
            VideoCodeNetTools.getInstance().checkPlay(String.valueOf(packCourseId), String.valueOf(catalogId), String.valueOf(courseId), String.valueOf(prevCatalogId));
            //选中状态改变
            changeDirUIState();
        } catch (Exception e) {
            Logger.i(e.getMessage());
        }


    }

    /**
     * Drops any previous player before creating a new one, so repeated start commands do not keep
     * two players.
     */
    private void initPlayer() {
        if (null != player) {
            player.release();
            player.reset();
            player = null;
        }
        player = new IjkMediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // Only a resumed session with a nonzero start position loads media here; otherwise the
        // player stays idle until a binder call or nskAudioResultUrl sets a source.
        if (videoDuration != 0) {
            seekToPositionPlay();
        }
        // Completion drives time recording, looping and auto-advance in onCompletion.
        player.setOnCompletionListener(this);
    }

    /**
     * 播放跳转
     */
    private void seekToPositionPlay() {
        // Once prepared, the player seeks but is not started, yet state 6 is still posted and the
        // progress loop begins.
        try {
            player.reset();
            player.setDataSource(videoToAudioUrl);
            player.prepareAsync();
            player.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer mp) {
                    player.seekTo(videoDuration);
                    sendChangeAudioState(6);
                    updateSeekBar();
                    isLast = false;
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放音频
     */
    private void playCourse() {
        // Reloads videoToAudioUrl from the beginning; used by the binder and by single-track
        // looping. Preparing is asynchronous, so start and the state post wait for onPrepared.
        try {
            player.reset();
            player.setDataSource(videoToAudioUrl);
            player.prepareAsync();
            player.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer mp) {
                    player.start();
                    sendChangeAudioState(6);
                    // Starts the self-rescheduling progress post that repeats every 100 ms.
                    updateSeekBar();
                    isLast = false;
                }
            });
        } catch (IOException e) {

            e.printStackTrace();
        }
    }

    /**
     * 开始单曲循环
     */
    private void startSingleLoop(boolean isSingle) {
        // Stores the flag that onCompletion reads, posting 113 when looping is turned on and 114
        // when it is turned off.
        this.isSingle = isSingle;
        if (isSingle) {
            sendChangeAudioState(113);
        } else {
            sendChangeAudioState(114);
        }
    }

    /**
     * 暂停音频
     */
    private void pauseCourse() {
        player.pause();
        // State 7 follows a pause; rePlayCourse and every prepare-and-start post 6.
        sendChangeAudioState(7);
    }

    /**
     * 继续播放音频
     */
    private void rePlayCourse() {
        player.start();
        sendChangeAudioState(6);

    }

    /**
     * 音频播放下一首
     */
    private void playNextCourse() {
        // Next happens in two steps: moveToNext rewrites the index map, then startCourse requests
        // whatever the map now points at; when moveToNext leaves the map unchanged, the current
        // item is requested again.
        Log.i("zq", "点击下一首" + (isCatalog == ISCATALOG_YES ? "播放的是章节" : "播放的是小节"));
        moveToNext();
        startCourse();

    }

    /**
     * Advances the map one item in reading order within the current course entry: the next
     * subsection, else the next section, else the end. An item is taken only when its materialId
     * is positive; one without material and without question ids gives a toast and leaves the map
     * where it was. Article targets skip the UI post and store restore indices for
     * checkPlaySuccess instead.
     */
    private void moveToNext() {
        Integer courseDetailPos = changeDirUIMap.get(DIR_LEVEL_1);
        Integer catalogIndex = changeDirUIMap.get(DIR_LEVEL_2);
        Integer subCatalogIndex = changeDirUIMap.get(DIR_LEVEL_3);
        Integer isCatalog = changeDirUIMap.get(DIR_LEVEL_ISCATALOG);
        List<CourseDetailEntity.DirectoryEntity.EntityBean> entity = directoryEntity.getEntity();
        // A subsection is selected, so the next subsection of the same section is tried first.
        if (isCatalog == ISCATALOG_NO) {
            if (subCatalogIndex < entity.get(courseDetailPos).getCourse().getCatalogList().get(catalogIndex).getSubCatalogList().size() - 1) {
                subCatalogIndex += 1;
                CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean subCatalogListBean = entity.get(courseDetailPos).getCourse().getCatalogList().get(catalogIndex).getSubCatalogList().get(subCatalogIndex);
                int materialId = subCatalogListBean.getMaterialId();
                if (materialId > 0) {
                    catalogId = entity.get(courseDetailPos).getCourse().getCatalogList().get(catalogIndex).getSubCatalogList().get(subCatalogIndex).getId();
                    changeDirUIMap.put(DIR_LEVEL_3, subCatalogIndex);
                    if (ARTICLE.equals(entity.get(courseDetailPos).getCourse().getCatalogList().get(catalogIndex).getSubCatalogList().get(subCatalogIndex).getMaterialTypeKey())) {
                        catalogIndexPublic = catalogIndex;
                        subCatalogIndexPublic = subCatalogIndex;
                        // Net result for an article: the section index is unchanged and
                        // subCatalogIndexPublic is one less than the new subsection, e.g. moving
                        // from subsection 1 to 2 stores 1, so checkPlaySuccess puts the map back
                        // on subsection 1.
                        subCatalogIndexPublic = subCatalogIndex - 1;
                    } else {
                        //更改界面
                        changeDirUIState();
                    }
                } else if (TextUtils.isEmpty(entity.get(courseDetailPos).getCourse().getCatalogList().get(catalogIndex).getSubCatalogList().get(subCatalogIndex).getQuestionIds())) {
                    ToastUtil.showShort("该小节没有上传内容!");
                }
            } else {
                // At the last subsection, move on to the next section when one exists.
                if (subCatalogIndex == entity.get(courseDetailPos).getCourse().getCatalogList().get(catalogIndex).getSubCatalogList().size() - 1) {
                    if (catalogIndex < entity.get(courseDetailPos).getCourse().getCatalogList().size() - 1) {
                        catalogIndex += 1;
                        CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean catalogListBean = entity.get(courseDetailPos).getCourse().getCatalogList().get(catalogIndex);
                        int materialId = catalogListBean.getMaterialId();
                        if (materialId > 0) {
                            catalogId = catalogListBean.getId();
                            changeDirUIMap.put(DIR_LEVEL_2, catalogIndex);
                            changeDirUIMap.put(DIR_LEVEL_3, -1);
                            // A section with its own material is selected as a whole, with
                            // DIR_LEVEL_3 set to -1.
                            changeDirUIMap.put(DIR_LEVEL_ISCATALOG, ISCATALOG_YES);
                            if (ARTICLE.equals(catalogListBean.getMaterialTypeKey())) {
                                catalogIndexPublic = catalogIndex;
                                // Article case: catalogIndexPublic ends one below the new section
                                // and subCatalogIndexPublic keeps the old subsection index; e.g.
                                // going from section 2, subsection 4 to section 3 stores 2 and 4.
                                catalogIndexPublic = catalogIndex - 1;
                                subCatalogIndexPublic = subCatalogIndex;
                            } else {
                                //更改界面
                                changeDirUIState();
                            }
                        } else {
                            //问答
                            if (TextUtils.isEmpty(catalogListBean.getQuestionIds())) {
                                try {
                                    if (catalogListBean.getSubCatalogList() != null) {
                                        CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean subCatalogListBean2 = catalogListBean.getSubCatalogList().get(0);//小节
                                        if (subCatalogListBean2.getMaterialId() > 0) {
                                            catalogId = subCatalogListBean2.getId();
                                            changeDirUIMap.put(DIR_LEVEL_2, catalogIndex);
                                            changeDirUIMap.put(DIR_LEVEL_3, 0);
                                            changeDirUIMap.put(DIR_LEVEL_ISCATALOG, ISCATALOG_NO);
                                            if (ARTICLE.equals(subCatalogListBean2.getMaterialTypeKey())) {
                                                catalogIndexPublic = catalogIndex;
                                                catalogIndexPublic = catalogIndex - 1;
                                                subCatalogIndexPublic = subCatalogIndex;
                                            } else {
                                                //更改界面
                                                changeDirUIState();
                                            }

                                        } else if (TextUtils.isEmpty(subCatalogListBean2.getQuestionIds())) {
                                            ToastUtil.showShort("该小节没有上传内容!");
                                        }

                                    } else {
                                        if (catalogListBean.getMaterialId() > 0) {
                                            catalogId = catalogListBean.getId();
                                            changeDirUIMap.put(DIR_LEVEL_2, catalogIndex);
                                            changeDirUIMap.put(DIR_LEVEL_3, 0);
                                            changeDirUIMap.put(DIR_LEVEL_ISCATALOG, ISCATALOG_YES);
                                            if (ARTICLE.equals(catalogListBean.getMaterialTypeKey())) {
                                                catalogIndexPublic = catalogIndex;
                                                catalogIndexPublic = catalogIndex - 1;
                                                subCatalogIndexPublic = subCatalogIndex;
                                            } else {
                                                //更改界面
                                                changeDirUIState();
                                            }


                                        } else {
                                            ToastUtil.showShort("课程目录未设置播放内容");
                                        }

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ToastUtil.showShort("没有有效的课程!");
                                }
                            }
                        }

                    } else {
                        // At the last subsection of the last section the map is unchanged, and
                        // isLastEnd is set so onCompletion stops advancing.
                        isLastEnd = true;
                        ToastUtil.showShort("已播放到最后一节");
                    }
                }


            }

        } else if (isCatalog == ISCATALOG_YES) {
            // A section is selected, so next enters that section's first subsection; it does not
            // step to the following section.
            CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean catalogListBean = entity.get(courseDetailPos).getCourse().getCatalogList().get(catalogIndex);
            try {
                CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean subCatalogListBean2 = catalogListBean.getSubCatalogList().get(0);//小节
                if (subCatalogListBean2.getMaterialId() > 0) {
                    catalogId = subCatalogListBean2.getId();
                    changeDirUIMap.put(DIR_LEVEL_2, catalogIndex);
                    changeDirUIMap.put(DIR_LEVEL_3, 0);
                    changeDirUIMap.put(DIR_LEVEL_ISCATALOG, ISCATALOG_NO);
                    Log.i("zqin", "获取当前章节下第一个小节,章节index" + catalogIndex + "-----小节索引" + subCatalogIndex);
                    //更改界面
                    changeDirUIState();

                } else if (TextUtils.isEmpty(subCatalogListBean2.getQuestionIds())) {
                    ToastUtil.showShort("该小节没有上传内容!");
                }

            } catch (Exception e) {
                e.printStackTrace();
                isLastEnd = true;
                ToastUtil.showShort("该章节播放完毕,没有下一个有效的课程!");
            }

        }
    }

    /**
     * Posts a new Message with what 1103 whose obj is the live map itself, so later navigation
     * writes show through it.
     */
    private void changeDirUIState() {
        //改变界面
        Message message = new Message();
        message.what = 1103;
        message.obj = changeDirUIMap;//改变界面的数据
        Log.i("zq", "changeDirUIMap" + changeDirUIMap);
        EventBus.getDefault().post(message);
    }

    /**
     * 音频播放上一首
     */
    private void playLastCourse() {
        moveToLast();
        startCourse();
        // isLastEnd is cleared after stepping back, even when moveToLast could not move, so
        // auto-advance resumes.
        isLastEnd = false;
    }


    /**
     * Mirror of moveToNext: the previous subsection, else the previous section's last item. The
     * same materialId and question-id checks decide whether the map moves, and article targets
     * store restore indices pointing at the item being left instead of posting the UI.
     */
    private void moveToLast() {
        Integer courseDetailPos = changeDirUIMap.get(DIR_LEVEL_1);
        Integer catalogIndex = changeDirUIMap.get(DIR_LEVEL_2);
        Integer subCatalogIndex = changeDirUIMap.get(DIR_LEVEL_3);
        Integer isCatalog = changeDirUIMap.get(DIR_LEVEL_ISCATALOG);
        List<CourseDetailEntity.DirectoryEntity.EntityBean> entity = directoryEntity.getEntity();
        if (isCatalog == ISCATALOG_NO) {
            if (subCatalogIndex > 0) {
                subCatalogIndex -= 1;
                int materialId = entity.get(courseDetailPos).getCourse().getCatalogList().get(catalogIndex).getSubCatalogList().get(subCatalogIndex).getMaterialId();
                if (materialId > 0) {
                    catalogId = entity.get(courseDetailPos).getCourse().getCatalogList().get(catalogIndex).getSubCatalogList().get(subCatalogIndex).getId();
                    changeDirUIMap.put(DIR_LEVEL_3, subCatalogIndex);
                    if (ARTICLE.equals(entity.get(courseDetailPos).getCourse().getCatalogList().get(catalogIndex).getSubCatalogList().get(subCatalogIndex).getMaterialTypeKey())) {
                        catalogIndexPublic = catalogIndex;
                        subCatalogIndexPublic = subCatalogIndex;
                        // Article: subCatalogIndexPublic ends one above the new subsection, which
                        // is the subsection being left; going from 3 back to 2 stores 3.
                        subCatalogIndexPublic = subCatalogIndex + 1;
                    } else {
                        //更改界面
                        changeDirUIState();
                    }
                } else if (TextUtils.isEmpty(entity.get(courseDetailPos).getCourse().getCatalogList().get(catalogIndex).getSubCatalogList().get(subCatalogIndex).getQuestionIds())) {
                    ToastUtil.showShort("该小节没有上传内容!");
                }


            } else if (subCatalogIndex == 0) {
                // At a section's first subsection, the section at the same index is checked first;
                // if it has material, the selection moves up to that section itself.
                if (catalogIndex > 0) {
                    CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean catalogListBean = entity.get(courseDetailPos).getCourse().getCatalogList().get(catalogIndex);
                    int materialId = catalogListBean.getMaterialId();
                    if (materialId > 0) {
                        catalogId = catalogListBean.getId();
                        changeDirUIMap.put(DIR_LEVEL_2, catalogIndex);
                        changeDirUIMap.put(DIR_LEVEL_3, 0);
                        changeDirUIMap.put(DIR_LEVEL_ISCATALOG, ISCATALOG_YES);
                        //更改界面
                        changeDirUIState();

                    } else {
                        //问答
                        if (TextUtils.isEmpty(catalogListBean.getQuestionIds())) {
                            //章节
                            catalogIndex -= 1;
                            // catalogIndex was just decremented, so this is the previous section;
                            // its last subsection is taken, or the section itself when it has no
                            // subsection list.
                            CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean catalogListBean2 = entity.get(courseDetailPos).getCourse().getCatalogList().get(catalogIndex);
                            if (catalogListBean2.getSubCatalogList() != null) {
                                CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean subCatalogListBean2 = catalogListBean2.getSubCatalogList().get(catalogListBean2.getSubCatalogList().size() - 1);
                                if (subCatalogListBean2.getMaterialId() > 0) {
                                    catalogId = subCatalogListBean2.getId();
                                    changeDirUIMap.put(DIR_LEVEL_3, catalogListBean2.getSubCatalogList().size() - 1);
                                    changeDirUIMap.put(DIR_LEVEL_2, catalogIndex);
                                    if (ARTICLE.equals(subCatalogListBean2.getMaterialTypeKey())) {
                                        catalogIndexPublic = catalogIndex;
                                        // Article: catalogIndexPublic ends one above the new
                                        // index, the section being left, and subCatalogIndexPublic
                                        // is 0; e.g. going from section 3, subsection 0 back into
                                        // section 2 stores 3 and 0.
                                        catalogIndexPublic = catalogIndex + 1;
                                        subCatalogIndexPublic = subCatalogIndex;
                                    } else {
                                        //更改界面
                                        changeDirUIState();
                                    }

                                } else if (TextUtils.isEmpty(subCatalogListBean2.getQuestionIds())) {
                                    ToastUtil.showShort("该小节没有上传内容!");
                                }
                            } else {
                                if (catalogListBean2.getMaterialId() > 0) {
                                    catalogId = catalogListBean2.getId();
                                    changeDirUIMap.put(DIR_LEVEL_2, catalogIndex);
                                    changeDirUIMap.put(DIR_LEVEL_3, 0);
                                    changeDirUIMap.put(DIR_LEVEL_ISCATALOG, ISCATALOG_YES);
                                    if (ARTICLE.equals(catalogListBean2.getMaterialTypeKey())) {
                                        catalogIndexPublic = catalogIndex;
                                        subCatalogIndexPublic = subCatalogIndex;
                                        subCatalogIndexPublic = subCatalogIndex + 1;
                                    } else {
                                        //更改界面
                                        changeDirUIState();
                                    }

                                } else if (TextUtils.isEmpty(catalogListBean2.getQuestionIds())) {
                                    ToastUtil.showShort("该章节没有上传内容!");
                                }

                            }

                        }
                    }
                } else {
                    ToastUtil.showShort("当前已经是第一个章节了!");
                }
            }
        } else if (isCatalog == ISCATALOG_YES) {
            // A section is selected: step to the previous section's last subsection, or to that
            // section itself when it has no subsection list; at index 0 only a toast is shown.
            if (catalogIndex > 0) {
                catalogIndex -= 1;
                CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean catalogListBean = entity.get(courseDetailPos).getCourse().getCatalogList().get(catalogIndex);
                if (catalogListBean.getSubCatalogList() != null) {
                    CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean subCatalogListBean = catalogListBean.getSubCatalogList().get(catalogListBean.getSubCatalogList().size() - 1);
                    if (subCatalogListBean.getMaterialId() > 0) {
                        catalogId = subCatalogListBean.getId();
                        changeDirUIMap.put(DIR_LEVEL_3, catalogListBean.getSubCatalogList().size() - 1);
                        changeDirUIMap.put(DIR_LEVEL_2, catalogIndex);
                        changeDirUIMap.put(DIR_LEVEL_ISCATALOG, ISCATALOG_NO);
                        if (ARTICLE.equals(subCatalogListBean.getMaterialTypeKey())) {
                            catalogIndexPublic = catalogIndex;
                            catalogIndexPublic = catalogIndex + 1;
                            subCatalogIndexPublic = subCatalogIndex;
                        } else {
                            //更改界面
                            changeDirUIState();
                        }
                    } else if (TextUtils.isEmpty(subCatalogListBean.getQuestionIds())) {
                        ToastUtil.showShort("该小节没有上传内容!");
                    }
                } else {
                    if (catalogListBean.getMaterialId() > 0) {
                        catalogId = catalogListBean.getId();
                        changeDirUIMap.put(DIR_LEVEL_2, catalogIndex);
                        changeDirUIMap.put(DIR_LEVEL_3, 0);
                        changeDirUIMap.put(DIR_LEVEL_ISCATALOG, ISCATALOG_YES);
                        if (ARTICLE.equals(catalogListBean.getMaterialTypeKey())) {
                            catalogIndexPublic = catalogIndex;
                            catalogIndexPublic = catalogIndex + 1;
                            subCatalogIndexPublic = subCatalogIndex;
                        } else {
                            //更改界面
                            changeDirUIState();
                        }
                    } else if (TextUtils.isEmpty(catalogListBean.getQuestionIds())) {
                        ToastUtil.showShort("该章节没有上传内容!");
                    }
                }


            } else {
                ToastUtil.showShort("当前已经是第一个章节了!");
            }

        }
    }

    /**
     * The caller's map is stored by reference, so later navigation writes into that same map.
     * isLastEnd is cleared, so automatic advancing in onCompletion resumes.
     */
    private void playDirClickData(HashMap<String, Integer> changeDirUIMap, int courseIndex) {
        this.changeDirUIMap = changeDirUIMap;
        isLastEnd = false;
        startCourse();
    }

    /**
     * Loads a URL supplied through the binder. Unlike playCourse it does not start the progress
     * loop, and after a setDataSource failure, which is only printed, prepareAsync still runs.
     */
    private void playUrl(String url) {
        player.reset();
        try {
            player.setDataSource(url);
        } catch (IOException e) {
            e.printStackTrace();
        }
        player.prepareAsync();
        player.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(IMediaPlayer mp) {
                player.start();
                sendChangeAudioState(6);
                isLast = false;
            }
        });
    }

    /**
     * 音频跳转
     */
    private void seekToPosition(int currentDuration) {
        // Position in milliseconds, the same unit as the current position that updateSeekBar
        // posts.
        player.seekTo(currentDuration);
    }

    /**
     * The Handler runs on the thread that created the service. Message 13 repeats updateSeekBar,
     * and onDestroy removes all of its messages to end the loop.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 13://更新播放进度
                    updateSeekBar();
                    break;
            }
        }
    };

    private void updateSeekBar() {
        // Both values are long milliseconds narrowed to int and posted in the reused
        // courseAudioMessage; the buffer percent stored by onBufferingUpdate goes out in the same
        // post.
        final int allDuration = (int) player.getDuration();
        final int currentDuration = (int) player.getCurrentPosition();
        courseAudioMessage.setAllDuration(allDuration);
        courseAudioMessage.setCurrentDuration(currentDuration);
        EventBus.getDefault().post(courseAudioMessage);
        // Each call schedules the next one, so a single call keeps progress posts coming every 100
        // ms.
        handler.sendEmptyMessageDelayed(13, 100);
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {

    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // Only stored here; subscribers receive it with the next updateSeekBar post.
        courseAudioMessage.setCacheDuration(percent);
        Log.e("音乐缓存进度", "-------------------------" + percent);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        // Ids are captured and the time record posted before playNextCourse can change them, so
        // the record belongs to the item that just finished.
        int packCourseId = this.packCourseId;
        int courseId = this.courseId;
        int catalogId = this.catalogId;
        EventBus.getDefault().post(new AddRecordTimeEntity(courseId, catalogId, packCourseId, player.getDuration()));
        // Document-to-audio playback never loops or advances. Looping replays videoToAudioUrl;
        // otherwise the next item is requested unless isLastEnd is set.
        if (!isDocToAudio) {
            if (isSingle) {
                playCourse();
            } else {//如果是单曲循环则不播放下一首
                if (!isLastEnd) {//不是最后一节

                    playNextCourse();
                }
            }
        }

    }

    /**
     * 发送改变音频状态
     */
    private void sendChangeAudioState(int what) {
        // Reuses the field Message, which is null until onStartCommand has run.
        message.what = what;
        EventBus.getDefault().post(message);
    }

    @Override
    public void checkPlaySuccess(PlayCodeInfoEntity bean) {
        // For an article, the map is set back to the stored restore indices and the bean is posted
        // with arg1 10001. For audio, the name and id are posted with what 118 and the play code
        // is resolved through NSKUtils.
        String materialTypeKey = bean.getEntity().getMaterialTypeKey();
        videoCode = bean.getEntity().getMaterial().getPlayUrl();
        String catalogName = bean.getEntity().getCatalogName();
        int materialId = bean.getEntity().getId();
        // The catalog name is copied into the bean as its course name before either post.
        bean.setCourseName(catalogName);
        if (ARTICLE.equals(materialTypeKey)) {
            // catalogIndexPublic and subCatalogIndexPublic may be null if they were never set, and
            // HashMap stores the nulls as values.
            changeDirUIMap.put(DIR_LEVEL_2, catalogIndexPublic);
            changeDirUIMap.put(DIR_LEVEL_3, subCatalogIndexPublic);
            Message message = Message.obtain();
            message.arg1 = 10001;
            message.obj = bean;
            EventBus.getDefault().post(message);
        } else {
            sendChangeAudioUI(catalogName, materialId);//更新播放音频的视频信息
            NSKUtils.getInstance().setNskAudioResultUrlListener(this, videoCode);//音频播放获取播放地址接口回调
        }

    }

    private void sendChangeAudioUI(String courseName, int materialId) {
        CourseMediaMessage message = new CourseMediaMessage();
        // The material id travels in the message's catalogId field.
        message.what = 118;
        message.courseName = courseName;
        message.catalogId = materialId;
        EventBus.getDefault().post(message);
    }

    @Override
    public void checkPlayFailed(String msg) {
        // Only a toast is shown; the index map is not rolled back.
        ToastUtil.showShort(msg);
    }

    @Override
    public void nskAudioResultUrl(String msg) {
        // Prepares and starts the URL that NSKUtils resolved, like playCourse does, but this URL
        // is not stored in videoToAudioUrl.
        player.reset();
        try {
            player.setDataSource(msg);
        } catch (IOException e) {
            e.printStackTrace();
        }
        player.prepareAsync();
        player.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(IMediaPlayer mp) {
                player.start();
                sendChangeAudioState(6);
                updateSeekBar();
                isLast = false;
            }
        });
        // The plain string event is posted right after prepareAsync, before playback starts.
        EventBus.getDefault().post("updateRecordDuration");
        Log.i("qqqqqqqqq", "nskAudioResultUrl: 音频播放开始回调方法");
    }

    @Override
    public void nskAudioResultError() {
        ToastUtil.showShort("音频播放码错误!");

    }

    /**
     * Binder handed to clients; each method forwards to the matching private method of the
     * enclosing service.
     */
    private class AudioBinder extends Binder implements ImplCourseAudioPlayService {

        @Override
        public void callPlayCourse() {
            playCourse();
        }

        @Override
        public void callPauseCourse() {
            pauseCourse();
        }

        @Override
        public void callrePlayCourse() {
            rePlayCourse();
        }

        @Override
        public void callSeekToPosition(int currentDuration) {
            seekToPosition(currentDuration);
        }

        @Override
        public void callNextCourse() {
            playNextCourse();
        }

        @Override
        public void callLastCourse() {
            playLastCourse();
        }

        @Override
        public void callSingleLoopCourse(boolean isSingle) {
            startSingleLoop(isSingle);
        }

        @Override
        public void callListLoopCourse() {

        }

        @Override
        public void callSeekToPositionPlay() {
            seekToPositionPlay();
        }

        @Override
        public void callClickPositionPlay(HashMap<String, Integer> changeDirUIMap, int courseIndex) {
            playDirClickData(changeDirUIMap, courseIndex);
        }

        @Override
        public void callPlayUrl(String videoUrl) {
            playUrl(videoUrl);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing all messages stops the 100 ms progress loop before the player is released.
        handler.removeCallbacksAndMessages(null);
        player.release();
    }
}
