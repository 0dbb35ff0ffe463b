/*
 * Converts between dp and pixels by display density: 10 dp at density 2.75 is 27.5 px, and 28 px
 * rounds back to 10 dp.
 */
package sdk.ui.view.animation.util;

import android.content.Context;

/**
 * dp与px的换算
 */
public class DensityUtils {

    public static float dp2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int pxToDp(Context context, float px) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }
}
