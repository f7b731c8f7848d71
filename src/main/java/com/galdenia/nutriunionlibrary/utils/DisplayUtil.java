package com.galdenia.nutriunionlibrary.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size and density of the current display, in pixels.
 */
public class DisplayUtil {

    private static DisplayMetrics getMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) {
        return getMetrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return getMetrics(context).heightPixels;
    }

    /**
     * Density in dots per inch, e.g. 480 on an xxhdpi screen.
     */
    public static int getScreenDpi(Context context) {
        return getMetrics(context).densityDpi;
    }

    /**
     * dp to px, rounded: 20 dp at density 3.0 gives 60 px.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = getMetrics(context).density;
        return (int) (dpValue * scale + 0.5f);
    }
}
