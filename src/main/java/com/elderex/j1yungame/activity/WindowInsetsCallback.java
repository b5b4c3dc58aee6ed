/*
 * Handles window inset changes for a view in native code. The WindowInsets it returns become the
 * result of applying insets, so the handler decides which insets the view consumes.
 */
package com.elderex.j1yungame.activity;

import android.view.View;
import android.view.WindowInsets;

import com.illusion.light.EffectUtil;

class WindowInsetsCallback implements View.OnApplyWindowInsetsListener {
    final MainActivity activity;

    static {
        EffectUtil.Ew0PFxIIElIEAV9WRF1eVURVXQ0(27);
    }

    WindowInsetsCallback(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public native WindowInsets onApplyWindowInsets(View v, WindowInsets insets);
}
