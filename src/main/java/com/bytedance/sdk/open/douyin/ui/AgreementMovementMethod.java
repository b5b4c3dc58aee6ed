/*
 * Handles touches on a TextView's clickable spans. It maps a down or up touch point to a text
 * offset, consumes the touch when it lands on a ClickableSpan, and fires the span on up. Otherwise
 * it returns false so the view can handle the touch. One shared instance is created on first use.
 */
package com.bytedance.sdk.open.douyin.ui;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Sends taps on a link to its span; taps elsewhere are left to the parent view.
 */
public class AgreementMovementMethod extends LinkMovementMethod {
    private static AgreementMovementMethod instance;

    public static MovementMethod getInstance() {
        if (instance == null) {
            instance = new AgreementMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        // Moves, cancels and any other actions return false.
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
            return false;
        }
        // Turns view coordinates into layout coordinates by removing padding and adding scroll.
        // For example, x 120 with 16 px padding and no scroll gives 104.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
        ClickableSpan[] links = buffer.getSpans(offset, offset, ClickableSpan.class);
        if (links.length == 0) {
            return false;
        }
        if (action == MotionEvent.ACTION_UP) {
            // When spans overlap, only the first returned span is clicked. Down still returns true
            // so the following up comes here.
            links[0].onClick(widget);
        }
        return true;
    }
}
