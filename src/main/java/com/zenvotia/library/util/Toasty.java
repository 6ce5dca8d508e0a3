/*
 * Builds short Android toasts; normal returns the toast unshown so the caller can change it, while
 * normalShort shows it at once.
 */
package com.zenvotia.library.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Plain toasts.
 */
public class Toasty {

    public static Toast normal(Context context, String msg) {
        return Toast.makeText(context, msg, Toast.LENGTH_SHORT);
    }

    public static void normalShort(Context context, String msg) {
        normal(context, msg).show();
    }
}
