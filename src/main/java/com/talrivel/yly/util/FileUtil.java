/*
 * Measures, formats and deletes the contents of a directory tree, each by recursing into
 * subdirectories through File.listFiles.
 */
package com.talrivel.yly.util;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 缓存目录大小与清理
 */
public class FileUtil {

    public static long getFolderSize(File file) {
        long size = 0;
        // listFiles returns null for a plain file or an unreadable directory, so that level adds
        // 0; a plain file passed in directly yields 0, not its length.
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += f.isDirectory() ? getFolderSize(f) : f.length();
            }
        }
        return size;
    }

    /**
     * 字节数转为 B/KB/MB/GB 文字
     */
    public static String FormetFileSize(long size) {
        DecimalFormat df = new DecimalFormat("#0.00");
        // Each unit divides by the matching power of 1024 and keeps two decimals: 1536 gives
        // "1.50KB", while 1023 stays "1023B".
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    /**
     * 删除目录下的全部文件
     *
     * @param deleteThisPath 是否连目录本身一起删除
     */
    public static void deleteFolderFile(String filePath, boolean deleteThisPath) {
        File file = new File(filePath);
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                deleteFolderFile(f.getAbsolutePath(), true);
            }
        }
        // Children are always removed; the starting path itself is deleted only when asked, or
        // when it is not a directory, so a plain file path is deleted outright. Results of delete
        // are ignored.
        if (deleteThisPath || !file.isDirectory()) {
            file.delete();
        }
    }
}
