package com.elderex.j1yungame.service;

import com.elderex.j1yungame.activity.MainActivity;
import com.elderex.j1yungame.model.LineModel;
import com.illusion.light.EffectUtil;

import java.util.TimerTask;

/**
 * User is enter into the line but manually quit game, close it immediately
 */
final class LineService$5 extends TimerTask {

    /**
     * run executes on the Timer thread, not the UI thread. Dialog or view changes have to be
     * posted to the UI thread, and LineService$5$1 is a Runnable for that kind of hand-off.
     */
    final LineModel val$lineModel;

    final MainActivity val$activity;

    static {
        EffectUtil.Ew0PFxIIElIEAV9WRF1eVURVXQ0(122);
    }

    LineService$5(LineModel lineModel, MainActivity activity) {
        this.val$lineModel = lineModel;
        this.val$activity = activity;
    }

    /**
     * User is enter into the line but manually quit game, close it immediately
     */
    @Override
    public native void run();

}
