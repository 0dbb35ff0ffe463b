/*
 * Measures and empties the app's internal cache directory and formats byte counts for display.
 */
package com.brarefen.wordone.util.cache;

import android.content.Context;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 应用的媒体缓存(缓存目录)的大小与清理
 */
public class MediaCacheManager {
    private final File cacheDir;

    private MediaCacheManager(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static MediaCacheManager getInstance(Context context) {
        // Each call builds a new wrapper around the context's cache directory; no instance is
        // shared.
        return new MediaCacheManager(context.getCacheDir());
    }

    public long getCacheSize() {
        return FileUtils.getLength(cacheDir);
    }

    public void clear() {
        // Deletes everything inside the directory but keeps the directory itself.
        FileUtils.deleteAllInDir(cacheDir);
    }

    /**
     * Divides by 1024 per unit and keeps up to two decimals: 1536 gives 1.5 KB, 5242880 gives 5
     * MB, and 0 gives 0 KB.
     */
    public static String getFormatSize(long size) {
        DecimalFormat format = new DecimalFormat("0.##");
        double kb = size / 1024.0;
        if (kb < 1024) {
            return format.format(kb) + " KB";
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return format.format(mb) + " MB";
        }
        return format.format(mb / 1024) + " GB";
    }
}
