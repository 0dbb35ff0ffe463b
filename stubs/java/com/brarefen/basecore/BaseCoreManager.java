/*
 * Stand-in for the maker's ad/report layer (com.brarefen.basecore, not served by any registry):
 * banners and page reports do nothing here; checkLoginThen keeps its real rule (signed in → go on,
 * signed out → the login screen).
 */
package com.brarefen.basecore;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.ViewGroup;

import com.lorvadex.module_user.activity.login.LoginActivity;
import com.lorvadex.module_user.utils.UserInfoUtils;

public class BaseCoreManager {
    private static final BaseCoreManager instance = new BaseCoreManager();

    public interface LoginCallback {
        void onLoggedIn();
    }

    public static BaseCoreManager getInstance() {
        return instance;
    }

    public void showBanner(Activity activity, ViewGroup container) {
    }

    public void reportPageView(Activity activity, ReportPage page) {
        Log.d("BaseCoreManager", "page view " + page);
    }

    public void checkLoginThen(Activity activity, LoginCallback callback) {
        if (UserInfoUtils.getInstance().getUserInfoEntity() != null) {
            callback.onLoggedIn();
        } else {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
    }
}
