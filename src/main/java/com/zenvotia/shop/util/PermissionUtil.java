/*
 * Requests storage-read, storage-write and camera permissions through PermissionX for a BActivity,
 * and shows a toast when an explanation is due and when some permissions are denied.
 */
package com.zenvotia.shop.util;

import android.Manifest;

import com.zenvotia.shop.base.BActivity;
import com.permissionx.guolindev.PermissionX;

import java.util.concurrent.atomic.AtomicBoolean;

public class PermissionUtil {
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };
    /**
     * 权限申请
     */
    public static boolean getPermission(BActivity activity) {
        // AtomicBoolean lets the lambdas below write the flag, since a captured local must stay
        // effectively final.
        final AtomicBoolean isGranted = new AtomicBoolean(false);
        PermissionX.init(activity)
                .permissions(PERMISSIONS_STORAGE)
                .onExplainRequestReason((scope, deniedList) -> {
                    // Runs when the user has denied some permissions; a denied camera permission
                    // keeps the flag false.
                    if (deniedList.contains (Manifest.permission.CAMERA)) {
                        isGranted.set(false);
                    }
                    activity.showToast( "摄像机权限是程序必须依赖的权");
                }).request((allGranted, grantedList, deniedList) -> {
            // On partial denial the toast lists the denied permissions; only full grant sets the
            // flag true.
            if (!allGranted){
                isGranted.set(false);
                activity.showToast( "您拒绝了如下权限：$deniedList" + deniedList.toString());
            }else {
                isGranted.set(true);
            }
        });
        return isGranted.get();
    }


}
