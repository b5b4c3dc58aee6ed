package com.elderex.j1yungame.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame hosting the game video on the game screen.
 */
public class GameFrameLayout extends FrameLayout {
    public GameFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
