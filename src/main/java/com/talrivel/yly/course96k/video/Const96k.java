package com.talrivel.yly.course96k.video;

import android.os.Environment;

import java.io.File;

/**
 * 课程下载的常量
 */
public class Const96k {
    /**
     * 下载文件所在目录
     */
    public static final String DOWNLOAD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "talrivel" + File.separator + "download";
}
