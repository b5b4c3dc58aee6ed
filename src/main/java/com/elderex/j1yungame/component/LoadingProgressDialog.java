package com.elderex.j1yungame.component;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;

/**
 * One modal loading indicator at a time, tagged with the scene that opened it. close() may be
 * called from any thread; the dismissal is posted to the UI thread.
 */
public class LoadingProgressDialog {
    private static ProgressDialog dialog = null;
    private static int currScene = -1;

    public static synchronized void show(Activity activity, int messageResId, int scene) {
        close();
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getString(messageResId));
        progressDialog.setCancelable(false);
        progressDialog.show();
        dialog = progressDialog;
        currScene = scene;
    }

    public static synchronized boolean isShow() {
        return dialog != null;
    }

    public static synchronized boolean isShowScene(int scene) {
        return dialog != null && currScene == scene;
    }

    public static synchronized void close() {
        final ProgressDialog progressDialog = dialog;
        dialog = null;
        currScene = -1;
        if (progressDialog != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });
        }
    }
}
