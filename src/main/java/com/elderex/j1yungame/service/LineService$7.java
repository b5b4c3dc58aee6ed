/*
 * Dialog cancel listener built with a Timer, an AlertDialog, the activity and a line model; its
 * onCancel is declared native. The dialog handed to onCancel is the one being cancelled, which
 * need not be the stored val$dialog.
 */
package com.elderex.j1yungame.service;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.elderex.j1yungame.activity.MainActivity;
import com.elderex.j1yungame.model.LineModel;
import com.illusion.light.EffectUtil;

import java.util.Timer;

final class LineService$7 implements DialogInterface.OnCancelListener {

    final Timer val$timer;

    final AlertDialog val$dialog;

    final MainActivity val$activity;

    final LineModel val$lineModel;

    static {
        EffectUtil.Ew0PFxIIElIEAV9WRF1eVURVXQ0(126);
    }

    LineService$7(Timer timer, AlertDialog dialog, MainActivity activity, LineModel lineModel) {
        this.val$timer = timer;
        this.val$dialog = dialog;
        this.val$activity = activity;
        this.val$lineModel = lineModel;
    }

    /**
     * User cancel exiting operation, reset buttons
     *
     * @param dialog
     */
    @Override
    public native void onCancel(DialogInterface dialog);

}
