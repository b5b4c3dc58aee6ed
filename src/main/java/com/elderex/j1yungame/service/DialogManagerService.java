package com.elderex.j1yungame.service;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import com.elderex.j1yungame.utils.AlertDialogUtil;

/**
 * Builds the app's custom-layout dialogs. The dialog is shown before its layout is set, so the
 * caller gets a showing dialog whose window holds the layout.
 */
public class DialogManagerService {

    public static AlertDialog createBaseDialog(Activity activity, int layoutResId, AlertDialogUtil.DialogAnimType animType) {
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(layoutResId);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (animType == AlertDialogUtil.DialogAnimType.INFO_DIALOG) {
            window.setWindowAnimations(android.R.style.Animation_Dialog);
        }
        return dialog;
    }

    /**
     * The root of the dialog's window, for findViewById.
     */
    public static View getDialogView(Activity activity, AlertDialog dialog) {
        return dialog.getWindow().getDecorView();
    }
}
