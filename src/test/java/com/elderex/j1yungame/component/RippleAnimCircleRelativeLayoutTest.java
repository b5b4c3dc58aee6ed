/*
 * Builds the ripple layout from attributes given as strings, lets the window lay it out, and
 * checks the count, type, size and position of its circles. It then starts and stops the animation
 * and checks that each circle ends hidden, at the end alpha and the maximum scale from the
 * attributes.
 */
package com.elderex.j1yungame.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.elderex.j1yungame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RippleAnimCircleRelativeLayoutTest {

    @Test
    public void laysOutFourCentredCirclesAndRipplesFromStartToEndAlpha() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.ripple_radius, "40")
                .addAttribute(R.attr.ripple_stroke_width, "4")
                .addAttribute(R.attr.ripple_max_scale, "3")
                .addAttribute(R.attr.ripple_start_alpha, "0.8")
                .addAttribute(R.attr.ripple_end_alpha, "0.2")
                .build();
        RippleAnimCircleRelativeLayout ripple = new RippleAnimCircleRelativeLayout(activity, attrs);
        LinearLayout root = new LinearLayout(activity);
        // A fixed 300 by 300 pixel box makes the centring arithmetic below exact.
        root.addView(ripple, new LinearLayout.LayoutParams(300, 300));
        activity.setContentView(root);
        // Idling the main looper for one second runs the layout pass, so the sizes and positions
        // below are real.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the window lays the view out
        assertEquals(4, ripple.getChildCount());
        // The paint draws outlines only, with the configured stroke width of 4.
        assertEquals(Paint.Style.STROKE, ripple.getPaint().getStyle());
        assertEquals(4f, ripple.getPaint().getStrokeWidth(), 0f);
        for (int i = 0; i < 4; i++) {
            View circle = ripple.getChildAt(i);
            assertTrue(circle instanceof RippleCircleView);
            // Each circle is 44 pixels wide and centred, so its left edge is (300 - 44) / 2 = 128.
            assertEquals(44, circle.getWidth());
            assertEquals((300 - 44) / 2, circle.getLeft());
        }

        ripple.startRippleAnimation();
        assertTrue(ripple.isAnimationRunning());
        // The last circle is visible once the animation has started.
        assertEquals(View.VISIBLE, ripple.getChildAt(3).getVisibility());
        ripple.stopRippleAnimation();
        assertFalse(ripple.isAnimationRunning());
        // After stopping, every circle is invisible and left at alpha 0.2 and scale 3, the end
        // alpha and maximum scale from the attributes.
        for (int i = 0; i < 4; i++) {
            View circle = ripple.getChildAt(i);
            assertEquals(View.INVISIBLE, circle.getVisibility());
            assertEquals(0.2f, circle.getAlpha(), 0.001f);
            assertEquals(3f, circle.getScaleX(), 0.001f);
        }
    }
}
