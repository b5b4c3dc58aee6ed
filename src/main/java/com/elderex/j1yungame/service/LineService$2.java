/*
 * Dialog cancel listener that keeps the activity and line model given at construction; onCancel is
 * native and receives the DialogInterface that was cancelled.
 */
package com.elderex.j1yungame.service;

import android.content.DialogInterface;

import com.elderex.j1yungame.activity.MainActivity;
import com.elderex.j1yungame.model.LineModel;
import com.illusion.light.EffectUtil;

final class LineService$2 implements DialogInterface.OnCancelListener {

    final MainActivity val$activity;

    final LineModel val$lineModel;

    static {
        EffectUtil.Ew0PFxIIElIEAV9WRF1eVURVXQ0(118);
    }

    /**
     * Both values are stored once and never reassigned, so each cancel sees the same activity and
     * line model.
     */
    LineService$2(MainActivity activity, LineModel lineModel) {
        this.val$activity = activity;
        this.val$lineModel = lineModel;
    }

    @Override
    public native void onCancel(DialogInterface dialog);

}
