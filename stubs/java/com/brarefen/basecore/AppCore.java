/*
 * Stand-in for the maker's ad/report layer (com.brarefen.basecore): what a tab does when it comes back
 * to the screen (an interstitial ad in the maker's layer). Nothing is shown here.
 */
package com.brarefen.basecore;

import android.app.Activity;

public class AppCore {
    private static final AppCore instance = new AppCore();

    public static AppCore getInstance() {
        return instance;
    }

    public void onFragmentResume(Activity activity, int flag) {
    }
}
