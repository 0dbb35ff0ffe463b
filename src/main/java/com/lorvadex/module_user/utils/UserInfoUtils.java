/*
 * Keeps the logged-in user as one JSON string under "user_info" in the default SPUtils
 * preferences, so it outlasts a restart. Each read parses that string again and returns a new
 * object, so edits to it are not saved until it is passed back to setUserInfoEntity.
 */
package com.lorvadex.module_user.utils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.lorvadex.module_user.entity.UserInfoEntity;

/**
 * 登录用户，保存在SharedPreferences中，下次启动仍然有效
 */
public class UserInfoUtils {
    private static final String USER_KEY = "user_info";
    private static final UserInfoUtils instance = new UserInfoUtils();

    public static UserInfoUtils getInstance() {
        return instance;
    }

    public UserInfoEntity getUserInfoEntity() {
        String json = SPUtils.getInstance().getString(USER_KEY, null);
        return json == null ? null : GsonUtils.fromJson(json, UserInfoEntity.class);
    }

    public void setUserInfoEntity(UserInfoEntity userInfoEntity) {
        // Null means logged out: the key is removed rather than storing a value.
        if (userInfoEntity == null) {
            SPUtils.getInstance().remove(USER_KEY);
        } else {
            SPUtils.getInstance().put(USER_KEY, GsonUtils.toJson(userInfoEntity));
        }
    }
}
