/*
 * Click listener that keeps a dialog and the enclosing ReceiveDataService$6 instance, so its
 * native onClick can reach both. Class initialization first passes 152 to EffectUtil.
 */
package com.elderex.j1yungame.service;

import android.app.AlertDialog;
import android.view.View;

import com.illusion.light.EffectUtil;

class ReceiveDataService$6$1 implements View.OnClickListener {

    static {
        EffectUtil.Ew0PFxIIElIEAV9WRF1eVURVXQ0(152);
    }

    ReceiveDataService$6$1(final ReceiveDataService$6 outer, final AlertDialog alertDialog) {
        this.this$0 = outer;
        this.val$dialog = alertDialog;
    }

    public native void onClick(View v);

    final AlertDialog val$dialog;

    final ReceiveDataService$6 this$0;
}
