package com.elderex.j1yungame.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Floating menu button of the game screen.
 */
public class DragFloatActionButton extends ImageView {
    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
