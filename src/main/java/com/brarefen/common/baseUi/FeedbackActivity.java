/*
 * Lets the user type feedback and posts it as a single form field named content to the feedback
 * path under SystemConfig.baseUrl. The request runs on the io scheduler and reports on the main
 * thread: success shows a toast and closes the screen, failure toasts the error message.
 */
package com.brarefen.common.baseUi;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.brarefen.common.api.ApiWrapper;
import com.brarefen.common.utils.ToastUtils;
import com.brarefen.wordone.util.SystemConfig;
import com.hainan.ydbg.R;

import java.util.Collections;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 意见反馈：把填写的内容提交到应用后台
 */
public class FeedbackActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        EditText content = findViewById(R.id.et_content);
        findViewById(R.id.tv_submit).setOnClickListener(v -> {
            String text = content.getText().toString().trim();
            // The text is trimmed first, so input of only spaces is rejected before any request is
            // sent.
            if (TextUtils.isEmpty(text)) {
                ToastUtils.showShort("请输入反馈内容");
                return;
            }
            new ApiWrapper().commonRequest_post_object(SystemConfig.baseUrl + "feedback", Collections.singletonMap("content", text))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(o -> {
                        ToastUtils.showShort("提交成功");
                        finish();
                    }, e -> ToastUtils.showShort(e.getMessage()));
        });
    }
}
