/*
 * Click listener built with a Timer, an AlertDialog, the activity and a line model, the same four
 * kinds of value that LineService$7 holds; its onClick is declared native.
 */
package com.elderex.j1yungame.service;

import android.app.AlertDialog;
import android.view.View;

import com.elderex.j1yungame.activity.MainActivity;
import com.elderex.j1yungame.model.LineModel;
import com.illusion.light.EffectUtil;

import java.util.Timer;

final class LineService$9 implements View.OnClickListener {

    final Timer val$timer;

    final AlertDialog val$dialog;

    final MainActivity val$activity;

    final LineModel val$lineModel;

    static {
        EffectUtil.Ew0PFxIIElIEAV9WRF1eVURVXQ0(128);
    }

    LineService$9(Timer timer, AlertDialog dialog, MainActivity activity, LineModel lineModel) {
        this.val$timer = timer;
        this.val$dialog = dialog;
        this.val$activity = activity;
        this.val$lineModel = lineModel;
    }

    /**
     * Continue queue
     *
     * @param v
     */
    @Override
    public native void onClick(View v);

}
