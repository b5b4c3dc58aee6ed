/*
 * Click listener that captures the activity, a Timer, an AlertDialog, a line model, a JSONObject
 * and a node id string, all fixed at construction; onClick is declared native.
 */
package com.elderex.j1yungame.service;

import android.app.AlertDialog;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.elderex.j1yungame.activity.MainActivity;
import com.elderex.j1yungame.model.LineModel;
import com.illusion.light.EffectUtil;

import java.util.Timer;

final class LineService$8 implements View.OnClickListener {

    final MainActivity val$activity;

    final Timer val$timer;

    final AlertDialog val$dialog;

    final LineModel val$lineModel;

    final JSONObject val$jsonObject;

    /**
     * The node id is kept as a plain String beside the JSON payload, so onClick gets the same two
     * references that were passed to the constructor.
     */
    final String val$nodeId;

    static {
        EffectUtil.Ew0PFxIIElIEAV9WRF1eVURVXQ0(127);
    }

    LineService$8(MainActivity activity, Timer timer, AlertDialog dialog,
                  LineModel lineModel, JSONObject jsonObject, String nodeId) {
        this.val$activity = activity;
        this.val$timer = timer;
        this.val$dialog = dialog;
        this.val$lineModel = lineModel;
        this.val$jsonObject = jsonObject;
        this.val$nodeId = nodeId;
    }

    // exit game
    @Override
    public native void onClick(View v);

}
