/*
 * TimerTask that runs on the Timer's background thread. Its native run gets the MainActivity, so
 * any view work there has to return to the UI thread.
 */
package com.elderex.j1yungame.activity;

import com.illusion.light.EffectUtil;

import java.util.TimerTask;

class PlayTimeTask extends TimerTask {
    final MainActivity activity;

    static {
        EffectUtil.Ew0PFxIIElIEAV9WRF1eVURVXQ0(32);
    }

    PlayTimeTask(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void run();
}
