/*
 * Shows the saved user's nickname and id, and logs out after a confirm dialog by clearing the
 * saved user and closing the screen. The user is read once in onCreate, so a login must have been
 * saved before this screen opens. The lookup returns null when none is stored, and the next lines
 * dereference it.
 */
package com.lorvadex.module_user.activity.userinfo;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.hainan.ydbg.R;
import com.lorvadex.module_user.entity.UserInfoEntity;
import com.lorvadex.module_user.utils.UserInfoUtils;
import com.lorvadex.module_user.weight.dialog.CommonTipsDialog;

/**
 * 个人信息与退出登录
 */
public class UserInfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        UserInfoEntity user = UserInfoUtils.getInstance().getUserInfoEntity();
        ((TextView) findViewById(R.id.tv_nickname)).setText(user.getUserInfo().getNickname());
        ((TextView) findViewById(R.id.tv_user_id)).setText("ID: " + user.getUserInfo().getId());
        findViewById(R.id.tv_logout).setOnClickListener(v -> {
            CommonTipsDialog dialog = new CommonTipsDialog(this, "确定退出登录吗？");
            dialog.setCallback(new CommonTipsDialog.DialogClickListener() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onYes() {
                    // Null removes the saved entry, so later getUserInfoEntity() calls return null
                    // until the next login.
                    UserInfoUtils.getInstance().setUserInfoEntity(null);
                    finish();
                }
            });
            dialog.show();
        });
    }
}
