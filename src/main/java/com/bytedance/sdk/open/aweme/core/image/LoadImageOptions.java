/*
 * Collects the settings ImageUtils.loadImage reads. into and centerInside return this so calls can
 * chain, while size and corner radius are set directly on the fields, where zero leaves them
 * unused.
 */
package com.bytedance.sdk.open.aweme.core.image;

import android.net.Uri;
import android.widget.ImageView;

/**
 * What to load, into which view, and how.
 */
public class LoadImageOptions {
    public final Uri uri;
    public ImageView targetView;
    /** Corner radius in px. */
    public float bitmapAngle;
    public int targetHeight;
    public int targetWidth;
    public boolean centerInside;

    public LoadImageOptions(Uri uri) {
        this.uri = uri;
    }

    public LoadImageOptions into(ImageView view) {
        targetView = view;
        return this;
    }

    public LoadImageOptions centerInside() {
        centerInside = true;
        return this;
    }
}
