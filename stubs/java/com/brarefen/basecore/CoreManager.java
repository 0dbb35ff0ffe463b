/*
 * Stand-in for the maker's ad/report layer (com.brarefen.basecore): the personalized-recommendation
 * setting is kept in preferences; no ad is attached to a container.
 */
package com.brarefen.basecore;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

public class CoreManager {
    private static final CoreManager instance = new CoreManager();
    private static final String PREFS = "core_settings";
    private static final String PERSONALIZED = "personalized";

    public static CoreManager getInstance() {
        return instance;
    }

    public boolean isPersonalizedEnabled(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(PERSONALIZED, true);
    }

    public void setPersonalizedEnabled(Context context, boolean enabled) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(PERSONALIZED, enabled).apply();
    }

    public void attachToContainer(Activity activity, ViewGroup container) {
    }
}
