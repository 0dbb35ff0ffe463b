/*
 * Formats epoch milliseconds with a caller's pattern in the device's locale and time zone.
 */
package com.brarefen.wordone.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class VTBTimeUtils {
    /** 按格式显示毫秒时间 */
    public static String formatDateTime(long time, String pattern) {
        // SimpleDateFormat keeps mutable state, so a new one per call avoids sharing it across
        // threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
