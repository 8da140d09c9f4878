/*
 * Keeps local download records (OwnDownloadInfo rows) in step with the download platform's tasks
 * and exposes the download actions through the inner DownloadServiceImpl. One instance, built by
 * getInstance on the application context and dropped by stopService, owns a main-looper Handler
 * that polls the platform every second through syncStatus while any record is downloading.
 * Starting a lesson inserts a record if none exists, starts the platform task, marks the record
 * downloading and restarts that polling. Pause, delete and save change platform tasks and records
 * together. syncStatus, setStatus and deletion announce their changes as sticky DownloadMessage
 * events on EventBus.
 */
package com.talrivel.yly.binder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.koo96.sdk.DownloadInfo;
import com.koo96.sdk.DownloadManager;
import com.talrivel.yly.course96k.Message.Cons;
import com.talrivel.yly.course96k.Message.DownloadMessage;
import com.talrivel.yly.course96k.download.entity.OwnDownloadInfo;
import com.talrivel.yly.course96k.download.greendao.GreenDaoManager;
import com.talrivel.yly.course96k.download.greendao.OwnDownloadInfoDao;
import com.talrivel.yly.service.ImplDownloadService;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 下载服务的入口：把下载平台（DownloadManager）的任务与本地下载记录（OwnDownloadInfo）对应起来。
 * 状态：3 下载中，4 已完成，6 失败，8 已暂停
 */
public class DownloadBinder {
    private static final int STATUS_DOWNLOADING = 3;
    private static final int STATUS_FINISH = 4;
    private static final int STATUS_ERROR = 6;
    private static final int STATUS_PAUSE = 8;

    private static DownloadBinder instance;
    private final Context context;
    private final ImplDownloadService downloadService = new DownloadServiceImpl();
    /**
     * Bound to the main looper, so the refresh runnable, and every syncStatus call it makes, runs
     * on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    // 有下载进行时，每秒从下载平台读一次进度
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            // The loop reposts itself only while syncStatus reports a downloading record; once
            // none is left it stops until callGoOnDownload posts it again.
            if (syncStatus()) handler.postDelayed(this, 1000);
        }
    };

    private DownloadBinder(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DownloadBinder getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadBinder(context);
        }
        return instance;
    }

    public ImplDownloadService getDownloadService() {
        // Brings local sizes, progress and statuses up to date before the caller uses the service;
        // it does not start the polling loop.
        syncStatus();
        return downloadService;
    }

    /**
     * 停止下载服务：进行中的下载记为暂停，下次启动时继续
     */
    public void stopService() {
        downloadService.callSaveDownload();
        handler.removeCallbacks(refresh);
        synchronized (DownloadBinder.class) {
            instance = null;
        }
    }

    private static OwnDownloadInfoDao dao() {
        return GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao();
    }

    private static OwnDownloadInfo find(OwnDownloadInfoDao dao, String downloadId) {
        List<OwnDownloadInfo> list = dao.queryBuilder().where(OwnDownloadInfoDao.Properties.DownloadId.eq(downloadId)).build().list();
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * 下载平台上任务的大小（字节）和进度（万分之几）写入本地记录；已完成或失败的任务，本地记录随之改为
     * 已完成（并发出完成消息）或失败。返回是否还有下载中的记录
     */
    private boolean syncStatus() {
        OwnDownloadInfoDao dao = dao();
        boolean downloading = false;
        // Only platform tasks with a matching local record are handled; a record already finished
        // is skipped, so it keeps its stored size and progress.
        for (DownloadInfo info : DownloadManager.listDownloadInfo()) {
            OwnDownloadInfo own = find(dao, info.getId());
            if (own == null || own.getStatus() == STATUS_FINISH) continue;
            long size = Math.max(info.getTotalSize(), 0);
            // Progress is in ten-thousandths: 2,500,000 of 10,000,000 bytes gives 2,500,000 *
            // 10000 / 10,000,000 = 2500, a done task is forced to 10000, and an unknown size (0)
            // gives 0 instead of dividing by zero.
            long progress = info.getStatus() == DownloadInfo.STATUS_DONE ? 10000 : size > 0 ? info.getDownloadedSize() * 10000 / size : 0;
            boolean changed = own.getSize() != size || own.getProgress() != progress;
            own.setSize(size);
            own.setProgress(progress);
            int type = Cons.DOWNLOAD_UPDATE;
            if (info.getStatus() == DownloadInfo.STATUS_DONE) {
                own.setStatus(STATUS_FINISH);
                type = Cons.DOWNLOAD_FINISH;
                changed = true;
            } else if (info.getStatus() == DownloadInfo.STATUS_ERROR && own.getStatus() == STATUS_DOWNLOADING) {
                own.setStatus(STATUS_ERROR);
                changed = true;
            }
            if (changed) {
                dao.update(own);
                EventBus.getDefault().postSticky(new DownloadMessage(type, own.getDownloadId()));
            }
            // Read after the status change, so a task that just finished or failed no longer keeps
            // the polling loop alive.
            downloading |= own.getStatus() == STATUS_DOWNLOADING;
        }
        return downloading;
    }

    /**
     * 开始下载课程 courseName 的一节课；下载记录记在课程名下，已下载列表按课程分组
     */
    public void gotoDownload(String courseName, String itemId, String lessonUrl, boolean isAudio, int lessonNumber, int courseId,
                             String lessonName, String lessonImageUrl) {
        OwnDownloadInfoDao dao = dao();
        // An existing record for itemId is kept as it is, so starting the same lesson twice adds
        // no second row; only the platform task is started again.
        if (find(dao, itemId) == null) {
            OwnDownloadInfo own = new OwnDownloadInfo();
            own.setUserId(String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY)));
            own.setDownloadId(itemId);
            own.setUrl(lessonUrl);
            own.setType(isAudio ? "audio" : "video");
            own.setIsVideo(!isAudio);
            own.setCourseId(courseId);
            own.setCatalogIndex(lessonNumber);
            own.setCourseName(courseName);
            own.setCatalogName(lessonName);
            own.setIsCatalog(true);
            own.setImageUrl(lessonImageUrl);
            own.setStatus(STATUS_DOWNLOADING);
            dao.insert(own);
        }
        // Runs for new and existing records alike, so this also resumes a paused or failed lesson.
        downloadService.callGoOnDownload(itemId, lessonUrl, !isAudio);
    }

    private static void setStatus(String downloadId, int status) {
        OwnDownloadInfoDao dao = dao();
        OwnDownloadInfo own = find(dao, downloadId);
        if (own != null && own.getStatus() != STATUS_FINISH) {
            own.setStatus(status);
            dao.update(own);
        }
        // Posted even when no record exists or it is finished, so listeners refresh either way.
        EventBus.getDefault().postSticky(new DownloadMessage(Cons.DOWNLOAD_UPDATE, downloadId));
    }

    private class DownloadServiceImpl implements ImplDownloadService {

        @Override
        public void calldeleteDownloadInfo(List<String> idList) {
            OwnDownloadInfoDao dao = dao();
            // Each id is removed from the platform first, then its local record if one exists; one
            // DOWNLOAD_DELETE message with a null id follows the loop, even for an empty list.
            for (String id : idList) {
                DownloadManager.deleteDownload(id);
                OwnDownloadInfo own = find(dao, id);
                if (own != null) dao.delete(own);
            }
            EventBus.getDefault().postSticky(new DownloadMessage(Cons.DOWNLOAD_DELETE, null));
        }

        /**
         * 继续下载：downloadId、地址、是否视频
         */
        @Override
        public void callGoOnDownload(String downloadId, String url, boolean isVideo) {
            DownloadManager.startDownload(downloadId, url);
            setStatus(downloadId, STATUS_DOWNLOADING);
            // Removing before posting keeps only one polling loop queued however many downloads
            // start; the first poll comes one second later.
            handler.removeCallbacks(refresh);
            handler.postDelayed(refresh, 1000);
        }

        @Override
        public void callPauseDownload(String downloadId, String url, boolean isVideo) {
            DownloadManager.pauseDownload(downloadId);
            // Leaves any polling loop queued; it ends by itself once syncStatus finds no record
            // still downloading.
            setStatus(downloadId, STATUS_PAUSE);
        }

        @Override
        public void callSaveDownload() {
            OwnDownloadInfoDao dao = dao();
            // Walks every stored record rather than the platform's task list, pausing each one
            // with status 3; nothing is posted to EventBus here.
            for (OwnDownloadInfo own : dao.loadAll()) {
                if (own.getStatus() == STATUS_DOWNLOADING) {
                    DownloadManager.pauseDownload(own.getDownloadId());
                    own.setStatus(STATUS_PAUSE);
                    dao.update(own);
                }
            }
        }

        /**
         * 只知道课名时，课名也当作课程名；大小和进度由下载平台给出
         */
        @Override
        public void gotoDownload(String itemId, boolean isWeiKe, boolean isAudio, int lessonNumber, int id, int viewCount,
                                 String lessonName, String lessonUrl, String lessonImageUrl, String lessonHlsKey, int lessonSize) {
            DownloadBinder.this.gotoDownload(lessonName, itemId, lessonUrl, isAudio, lessonNumber, id, lessonName, lessonImageUrl);
        }

        @Override
        public void callUpdateLocalDb(boolean isCheck, String downloadId) {
            OwnDownloadInfoDao dao = dao();
            OwnDownloadInfo own = find(dao, downloadId);
            if (own != null) {
                own.setIsCheck(isCheck);
                dao.update(own);
            }
        }
    }
}
