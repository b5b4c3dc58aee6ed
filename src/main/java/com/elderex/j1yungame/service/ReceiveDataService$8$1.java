/*
 * Click listener that keeps a dialog and the enclosing ReceiveDataService$8 instance, so its
 * native onClick can reach both. Class initialization first passes 155 to EffectUtil.
 */
package com.elderex.j1yungame.service;

import android.app.AlertDialog;
import android.view.View;

import com.illusion.light.EffectUtil;

class ReceiveDataService$8$1 implements View.OnClickListener {

    static {
        EffectUtil.Ew0PFxIIElIEAV9WRF1eVURVXQ0(155);
    }

    ReceiveDataService$8$1(final ReceiveDataService$8 outer, final AlertDialog alertDialog) {
        this.this$0 = outer;
        this.val$dialog = alertDialog;
    }

    public native void onClick(View v);

    final AlertDialog val$dialog;

    final ReceiveDataService$8 this$0;
}
