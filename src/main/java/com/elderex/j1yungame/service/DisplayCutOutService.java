/*
 * Keeps the current display cutout in static state and derives from it the left and right cutout
 * rectangles and the safe-zone insets used by the game view. updateDisplayCutout replaces the
 * cutout and recomputes both rectangles, which the two getters then return. updateSafeZone and
 * getSafezoneStr both divide the cutout's safe insets by half the screen size: the first sends the
 * four ratios through SendDataService, and the second returns them as a string. setDisplayCutout
 * stores a cutout without touching the rectangles, so the getters keep returning the result of the
 * last updateDisplayCutout call.
 */
package com.elderex.j1yungame.service;

import android.content.Context;
import android.graphics.Rect;
import android.view.DisplayCutout;

import com.elderex.j1yungame.utils.LogUtil;
import com.elderex.j1yungame.utils.ScreenUtils;
import com.elderex.j1yungame.utils.TagUtil;

import java.util.List;
import java.util.Locale;

public class DisplayCutOutService {
    private static final String LOG_TAG = TagUtil.buildTag("DisplayCutOutService");

    /**
     * Shared by all static methods; while it is null, updateSafeZone sends nothing and
     * getSafezoneStr returns null.
     */
    private static DisplayCutout displayCutout;
    private static Rect rectLeft = null;
    private static Rect rectRight = null;

    public static void setDisplayCutout(DisplayCutout cutout) {
        displayCutout = cutout;
    }

    public static void updateDisplayCutout(DisplayCutout cutout, float gameViewWidth) {
        displayCutout = cutout;
        // Cleared before the null check so that a null cutout leaves both getters returning null
        // rather than rectangles from an earlier cutout.
        rectLeft = null;
        rectRight = null;
        if (cutout == null) {
            return;
        }
        // API 29 has direct left and right accessors; API 28 only gives a list that must be sorted
        // by position; below API 28 both rectangles stay null.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            rectLeft = displayCutout.getBoundingRectLeft();
            rectRight = displayCutout.getBoundingRectRight();
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            List<Rect> rects = displayCutout.getBoundingRects();
            for (Rect rect : rects) {
                LogUtil.i(LOG_TAG, rect.toString());
                // A rect starting at x 0 with a nonzero right edge counts as the left cutout, and
                // continue keeps it out of the right-side test.
                if (rect.left == 0 && rect.right != 0) {
                    rectLeft = rect;
                    continue;
                }
                // A rect counts as the right cutout if it starts in the last fifth of the view,
                // e.g. gameViewWidth 2400 gives a threshold of 1920, so a rect with left 2300
                // qualifies; if several match, the last one wins.
                if (rect.left >= gameViewWidth * 4.0f / 5.0f) {
                    rectRight = rect;
                }
            }
        }
    }

    public static Rect getBoundingRectLeft() {
        return rectLeft;
    }

    public static Rect getBoundingRectRight() {
        return rectRight;
    }

    public static void updateSafeZone(Context context, float halfScreenWidth, float halfScreenHeight) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P && displayCutout != null) {
            // Insets become fractions of half the screen size, e.g. a 120 px left inset with
            // halfScreenWidth 1200 gives 0.1.
            float left = displayCutout.getSafeInsetLeft() / halfScreenWidth;
            float right = displayCutout.getSafeInsetRight() / halfScreenWidth;
            float top = displayCutout.getSafeInsetTop() / halfScreenHeight;
            float bottom = displayCutout.getSafeInsetBottom() / halfScreenHeight;
            LogUtil.i(LOG_TAG, String.format("left: %f, right: %f, top:%f, bottom:%f", left, right, top, bottom));
            SendDataService.sendUpdateSafeZoneReq(context, left, right, top, bottom);
        }
    }

    public static String getSafezoneStr(Context context) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P && displayCutout != null) {
            // The sizes are halved with integer division, and the float casts below keep the
            // ratios fractional. Locale.ROOT keeps a dot as the decimal mark, so commas only
            // separate the four values.
            int halfWidth = ScreenUtils.getScreenWidth(context) / 2;
            int halfHeight = ScreenUtils.getScreenHeight(context) / 2;
            return String.format(Locale.ROOT, "%f,%f,%f,%f",
                    displayCutout.getSafeInsetLeft() / (float) halfWidth,
                    displayCutout.getSafeInsetRight() / (float) halfWidth,
                    displayCutout.getSafeInsetTop() / (float) halfHeight,
                    displayCutout.getSafeInsetBottom() / (float) halfHeight);
        }
        // Returned below API 28 or when no cutout has been set.
        return null;
    }
}
