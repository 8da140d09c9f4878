/*
 * Downloads an update package from the downloadUrl intent extra on a background thread, shows
 * progress in one notification, then hands the file to the system installer. A boolean flag
 * refuses a second download while one is running. finish() closes both the success and failure
 * paths: it updates the notification, clears the flag and stops the service. The notification
 * manager and builder are created in onStartCommand and then used from the download thread.
 */
package com.talrivel.yly.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.yly.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载新版本安装包（intent 中的 downloadUrl），在通知栏显示下载进度，完成后交给系统安装，完成或失败后停止
 */
public class UpdateService extends Service {
    /**
     * On Android O and later, notifications need a channel, and this id names the one created
     * below.
     */
    private static final String CHANNEL_ID = "app_update";
    /**
     * The same id is used for every notify call, so progress, completion and failure replace a
     * single notification.
     */
    private static final int NOTIFY_ID = 1001;
    private NotificationManager notificationManager;
    private NotificationCompat.Builder builder;
    /**
     * Set before the thread starts and cleared in finish(). A start request that arrives while it
     * is true is ignored.
     */
    private boolean downloading;

    /**
     * Not a bound service: work starts only through onStartCommand.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or a missing extra both give a null url.
        String url = intent == null ? null : intent.getStringExtra("downloadUrl");
        // A missing url or a running download returns at once. The service stops itself only when
        // nothing is running, so an extra start does not stop the active download.
        if (TextUtils.isEmpty(url) || downloading) {
            if (!downloading) stopSelf();
            return START_NOT_STICKY;
        }
        downloading = true;
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26. On older versions NotificationCompat does not use the
        // channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "版本更新", NotificationManager.IMPORTANCE_LOW));
        }
        // setOnlyAlertOnce keeps each progress update from alerting again, and the bar starts at 0
        // of 100.
        builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("正在下载新版本")
                .setOnlyAlertOnce(true)
                .setProgress(100, 0, false);
        notificationManager.notify(NOTIFY_ID, builder.build());
        // Network and file I/O run off the main thread, and the url is captured by the lambda.
        new Thread(() -> download(url)).start();
        // START_NOT_STICKY means the system does not recreate the service after the process is
        // killed.
        return START_NOT_STICKY;
    }

    private void download(String url) {
        // The file goes into the app's external downloads folder under a fixed name, so each
        // download overwrites the previous file.
        File apk = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
        // try-with-resources closes the response whether the copy finishes or throws.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            // A non-2xx status or a missing body is thrown, so the catch below reports it as a
            // failure.
            if (!response.isSuccessful() || body == null) throw new IllegalStateException("HTTP " + response.code());
            // contentLength is -1 when the server sends no length, and that drives the
            // indeterminate case below.
            long total = body.contentLength();
            long done = 0;
            // Starts at -1 so the first chunk always posts an update, even at 0%.
            int lastPercent = -1;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apk)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    // Whole percent of bytes read, computed in long before the cast. 4096 of 8192
                    // bytes gives 50. With no known length it stays 0 and the bar is shown as
                    // indeterminate.
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    // The notification is updated only when the whole percent changes, so there
                    // are about 101 updates at most rather than one for every 8 KB read.
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        builder.setProgress(100, percent, total <= 0).setContentText(percent + "%");
                        notificationManager.notify(NOTIFY_ID, builder.build());
                    }
                }
            }
            // finish runs before install, so the notification already reads complete, with the
            // file path as its text, when the installer is opened.
            finish("新版本下载完成", apk.getAbsolutePath());
            install(apk);
        } catch (Exception e) {
            // Any exception from the request or the copy ends in the failure notification, with
            // the exception message as its text.
            Log.e("UpdateService", "download failed: " + e.getMessage());
            finish("新版本下载失败", e.getMessage());
        }
    }

    // 交给系统安装器安装下载好的安装包
    private void install(File apk) {
        // FileProvider turns the file into a content Uri for the installer, and the authority
        // string must match a provider the app declares.
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(FileProvider.getUriForFile(this, "com.talrivel.yly.fileprovider", apk), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    private void finish(String title, String text) {
        // A progress maximum of 0 removes the bar, and the title and text are replaced with the
        // outcome.
        builder.setProgress(0, 0, false).setContentTitle(title).setContentText(text);
        notificationManager.notify(NOTIFY_ID, builder.build());
        // The flag is cleared only here, so a later start request can begin a new download.
        downloading = false;
        stopSelf();
    }
}
