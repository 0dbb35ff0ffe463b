/*
 * Shows the application's label and its installed version name in two text views.
 */
package com.brarefen.common.baseUi;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.hainan.ydbg.R;

/**
 * 关于：应用名称与版本
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        TextView appName = findViewById(R.id.tv_app_name);
        TextView version = findViewById(R.id.tv_version);
        appName.setText(getApplicationInfo().loadLabel(getPackageManager()));
        // The checked NameNotFoundException must be handled; when it occurs the version line is
        // left blank.
        try {
            version.setText("版本 " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            version.setText("");
        }
    }
}
