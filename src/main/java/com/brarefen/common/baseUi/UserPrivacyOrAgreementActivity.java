/*
 * Downloads the agreement or privacy text from a URL passed in the intent, off the main thread.
 * Before showing it, the code fills in the company and app name placeholders. The held
 * subscription is disposed in onDestroy.
 */
package com.brarefen.common.baseUi;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brarefen.common.api.ApiWrapper;
import com.brarefen.common.utils.ToastUtils;
import com.hainan.ydbg.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 用户协议 / 隐私政策：取回文档，填入公司名与应用名后显示
 */
public class UserPrivacyOrAgreementActivity extends AppCompatActivity {
    private Disposable document;

    public enum PRIVACY {
        agreement,
        privacy
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        // Any other value, including a missing "type" extra, shows the privacy policy.
        boolean agreement = PRIVACY.agreement.name().equals(getIntent().getStringExtra("type"));
        String url = getIntent().getStringExtra(agreement ? "app_terms" : "app_privacy");
        String companyName = getIntent().getStringExtra("replayCompanyName");
        String appName = getIntent().getStringExtra("replayAppName");
        ((TextView) findViewById(R.id.tv_title)).setText(agreement ? "用户协议" : "隐私政策");
        TextView content = findViewById(R.id.tv_content);
        document = new ApiWrapper().commonRequest_get_string(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(text -> content.setText(text.replace("{companyName}", companyName).replace("{appName}", appName)),
                        e -> ToastUtils.showShort(e.getMessage()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops a late response from being delivered to the views of a destroyed
        // activity.
        document.dispose();
    }
}
