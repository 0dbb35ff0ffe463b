/*
 * Shows a phone-number login form. Tapping the login button posts the trimmed number as the single
 * field "phone" to the configured login endpoint. It then turns whatever the request emits into a
 * UserInfoEntity, saves it through the UserInfoUtils singleton, where the user-info screen reads
 * it, and closes. The request runs on the io scheduler, and the success or error toast runs on the
 * main thread.
 */
package com.lorvadex.module_user.activity.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.brarefen.common.api.ApiWrapper;
import com.brarefen.common.utils.ToastUtils;
import com.brarefen.wordone.util.SystemConfig;
import com.google.gson.Gson;
import com.hainan.ydbg.R;
import com.lorvadex.module_user.entity.UserInfoEntity;
import com.lorvadex.module_user.utils.UserInfoUtils;

import java.util.Collections;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 手机号登录
 */
public class LoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        EditText phone = findViewById(R.id.et_phone);
        findViewById(R.id.tv_login).setOnClickListener(v -> {
            String number = phone.getText().toString().trim();
            // The check runs after trim, so input of only spaces also gets the prompt and sends no
            // request.
            if (TextUtils.isEmpty(number)) {
                ToastUtils.showShort("请输入手机号");
                return;
            }
            Gson gson = new Gson();
            new ApiWrapper().commonRequest_post_object(SystemConfig.baseUrl + SystemConfig.loginItem, Collections.singletonMap("phone", number))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(o -> {
                        // The emitted object is written to JSON and read back so that Gson maps
                        // its fields onto UserInfoEntity, whatever type the wrapper emits.
                        UserInfoUtils.getInstance().setUserInfoEntity(gson.fromJson(gson.toJson(o), UserInfoEntity.class));
                        ToastUtils.showShort("登录成功");
                        finish();
                    }, e -> ToastUtils.showShort(e.getMessage()));
        });
    }
}
