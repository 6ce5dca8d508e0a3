package com.zenvotia.library.util;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen adaptation: scales the density so that the design width (in dp) fills the screen width.
 */
public class SreenUtil {
    public static final SreenUtil INSTANCE = new SreenUtil();

    private SreenUtil() {
    }

    /**
     * @param designWidth the design width in dp
     * @param isVerticalSlide true to adapt to the screen height instead of its width
     */
    public void adapterScreen(Activity activity, int designWidth, boolean isVerticalSlide) {
        if (activity == null) {
            return;
        }
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int size = isVerticalSlide ? system.heightPixels : system.widthPixels;
        float density = size / (float) designWidth;
        float scaledDensity = density * (system.scaledDensity / system.density);
        metrics.density = density;
        metrics.scaledDensity = scaledDensity;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
    }

    public void resetScreen(Activity activity) {
        if (activity == null) {
            return;
        }
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        metrics.density = system.density;
        metrics.scaledDensity = system.scaledDensity;
        metrics.densityDpi = system.densityDpi;
    }
}
