/*
 * Robolectric tests that give DisplayCutOutService a cutout, or none, through its static
 * updateDisplayCutout, then check the bounding rectangles and the safe-zone string it gives back.
 * That state is static, so tearDown restores the default locale and clears the stored cutout, and
 * one test cannot leak into the next.
 */
package com.elderex.j1yungame.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.Insets;
import android.graphics.Rect;
import android.view.DisplayCutout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DisplayCutOutServiceTest {
    /**
     * The Robolectric application supplies the display metrics that the safe-zone fractions are
     * measured against.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The default locale is captured when the test object is built, so tearDown can restore it
     * after the test switches to German.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void tearDown() {
        Locale.setDefault(locale);
        DisplayCutOutService.updateDisplayCutout(null, 0);
    }

    @Test
    public void cutoutRectsAndSafeZoneString() {
        Rect left = new Rect(0, 100, 40, 200);
        // Insets.of takes left, top, right, bottom, so this cutout is 40 px on the left and 10 px
        // at the bottom. Only the left side has a bounding rect.
        DisplayCutout cutout = new DisplayCutout(Insets.of(40, 0, 0, 10), left, null, null, null);
        DisplayCutOutService.updateDisplayCutout(cutout, 2000f);
        assertEquals(left, DisplayCutOutService.getBoundingRectLeft());
        // Once a cutout is set, a side without a rect comes back as an empty Rect, not null.
        // Compare the null results in the second test.
        assertEquals(new Rect(), DisplayCutOutService.getBoundingRectRight());

        // the string is split on "," by its reader, whatever the device language
        Locale.setDefault(Locale.GERMANY);
        // Each inset is divided by half the screen size. On a screen 1080 px wide, the left value
        // would be 40f / 540, about 0.074. The int division rounds the half down before the float
        // division.
        int halfWidth = app.getResources().getDisplayMetrics().widthPixels / 2;
        int halfHeight = app.getResources().getDisplayMetrics().heightPixels / 2;
        // Locale.ROOT writes a dot as the decimal separator. Under the German default, a plain %f
        // would write commas and break the four-way split checked below.
        String expected = String.format(Locale.ROOT, "%f,%f,%f,%f",
                40f / halfWidth, 0f, 0f, 10f / halfHeight);
        assertEquals(expected, DisplayCutOutService.getSafezoneStr(app));
        assertEquals(4, expected.split(",").length);
    }

    @Test
    public void noCutoutGivesNothing() {
        DisplayCutOutService.updateDisplayCutout(null, 2000f);
        assertNull(DisplayCutOutService.getBoundingRectLeft());
        assertNull(DisplayCutOutService.getBoundingRectRight());
        // With no cutout, all three getters give null, the safe-zone string included.
        assertNull(DisplayCutOutService.getSafezoneStr(app));
    }
}
