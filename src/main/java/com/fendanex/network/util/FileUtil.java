/*
 * Static file helpers: resolving a content or document Uri to a filesystem path through the
 * content resolver, sorting a file name's extension into a one-letter type code with four lookup
 * maps filled in the static block, turning such a code back into an extension, choosing a
 * non-clashing File in a directory, and asking the media scanner to index a path.
 */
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
    /**
     * Extension-to-code maps filled once in the static block; keys are lowercase without the dot,
     * and lookups are case-sensitive.
     */
    private static final Map<String, String> table;
    private static final Map<String, String> word;
    private static final Map<String, String> ppt;
    private static final Map<String, String> pdf;

    private static File creteFile(String dir, String fileName) {
        File file = new File(dir, fileName);
        // When the name is taken, the current time in milliseconds is prefixed, so a.docx becomes
        // <millis>a.docx in the same directory; only a File object is built, nothing is created on
        // disk.
        if (file.exists()) {
            file = new File(dir, System.currentTimeMillis() + fileName);
        }
        return file;
    }

    public static File creteFilePath(String dir, String fileName, String fileType) {
        File file = new File(dir);
        if (!file.exists() || !file.isDirectory()) {
            file.mkdirs();
        }
        try {
            // Both paths return creteFile(dir, fileName): an empty or unsupported name only makes
            // getServerArgumentFileType throw, and that exception is printed and swallowed.
            if (!StringUtils.isEmpty(FileUtil.getServerArgumentFileType(fileName))) {
                return FileUtil.creteFile(dir, fileName);
            }
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        return FileUtil.creteFile(dir, fileName);
    }

    public static String generateRandomViewCountString() {
        if (random == null) {
            random = new Random();
        }
        // nextInt(3000) yields 0 to 2999, so the number shown is 3000 to 5999, placed before a
        // fixed suffix.
        return String.format("%s\u4eba\u4f7f\u7528", random.nextInt(3000) + 3000);
    }

    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        String[] projection = new String[]{"_data"};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            // Returns the _data value of the first row, or null when there is no cursor or no row;
            // getColumnIndexOrThrow throws if the provider lacks _data, and the finally block
            // still closes the cursor.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            }
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    public static String getExtName(String fileName) {
        String extName;
        int dot = fileName.lastIndexOf(".");
        if (dot == -1) {
            extName = null;
        } else {
            // Keeps the dot and uses the last one: a.b.pdf gives .pdf; a name with no dot gives
            // null.
            extName = fileName.substring(dot);
        }
        return extName;
    }

    public static String getFileExtName(String fileType) {
        if (TextUtils.isEmpty(fileType)) {
            return null;
        }
        // Reverses the codes from getServerArgumentFileType for three types: w, s and p give
        // .docx, .xlsx and .pptx; any other non-empty code, f included, gives an empty string.
        if (fileType.equals("w")) {
            return ".docx";
        }
        if (fileType.equals("s")) {
            return ".xlsx";
        }
        if (fileType.equals("p")) {
            return ".pptx";
        }
        return "";
    }

    public static String getPath(Context context, Uri uri) {
        // Document Uris are decoded by provider authority; every other Uri, and every Uri below
        // KitKat, goes to the scheme check in the else branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            if (FileUtil.isExternalStorageDocument(uri)) {
                String docId = DocumentsContract.getDocumentId(uri);
                // An id such as primary:Download/a.docx yields the external storage directory plus
                // /Download/a.docx; any other volume falls through to null.
                String[] split = docId.split(":");
                String type = split[0];
                if ("primary".equalsIgnoreCase(type)) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else {
                if (FileUtil.isDownloadsDocument(uri)) {
                    String docId = DocumentsContract.getDocumentId(uri);
                    // raw: ids carry the path after the four-character prefix, msf: ids carry a
                    // MediaStore Files row id, and any other id must be numeric or Long.valueOf
                    // throws NumberFormatException.
                    if (docId.startsWith("raw:")) {
                        return docId.substring(4);
                    }
                    if (docId.startsWith("msf:")) {
                        return FileUtil.getDataColumn(context, MediaStore.Files.getContentUri("external"), "_id=?", new String[]{docId.substring(4)});
                    }
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    return FileUtil.getDataColumn(context, contentUri, null, null);
                }
                if (FileUtil.isMediaDocument(uri)) {
                    Uri contentUri;
                    String docId = DocumentsContract.getDocumentId(uri);
                    String[] split = docId.split(":");
                    String type = split[0];
                    // The part before the colon picks the MediaStore table (image, video, audio,
                    // else Files) and the part after it is matched against _id.
                    if ("image".equals(type)) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if ("video".equals(type)) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else {
                        contentUri = "audio".equals(type) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI : MediaStore.Files.getContentUri("external");
                    }
                    docId = split[1];
                    return FileUtil.getDataColumn(context, contentUri, "_id=?", new String[]{docId});
                }
            }
        } else {
            // content Uris are read through the _data column, file Uris give their path directly,
            // and any other scheme gives null.
            if ("content".equalsIgnoreCase(uri.getScheme())) return FileUtil.getDataColumn(context, uri, null, null);
            if ("file".equalsIgnoreCase(uri.getScheme())) {
                return uri.getPath();
            }
        }
        return null;
    }

    public static String getServerArgumentFileType(String fileName) throws Exception {
        if (TextUtils.isEmpty(fileName)) {
            throw new NullPointerException("\u6587\u4ef6\u540d\u5b57\u662fNULL");
        }
        // Uses the text after the last dot: report.final.docx splits into three parts and gives w.
        // split drops trailing empty strings, so report. yields one part and is rejected like a
        // name with no dot.
        String[] parts = fileName.split("\\.");
        if (parts.length > 1) {
            String extension = parts[parts.length - 1];
            // No key appears in two maps, so the order of checks does not change the result; an
            // unknown extension, including DOCX in capitals, throws IllegalArgumentException.
            if (table.containsKey(extension)) {
                return table.get(extension);
            }
            if (word.containsKey(extension)) {
                return word.get(extension);
            }
            if (ppt.containsKey(extension)) {
                return ppt.get(extension);
            }
            if (!pdf.containsKey(extension)) throw new IllegalArgumentException("\u6682\u65f6\u4e0d\u652f\u6301\u7684\u6587\u4ef6:" + fileName);
            return pdf.get(extension);
        }
        throw new IllegalArgumentException("\u6587\u4ef6\u540d\u5b57\u5f02\u5e38:" + fileName);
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

    public static void scan(String path, Context context) {
        try {
            // Null MIME types let the scanner take the type from the file extension; the empty
            // callback means this returns before scanning finishes.
            MediaScannerConnection.scanFile(context, new String[]{path}, null, new MediaScannerConnection.OnScanCompletedListener(){

                @Override
                public void onScanCompleted(String path, Uri uri) {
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
