/*
 * Shared holder for the download folder path, which stays null until initWpsInfo runs.
 */
package com.brarefen.wordone.util;

import android.content.Context;

import java.io.File;

/**
 * 文件目录：下载的wps文件保存在应用的外部文件目录下
 */
public class FileManager {
    private static final FileManager instance = new FileManager();
    private String wps_down_load_path;

    /**
     * Returns the same instance for any context.
     */
    public static FileManager getInstance(Context context) {
        return instance;
    }

    /** 建好下载目录，需在存储权限获取后调用 */
    public void initWpsInfo(Context context) {
        File dir = new File(context.getExternalFilesDir(null), "wps_download");
        dir.mkdirs();
        // The trailing separator lets callers append a file name directly.
        wps_down_load_path = dir.getPath() + File.separator;
    }

    public String getWps_down_load_path() {
        return wps_down_load_path;
    }
}
