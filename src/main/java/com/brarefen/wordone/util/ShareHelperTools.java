/*
 * Static helpers for sharing to other apps: constants name the target apps' packages and activity
 * classes, a file provider authority and a permission request code, and two private fields build a
 * default share image name and folder under external storage. getPermission asks at runtime for
 * external storage access, checking write before read. The install checks fetch the installed
 * package list and scan it for an exact package name. isSDcardExist reports whether external
 * storage is mounted.
 */
package com.brarefen.wordone.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import java.io.File;
import java.util.List;

/**
 * 封装的intent一些方法
 */
public class ShareHelperTools {
    /**
     * Fully qualified activity class names inside the target apps, for opening a specific share
     * screen rather than letting the system choose.
     */
    public static final String ACTIVITY_SHARE_SINA_FRIEND = "com.sina.weibo.weiyou.share.WeiyouShareDispatcher";
    public static final String ACTIVITY_SHARE_SINA_CONTENT = "com.sina.weibo.composerinde.ComposerDispatchActivity";
    public static final String ACTIVITY_SHARE_QQ_FRIEND = "com.tencent.mobileqq.activity.JumpActivity";
    public static final String ACTIVITY_SHARE_QQ_ZONE = "com.qzonex.module.operation.ui.QZonePublishMoodActivity";
    public static final String ACTIVITY_SHARE_WECHAT_FRIEND = "com.tencent.mm.ui.tools.ShareImgUI";
    public static final String ACTIVITY_SHARE_WECHAT_MOMENT = "com.tencent.mm.ui.tools.ShareToTimeLineUI";
    /**
     * Authority string for building file provider URIs when handing files to other apps.
     */
    public static final String AUTHORITY = "com.hainan.ydbg.fileprovider";
    public static final String PACKAGE_DINGTALK = "com.alibaba.android.rimet";
    public static final String PACKAGE_QQ = "com.tencent.mobileqq";
    public static final String PACKAGE_QZONG = "com.qzone";
    public static final String PACKAGE_SINA = "com.sina.weibo";
    public static final String PACKAGE_WECHAT = "com.tencent.mm";
    /**
     * Passed to requestPermissions, so the calling activity's permission result callback receives
     * this same code.
     */
    public static final int REQUEST_PERMISSION_CODE = 15;
    private static String sharePicName = "share_pic.jpg";
    /**
     * Built once when the class loads: external storage root plus "intentShare/sharepic/", ending
     * in a separator so sharePicName can be appended directly.
     */
    private static String sharePicPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "intentShare" + File.separator + "sharepic" + File.separator;


    /**
     * On API 23 and above, when a permission is missing the context is cast to Activity, so
     * callers must then pass an Activity. Below API 23 nothing is requested.
     */
    public static void getPermission(Context context) {
        PackageManager pm = context.getPackageManager();
        boolean granted = pm.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
        //检查是否有访问外部存储的权限
        if (!granted && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //没有访问外部存储的权限，则动态让用户授权
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSION_CODE);
            return; // 同一时刻只能有一个权限申请，读权限随写权限一起申请
        }
        // Reached only when write access is already granted, or on an API level below 23. Read
        // access is then checked on its own.
        granted = pm.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
        //检查是否有访问外部存储的权限
        if (!granted && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //没有访问外部存储的权限，则动态让用户授权
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSION_CODE);
        }
    }

    /**
     * 查询该应用是否安装
     */
    public static boolean isInstalledSpecifiedApp(Context context, String packageName) {
        try {
            // A null or empty name throws inside the try, so it is logged and the method returns
            // false.
            if (TextUtils.isEmpty(packageName)) {
                throw new Exception("请传入指定包名！");
            }
            PackageManager pm = context.getPackageManager();
            List<PackageInfo> packageInfo = pm.getInstalledPackages(0);

            if (packageInfo != null)
                for (int i = 0; i < packageInfo.size(); i++) {
                    // Comparing from the argument side means a package entry with a null name
                    // cannot throw here.
                    if (packageName.equals(packageInfo.get(i).packageName)) {
                        return true;
                    }
                }
        } catch (Exception e) {
            // Any failure, including a missing name, is only logged, and control falls through to
            // return false.
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 判断qq是否可用
     */
    public static boolean isQQClientAvailable(Context context) {
        // Uses the same linear scan as isInstalledSpecifiedApp but with a fixed package name and
        // no exception handling.
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packageInfo = pm.getInstalledPackages(0);

        if (packageInfo != null) {
            for (int i = 0; i < packageInfo.size(); i++) {
                if (packageInfo.get(i).packageName.equals(PACKAGE_QQ)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 检查SDcard状态
     */
    public static boolean isSDcardExist() {
        String state = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts, so storage that is mounted read-only or is absent gives
        // false.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断微信是否可用
     */
    public static boolean isWeChatAvailable(Context context) {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packageInfo = pm.getInstalledPackages(0);

        if (packageInfo != null) {
            for (int i = 0; i < packageInfo.size(); i++) {
                if (packageInfo.get(i).packageName.equals(PACKAGE_WECHAT)) {
                    return true;
                }
            }
        }
        return false;
    }


}
