/*
 * Thin helpers: folder size and size text come from FileUtil, and checkStorage reports free
 * external-storage bytes.
 */
package com.talrivel.yly.util;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * 下载目录占用与外部存储剩余空间
 */
public class StorageUtils {

    public static long getFolderSize(File file) {
        return FileUtil.getFolderSize(file);
    }

    /**
     * @return 外部存储可用字节数
     */
    public static long checkStorage() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Available blocks times block size, computed as longs so large volumes do not overflow.
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
    }

    public static String convertFileSize(long size) {
        return FileUtil.FormetFileSize(size);
    }
}
