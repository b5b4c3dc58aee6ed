/*
 * Robolectric test of LineService reached through its access$ methods and reflection on its
 * private static fields. It plants two showing dialogs and a timer, calls access$100 first with
 * false and then with true, and checks four things: the dialogs are dismissed, the fields are
 * cleared, the timer is cancelled, and keep-screen-on is dropped only on the true call.
 */
package com.elderex.j1yungame.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Timer;
import java.util.TimerTask;

@RunWith(RobolectricTestRunner.class)
public class LineServiceTest {

    /**
     * Builds and shows a dialog on the activity, so the test can later see whether it was
     * dismissed.
     */
    private static AlertDialog shownDialog(Activity activity) {
        AlertDialog dialog = new AlertDialog.Builder(activity).setMessage("line").create();
        dialog.show();
        return dialog;
    }

    private static boolean keepsScreenOn(Activity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    @Test
    public void closePossibleReleasesDialogsAndTimersAndKeepScreenWhenAsked() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The flag is set first, so the test can tell that the false call leaves it and the true
        // call clears it.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        AlertDialog lineDialog = shownDialog(activity);
        AlertDialog exitDialog = shownDialog(activity);
        ReflectionHelpers.setStaticField(LineService.class, "lineDialog", lineDialog);
        LineService.access$302(exitDialog);
        Timer timer = new Timer();
        ReflectionHelpers.setStaticField(LineService.class, "updateLineTimer", timer);

        LineService.access$100(activity, false);
        assertFalse(lineDialog.isShowing());
        assertFalse(exitDialog.isShowing());
        assertNull(LineService.access$400());
        assertNull(ReflectionHelpers.getStaticField(LineService.class, "updateLineTimer"));
        assertTrue(keepsScreenOn(activity));
        // a cancelled timer takes no more tasks
        assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 0));

        // This second call runs with the dialogs and timer already cleared, so it must cope with
        // null fields. Only its true argument clears the flag.
        LineService.access$100(activity, true);
        assertFalse(keepsScreenOn(activity));
    }
}
