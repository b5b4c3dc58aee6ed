package com.elderex.j1yungame.activity;

import android.app.Dialog;
import android.view.View;

import com.illusion.light.EffectUtil;

/**
 * Click listener bound both to GameActivity and to one specific Dialog passed in as
 * overTimeDialog. Because the dialog is kept in a final field, onClick always acts on that same
 * dialog instance.
 */
class GameActivity$10 implements View.OnClickListener {
    final GameActivity this$0;
    final Dialog val$overTimeDialog;

    static {
        EffectUtil.Ew0PFxIIElIEAV9WRF1eVURVXQ0(10);
    }

    GameActivity$10(GameActivity gameactivity, Dialog overTimeDialog) {
        this.this$0 = gameactivity;
        this.val$overTimeDialog = overTimeDialog;
    }

    @Override
    public native void onClick(View view);
}
