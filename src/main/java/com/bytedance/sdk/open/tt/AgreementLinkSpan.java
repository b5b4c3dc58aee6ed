/*
 * Clickable span for agreement text. A tap forwards the span's URL to an optional listener, and
 * the link is drawn in the stored colour with the underline removed.
 */
package com.bytedance.sdk.open.tt;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A link in the agreement text, drawn in the given colour without underline.
 */
public class AgreementLinkSpan extends ClickableSpan {
    private final String url;
    private final int color;
    private final AgreementClickListener listener;

    public AgreementLinkSpan(String url, int color, AgreementClickListener listener) {
        this.url = url;
        this.color = color;
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        // With a null listener the link is inert, and the tap is dropped.
        if (listener != null) {
            listener.onLinkClick(url);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
