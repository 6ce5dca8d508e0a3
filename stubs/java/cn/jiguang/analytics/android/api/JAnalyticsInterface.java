// Stand-in for JAnalytics (cn.jiguang.analytics.android.api.JAnalyticsInterface): no statistics
// server is reachable here, so crashes and page times are written to the log.
package cn.jiguang.analytics.android.api;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class JAnalyticsInterface {

    private static final String TAG = "JAnalytics";
    private static final Map<String, Long> pageStarts = new HashMap<>();
    private static Thread.UncaughtExceptionHandler previousHandler;
    private static boolean crashHandlerOn;

    public static void init(Context context) {
        Log.d(TAG, "init " + context.getPackageName());
    }

    /** Logs uncaught exceptions, then hands them to the handler that was there before. */
    public static synchronized void initCrashHandler(Context context) {
        if (crashHandlerOn) {
            return;
        }
        crashHandlerOn = true;
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                Log.e(TAG, "crash in " + thread.getName(), throwable);
                if (previousHandler != null) {
                    previousHandler.uncaughtException(thread, throwable);
                }
            }
        });
    }

    public static synchronized void stopCrashHandler(Context context) {
        if (!crashHandlerOn) {
            return;
        }
        crashHandlerOn = false;
        Thread.setDefaultUncaughtExceptionHandler(previousHandler);
    }

    public static synchronized void onPageStart(Context context, String pageName) {
        pageStarts.put(pageName, SystemClock.elapsedRealtime());
    }

    /** Logs how long the page was shown since onPageStart with the same name. */
    public static synchronized void onPageEnd(Context context, String pageName) {
        Long start = pageStarts.remove(pageName);
        if (start != null) {
            Log.d(TAG, "page " + pageName + " " + (SystemClock.elapsedRealtime() - start) + " ms");
        }
    }
}
