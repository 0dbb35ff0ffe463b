/*
 * Declares a factory that builds, from a Context, a binder that is started, stopped, given float
 * values and accepts an int-value listener.
 */
package app.sdk.render.dynamic.animation.trigger;

import android.content.Context;

@Deprecated
public interface BinderFactory {
    public interface IntListener {
        void onValue(int value);
    }

    ViewBinder create(Context context);

    public interface ViewBinder {
        void start();

        void stop();

        void setValue(float value);

        void setListener(IntListener listener);
    }
}
