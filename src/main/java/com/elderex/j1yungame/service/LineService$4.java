/*
 * Click listener that keeps only the main activity, set once in its constructor; its onClick
 * method is declared native and receives the tapped View.
 */
package com.elderex.j1yungame.service;

import android.view.View;

import com.elderex.j1yungame.activity.MainActivity;
import com.illusion.light.EffectUtil;

final class LineService$4 implements View.OnClickListener {

    final MainActivity val$activity;

    static {
        EffectUtil.Ew0PFxIIElIEAV9WRF1eVURVXQ0(121);
    }

    LineService$4(MainActivity activity) {
        this.val$activity = activity;
    }

    // click exit button to exit queue
    @Override
    public native void onClick(View v);

}
