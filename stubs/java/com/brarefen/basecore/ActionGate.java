/*
 * Stand-in for the maker's ad gate (com.brarefen.basecore): the gate shown before a template is
 * previewed or edited. No ad is shown here; check always passes.
 */
package com.brarefen.basecore;

import android.app.Activity;

public class ActionGate {
    private static final ActionGate instance = new ActionGate();

    public interface OnPassListener {
        void onPass();
    }

    public static ActionGate getInstance() {
        return instance;
    }

    public void check(Activity activity, OnPassListener listener) {
        listener.onPass();
    }
}
