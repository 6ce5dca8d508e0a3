// Stand-in for CheckVersionLib (com.allenliu.versionchecklib.v2.builder.DownloadBuilder): shows the
// update prompt; "update" hands the APK download to the system's DownloadManager, whose finished
// download the user opens from the notification to install it. An APK downloaded before from the
// same URL is opened right away unless setForceRedownload(true).
package com.allenliu.versionchecklib.v2.builder;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;

public class DownloadBuilder {

    private static final String APK_TYPE = "application/vnd.android.package-archive";

    private final UIData uiData;
    private boolean forceRedownload;
    private ForceUpdateListener forceUpdateListener;

    public DownloadBuilder(UIData uiData) {
        this.uiData = uiData;
    }

    /** true: download again even if this URL was downloaded before. */
    public DownloadBuilder setForceRedownload(boolean forceRedownload) {
        this.forceRedownload = forceRedownload;
        return this;
    }

    /** Makes the update forced: the prompt cannot be dismissed, and "cancel" calls the listener. */
    public DownloadBuilder setForceUpdateListener(ForceUpdateListener forceUpdateListener) {
        this.forceUpdateListener = forceUpdateListener;
        return this;
    }

    /** Shows the prompt over context (an activity). */
    public void executeMission(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle(uiData.getTitle())
                .setMessage(uiData.getContent())
                .setCancelable(forceUpdateListener == null)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (forceUpdateListener != null) {
                            forceUpdateListener.onShouldForceUpdate();
                        }
                    }
                })
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(context);
                    }
                })
                .show();
    }

    private void download(Context context) {
        String url = uiData.getDownloadUrl();
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager == null || url == null || url.isEmpty()) {
            return;
        }
        if (!forceRedownload) {
            Cursor cursor = manager.query(new DownloadManager.Query()
                    .setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL));
            if (cursor != null) {
                try {
                    int uriColumn = cursor.getColumnIndex(DownloadManager.COLUMN_URI);
                    int idColumn = cursor.getColumnIndex(DownloadManager.COLUMN_ID);
                    while (cursor.moveToNext()) {
                        if (url.equals(cursor.getString(uriColumn))) {
                            Uri apk = manager.getUriForDownloadedFile(cursor.getLong(idColumn));
                            if (apk != null) {
                                context.startActivity(new Intent(Intent.ACTION_VIEW)
                                        .setDataAndType(apk, APK_TYPE)
                                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK));
                                return;
                            }
                        }
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        Uri uri = Uri.parse(url);
        String name = uri.getLastPathSegment();
        DownloadManager.Request request = new DownloadManager.Request(uri)
                .setTitle(uiData.getTitle())
                .setMimeType(APK_TYPE)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS,
                        name == null || name.isEmpty() ? "update.apk" : name);
        // The user has to start the install from the completed-download notification, unlike the
        // library, which downloads the APK itself, shows the progress and opens the installer on
        // its own.
        manager.enqueue(request);
    }
}
