// Stand-in for the koo96 download SDK: DownloadManager downloads files over HTTP with the served
// OkHttp 3 (resuming with a Range request), two at a time, into the folder given to init, and keeps
// each download's status and size in an index file there.
package com.koo96.sdk;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadManager {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final ExecutorService POOL = Executors.newFixedThreadPool(2);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<String, DownloadInfo> INFOS = new LinkedHashMap<>();
    private static final int DELETED = -1;
    private static File dir;

    public interface OnDownloaderInitCompleteListener {
        void onComplete();

        void onError(Exception e);
    }

    public static void init(String path, final OnDownloaderInitCompleteListener l) {
        Exception error = null;
        synchronized (DownloadManager.class) {
            try {
                dir = new File(path);
                if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
                load();
            } catch (Exception e) {
                dir = null;
                error = e;
            }
        }
        final Exception e = error;
        MAIN.post(() -> {
            if (e == null) l.onComplete();
            else l.onError(e);
        });
    }

    public static synchronized List<DownloadInfo> listDownloadInfo() {
        return new ArrayList<>(INFOS.values());
    }

    /** Starts (or resumes) the download of url into the init folder, as the file id + extension. */
    public static synchronized void startDownload(String id, String url) {
        if (dir == null) throw new IllegalStateException("DownloadManager.init first");
        DownloadInfo info = INFOS.get(id);
        if (info == null) {
            String p = url.replaceAll("[?#].*", "");
            String ext = p.lastIndexOf('.') > p.lastIndexOf('/') ? p.substring(p.lastIndexOf('.')) : "";
            info = new DownloadInfo(id, url, new File(dir, id.replaceAll("[^\\w.-]", "_") + ext).getPath());
            info.status = DownloadInfo.STATUS_PAUSE;
            INFOS.put(id, info);
        }
        if (info.status == DownloadInfo.STATUS_PAUSE || info.status == DownloadInfo.STATUS_ERROR) {
            info.status = DownloadInfo.STATUS_WAIT;
            save();
            final DownloadInfo i = info;
            POOL.execute(() -> run(i));
        }
    }

    public static synchronized void pauseDownload(String id) {
        DownloadInfo info = INFOS.get(id);
        if (info != null && (info.status == DownloadInfo.STATUS_WAIT || info.status == DownloadInfo.STATUS_DOWNLOADING)) {
            info.status = DownloadInfo.STATUS_PAUSE;
            save();
        }
    }

    /** Removes the download and its file. */
    public static synchronized void deleteDownload(String id) {
        DownloadInfo info = INFOS.remove(id);
        if (info == null) return;
        info.status = DELETED;
        new File(info.path).delete();
        save();
    }

    private static void run(DownloadInfo info) {
        synchronized (DownloadManager.class) {
            if (info.status != DownloadInfo.STATUS_WAIT) return;
            info.status = DownloadInfo.STATUS_DOWNLOADING;
            save();
        }
        File file = new File(info.path);
        long have = file.exists() ? file.length() : 0;
        Request.Builder request = new Request.Builder().url(info.url);
        if (have > 0) request.header("Range", "bytes=" + have + "-");
        try (Response response = CLIENT.newCall(request.build()).execute()) {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
            boolean append = response.code() == 206;
            if (!append) have = 0;
            ResponseBody body = response.body();
            long length = body.contentLength();
            info.totalSize = length < 0 ? -1 : have + length;
            info.downloadedSize = have;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file, append)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) != -1; ) {
                    if (info.status != DownloadInfo.STATUS_DOWNLOADING) return; // paused or deleted
                    out.write(buf, 0, n);
                    info.downloadedSize += n;
                }
            }
            synchronized (DownloadManager.class) {
                if (info.status != DownloadInfo.STATUS_DOWNLOADING) return;
                info.totalSize = info.downloadedSize;
                info.status = DownloadInfo.STATUS_DONE;
                save();
            }
        } catch (Exception e) {
            synchronized (DownloadManager.class) {
                if (info.status == DownloadInfo.STATUS_DOWNLOADING) {
                    info.status = DownloadInfo.STATUS_ERROR;
                    save();
                }
            }
        }
    }

    // index file: id, url, path, status, total size, downloaded size; tab separated
    private static void load() throws IOException {
        INFOS.clear();
        File index = new File(dir, ".downloads");
        if (!index.exists()) return;
        try (BufferedReader reader = new BufferedReader(new FileReader(index))) {
            for (String line; (line = reader.readLine()) != null; ) {
                String[] f = line.split("\t");
                if (f.length < 6) continue;
                DownloadInfo info = new DownloadInfo(f[0], f[1], f[2]);
                int status = Integer.parseInt(f[3]);
                // downloads cut off by the end of the process wait to be resumed
                info.status = status == DownloadInfo.STATUS_WAIT || status == DownloadInfo.STATUS_DOWNLOADING ? DownloadInfo.STATUS_PAUSE : status;
                info.totalSize = Long.parseLong(f[4]);
                info.downloadedSize = Long.parseLong(f[5]);
                INFOS.put(info.id, info);
            }
        }
    }

    private static void save() {
        if (dir == null) return;
        try (PrintWriter w = new PrintWriter(new File(dir, ".downloads"), "UTF-8")) {
            for (DownloadInfo i : INFOS.values())
                w.println(i.id + "\t" + i.url + "\t" + i.path + "\t" + i.status + "\t" + i.totalSize + "\t" + i.downloadedSize);
        } catch (IOException ignored) {
            // the index is rewritten on the next change
        }
    }
}
