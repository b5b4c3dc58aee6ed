/*
 * Click listener that captures the main activity and a line model when built; its onClick is
 * native, so each click passes the tapped View into that one method.
 */
package com.elderex.j1yungame.service;

import android.view.View;

import com.elderex.j1yungame.activity.MainActivity;
import com.elderex.j1yungame.model.LineModel;
import com.illusion.light.EffectUtil;

final class LineService$3 implements View.OnClickListener {

    final MainActivity val$activity;

    final LineModel val$lineModel;

    static {
        EffectUtil.Ew0PFxIIElIEAV9WRF1eVURVXQ0(119);
    }

    LineService$3(MainActivity activity, LineModel lineModel) {
        this.val$activity = activity;
        this.val$lineModel = lineModel;
    }

    @Override
    public native void onClick(View v);

}
