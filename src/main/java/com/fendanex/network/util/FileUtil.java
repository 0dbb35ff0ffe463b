package com.fendanex.network.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class FileUtil {
    private static Random random;
    private static final Map<String, String> table;
    private static final Map<String, String> word;
    private static final Map<String, String> ppt;
    private static final Map<String, String> pdf;

    private static File creteFile(String string, String string2) {
        File file = new File(string, string2);
        if (file.exists()) {
            file = new File(string, System.currentTimeMillis() + string2);
        }
        return file;
    }

    public static File creteFilePath(String string, String string2, String string3) {
        File file = new File(string);
        if (!file.exists() || !file.isDirectory()) {
            file.mkdirs();
        }
        try {
            if (!StringUtils.isEmpty(FileUtil.getServerArgumentFileType(string2))) {
                return FileUtil.creteFile(string, string2);
            }
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        return FileUtil.creteFile(string, string2);
    }

    public static String generateRandomViewCountString() {
        if (random == null) {
            random = new Random();
        }
        return String.format("%s\u4eba\u4f7f\u7528", random.nextInt(3000) + 3000);
    }

    public static String getDataColumn(Context context, Uri uri, String string, String[] stringArray) {
        Cursor cursor = null;
        String[] stringArray2 = new String[]{"_data"};
        try {
            cursor = context.getContentResolver().query(uri, stringArray2, string, stringArray, null);
            if (cursor != null && cursor.moveToFirst()) {
                String string2 = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                return string2;
            }
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    public static String getExtName(String string) {
        String string2;
        int n = string.lastIndexOf(".");
        if (n == -1) {
            string2 = null;
        } else {
            string2 = string.substring(n);
        }
        return string2;
    }

    public static String getFileExtName(String string) {
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        if (string.equals("w")) {
            return ".docx";
        }
        if (string.equals("s")) {
            return ".xlsx";
        }
        if (string.equals("p")) {
            return ".pptx";
        }
        return "";
    }

    public static String getPath(Context context, Uri uri) {
        boolean bl = Build.VERSION.SDK_INT >= 19;
        if (bl && DocumentsContract.isDocumentUri(context, uri)) {
            if (FileUtil.isExternalStorageDocument(uri)) {
                String string = DocumentsContract.getDocumentId(uri);
                String[] stringArray = string.split(":");
                String string2 = stringArray[0];
                if ("primary".equalsIgnoreCase(string2)) {
                    return Environment.getExternalStorageDirectory() + "/" + stringArray[1];
                }
            } else {
                if (FileUtil.isDownloadsDocument(uri)) {
                    String string = DocumentsContract.getDocumentId(uri);
                    if (string.startsWith("raw:")) {
                        return string.substring(4);
                    }
                    if (string.startsWith("msf:")) {
                        return FileUtil.getDataColumn(context, MediaStore.Files.getContentUri("external"), "_id=?", new String[]{string.substring(4)});
                    }
                    Uri uri2 = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(string));
                    return FileUtil.getDataColumn(context, uri2, null, null);
                }
                if (FileUtil.isMediaDocument(uri)) {
                    Uri uri2;
                    String string3 = DocumentsContract.getDocumentId(uri);
                    String[] stringArray = string3.split(":");
                    String string4 = stringArray[0];
                    if ("image".equals(string4)) {
                        uri2 = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if ("video".equals(string4)) {
                        uri2 = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else {
                        uri2 = "audio".equals(string4) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI : MediaStore.Files.getContentUri("external");
                    }
                    string3 = stringArray[1];
                    return FileUtil.getDataColumn(context, uri2, "_id=?", new String[]{string3});
                }
            }
        } else {
            if ("content".equalsIgnoreCase(uri.getScheme())) return FileUtil.getDataColumn(context, uri, null, null);
            if ("file".equalsIgnoreCase(uri.getScheme())) {
                return uri.getPath();
            }
        }
        return null;
    }

    public static String getServerArgumentFileType(String string) throws Exception {
        if (TextUtils.isEmpty(string)) {
            throw new NullPointerException("\u6587\u4ef6\u540d\u5b57\u662fNULL");
        }
        String[] stringArray = string.split("\\.");
        if (stringArray.length > 1) {
            String string2 = stringArray[stringArray.length - 1];
            if (table.containsKey(string2)) {
                return table.get(string2);
            }
            if (word.containsKey(string2)) {
                return word.get(string2);
            }
            if (ppt.containsKey(string2)) {
                return ppt.get(string2);
            }
            boolean bl = pdf.containsKey(string2);
            if (!bl) throw new IllegalArgumentException("\u6682\u65f6\u4e0d\u652f\u6301\u7684\u6587\u4ef6:" + string);
            return pdf.get(string2);
        }
        throw new IllegalArgumentException("\u6587\u4ef6\u540d\u5b57\u5f02\u5e38:" + string);
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    public static void scan(String string, Context context) {
        try {
            MediaScannerConnection.scanFile(context, new String[]{string}, null, new MediaScannerConnection.OnScanCompletedListener(){

                @Override
                public void onScanCompleted(String string, Uri uri) {
                }
            });
            return;
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    static {
        table = new HashMap<String, String>();
        word = new HashMap<String, String>();
        ppt = new HashMap<String, String>();
        pdf = new HashMap<String, String>();
        table.put("xls", "s");
        table.put("xlt", "s");
        table.put("et", "s");
        table.put("xlsx", "s");
        table.put("xltx", "s");
        table.put("xlsm", "s");
        table.put("xltm", "s");
        word.put("doc", "w");
        word.put("dot", "w");
        word.put("wps", "w");
        word.put("wpt", "w");
        word.put("docx", "w");
        word.put("dotx", "w");
        word.put("docm", "w");
        word.put("dotm", "w");
        ppt.put("ppt", "p");
        ppt.put("pptx", "p");
        ppt.put("pptm", "p");
        ppt.put("ppsx", "p");
        ppt.put("ppsm", "p");
        ppt.put("pps", "p");
        ppt.put("potx", "p");
        ppt.put("potm", "p");
        ppt.put("dpt", "p");
        ppt.put("dps", "p");
        pdf.put("pdf", "f");
    }

}
