/*
 * Loads options.uri through Glide into options.targetView. It turns centerInside and the corner
 * radius into bitmap transformations and sizes the request from the target dimensions. A
 * CustomTarget then sets each resulting drawable on the view directly, instead of using Glide's
 * own ImageView target.
 */
package com.bytedance.sdk.open.douyin.hostdepend;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bytedance.sdk.open.aweme.core.image.LoadImageOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Image loading of the host, through Glide.
 */
public class ImageUtils {

    @SuppressWarnings("unchecked")
    public static void loadImage(Context context, LoadImageOptions options) {
        List<Transformation<Bitmap>> transforms = new ArrayList<>();
        // Center-inside is added first, so the corners are rounded on the already scaled bitmap.
        if (options.centerInside) {
            transforms.add(new CenterInside());
        }
        if (options.bitmapAngle > 0) {
            // The float radius is truncated to int; for example, 2.7 px becomes 2 px.
            transforms.add(new RoundedCorners((int) options.bitmapAngle));
        }
        RequestOptions requestOptions = new RequestOptions();
        if (!transforms.isEmpty()) {
            requestOptions = requestOptions.transform(transforms.toArray(new Transformation[0]));
        }
        // targetView must be set beforehand; a null view fails only when one of the callbacks
        // below runs.
        final ImageView view = options.targetView;
        // A size of zero or less falls back to Target.SIZE_ORIGINAL. For example, width 0 and
        // height 200 load at the original width and 200 px high.
        int width = options.targetWidth > 0 ? options.targetWidth : Target.SIZE_ORIGINAL;
        int height = options.targetHeight > 0 ? options.targetHeight : Target.SIZE_ORIGINAL;
        // CustomTarget takes explicit dimensions because it does not measure a view to find its
        // size.
        Glide.with(context).load(options.uri).apply(requestOptions).into(new CustomTarget<Drawable>(width, height) {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                view.setImageDrawable(resource);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                // When Glide clears the load, the view gets the placeholder, possibly null since
                // none is set here, so it stops showing the released bitmap.
                view.setImageDrawable(placeholder);
            }
        });
    }
}
