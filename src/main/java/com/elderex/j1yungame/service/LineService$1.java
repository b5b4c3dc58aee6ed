/*
 * TimerTask that captures the activity, node info, line model and two TextViews when built and
 * declares run native, so each time a timer fires this task, the work goes through that one
 * method.
 */
package com.elderex.j1yungame.service;

import android.widget.TextView;

import com.elderex.j1yungame.activity.MainActivity;
import com.elderex.j1yungame.model.LineModel;
import com.elderex.j1yungame.model.NodeModel;
import com.illusion.light.EffectUtil;

import java.util.TimerTask;

final class LineService$1 extends TimerTask {

    final MainActivity val$activity;

    final NodeModel.NodeInfo val$nodeInfo;

    final LineModel val$lineModel;

    /**
     * Both TextViews and the activity stay referenced by this task for as long as a Timer holds
     * it.
     */
    final TextView val$currLineText;

    final TextView val$waitTimeText;

    static {
        EffectUtil.Ew0PFxIIElIEAV9WRF1eVURVXQ0(111);
    }

    LineService$1(MainActivity activity, NodeModel.NodeInfo nodeInfo,
                  LineModel lineModel, TextView currLineText, TextView waitTimeText) {
        this.val$activity = activity;
        this.val$nodeInfo = nodeInfo;
        this.val$lineModel = lineModel;
        this.val$currLineText = currLineText;
        this.val$waitTimeText = waitTimeText;
    }

    // update line report
    @Override
    public native void run();

}
