/*
 * Keeps one shared loading dialog for the whole app in a static field and ties it to the activity
 * that showed it. show reuses that dialog for the same activity and replaces it when a different
 * activity asks. The field is cleared whenever the dialog is dismissed, so the next show builds a
 * fresh dialog.
 */
package com.zenvotia.shop.loading;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.zenvotia.shop.R;

public class LoadingUtil {

    private static LoadingView loadingView;

    public static void show(Activity context) {
        if (context == null || context.isFinishing()) {
            return;
        }
        // A dialog owned by another activity is closed first, so it never appears over the wrong
        // screen.
        if (loadingView != null && loadingView.getOwnerActivity() != context) {
            dismiss();
        }
        if (loadingView == null) {
            loadingView = new LoadingView(context, R.style.LoadDialog);
            loadingView.setOwnerActivity(context);
        }
        // The back key can cancel the dialog, and cancelling also dismisses it, so this listener
        // clears the stale reference in that case as well.
        loadingView.setOnDismissListener(dialog -> loadingView = null);
        loadingView.show();
    }

    public static void show(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        if (loadingView != null && loadingView.getOwnerActivity() != fragment.getActivity()) {
            dismiss();
        }
        if (loadingView == null) {
            loadingView = new LoadingView(fragment.getActivity(), R.style.LoadDialog);
            loadingView.setOwnerActivity(fragment.getActivity());
        }
        loadingView.setOnDismissListener(dialog -> loadingView = null);
        loadingView.show();
    }

    public static void dismiss() {
        try {
            if (loadingView == null) {
                return;
            }
            loadingView.dismiss();
            // The field is cleared here directly instead of waiting for the dismiss listener to
            // run.
            loadingView = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
