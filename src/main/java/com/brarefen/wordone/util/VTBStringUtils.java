/*
 * Holds stateless static helpers: hiding the soft keyboard, turning a byte count into a short size
 * label, and mapping WpsFileModel file type names to asset base names, default extensions and
 * one-letter codes. It also builds permission prompt texts keyed by permission name and appends
 * query parameters to a URL. Each method depends only on its arguments.
 */
package com.brarefen.wordone.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.fendanex.network.data.entity.WpsFileModel;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * <p> fileName：VTBStringUtils </p>
 * <p> package viterbi com.brarefen.wordone.util</p>
 */
public class VTBStringUtils {
    /**
     * The context is cast to Activity, so it must be one. The keyboard is hidden only when some
     * view in the window currently has focus.
     */
    public static void closeSoftKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            Activity activity = (Activity) context;
            if (activity.getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
    /**
     * Both limits are strict: 1024 returns "1024" with no unit, 1536 gives "1.5KB", 1048576 gives
     * "1024.0KB" and 3145728 gives "3.0M". The pattern "0.0" keeps exactly one decimal place.
     */
    public static String generatorFileSizeStrValue(int fileSizeValue) {
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        String fileSizeStr = "";
        if(fileSizeValue > 1024 *1024) {
           fileSizeStr = decimalFormat.format(fileSizeValue / (1024.0f * 1024.0f)) + "M";
        } else if (fileSizeValue > 1024) {
           fileSizeStr = decimalFormat.format(fileSizeValue / (1024.0f)) + "KB";
        } else {
            fileSizeStr = fileSizeValue + "";
        }

        return fileSizeStr;
    }

    /**
     * A null or unknown type falls through to the default "word_data". The constant-first equals
     * calls accept null.
     */
    public static String getFileNameWithType(String fileType) {
        String fileName = "word_data";
        if (WpsFileModel.WpsFileType.excel.name().equals(fileType)) {
          fileName = "excel_template_with_img";
        } else if (WpsFileModel.WpsFileType.word.name().equals(fileType)) {
          fileName = "word_data";
        } else if (WpsFileModel.WpsFileType.ppt.name().equals(fileType)) {
          fileName = "ppt_data_with_img";
        }
        return fileName;
    }

    /**
     * Matching is case-sensitive: "report" with type word becomes "report.docx", and "A.DOCX"
     * becomes "A.DOCX.docx". A type other than word, ppt or excel returns the value unchanged. A
     * null modelType throws.
     */
    public static String getModeEndsWith(String modelType, String value) {
        if(modelType.equals(WpsFileModel.WpsFileType.word.name()) ) {
            if(!value.endsWith(".docx") && !value.endsWith(".doc")) {
                value = value + ".docx";
            }
        } else  if(modelType.equals(WpsFileModel.WpsFileType.ppt.name())) {
            if(!value.endsWith(".ppt") && !value.endsWith(".pptx")) {
                value = value + ".pptx";
            }
        } else if(modelType.equals(WpsFileModel.WpsFileType.excel.name() )) {
            if(!value.endsWith(".xls") && !value.endsWith(".xlsx")) {
                value = value + ".xlsx";
            }
        }
        return value;
    }

    public static String getModelType(String fileName) {
        // Suffixes are checked without a dot, so any name ending in these letters matches, for
        // example "mydoc" gives "w". A name with no match gives an empty string.
        if(fileName.endsWith("docx") || fileName.endsWith("doc")) {
            return "w";
        }
        if(fileName.endsWith("pptx") || fileName.endsWith("ppt")) {
            return "p";
        }
        if(fileName.endsWith("xlsx") || fileName.endsWith("xls")) {
            return "s";
        }

        return "";
    }
    /**
     * Keys are Android permission names and values are the prompt texts, each ending in blank
     * lines. The manage and read storage permissions share one text.
     */
    public static Map<String,String> getPersmissionsPrompt(Context context) {
        Map<String,String> map = new HashMap<>();
        String titlePermissionStr = "存储权限--\n  用于在文档编辑场景中读取和写入文件内容\n\n\n";
        map.put(Manifest.permission.MANAGE_EXTERNAL_STORAGE,titlePermissionStr);

        titlePermissionStr = "存储权限--\n  用于在文档编辑场景中读取和写入文件内容\n\n\n";
        map.put(Manifest.permission.READ_EXTERNAL_STORAGE,titlePermissionStr);

        titlePermissionStr = "定位权限--\n  用于获取用户的定位信息\n\n\n";
        map.put(Manifest.permission.ACCESS_FINE_LOCATION,titlePermissionStr);

        titlePermissionStr = "相机权限--\n  通过相机拍照获取需要的照片\n\n\n";
        map.put(Manifest.permission.CAMERA,titlePermissionStr);

        titlePermissionStr = "录音权限--\n  用于视频录制过程中音频的获取\n\n\n";
        map.put(Manifest.permission.RECORD_AUDIO,titlePermissionStr);

        return map;
    }


    /**
     * Keys and values are appended as given, in the map's iteration order. For example "a" with
     * {k=v} builds "a?k=v&", which is trimmed to "a?k=v".
     */
    public static String getUrl(String url, Map<String, String> map) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(url).append("?");
        for (Map.Entry<String, String> entry : map.entrySet()) {
            stringBuffer.append(entry.getKey()).append("=").append(entry.getValue());
            stringBuffer.append("&");
        }

        // Drops the "&" left after the last pair. An empty map leaves no "&", so "url?" is
        // returned with its question mark.
        if (stringBuffer.toString().endsWith("&")) {
            return stringBuffer.substring(0, stringBuffer.length() - 1);
        }

        return stringBuffer.toString();
    }
}
