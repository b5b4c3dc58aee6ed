/*
 * Robolectric test that hands Messages to MainActivityHandlerService.processMsg and checks the
 * toast shown. An unknown arg1 shows none, and codes 1 to 4 each show their own failure text.
 */
package com.elderex.j1yungame.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Message;

import com.elderex.j1yungame.R;
import com.elderex.j1yungame.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityHandlerServiceTest {

    @Test
    public void eachFailureCodeToastsItsText() {
        // The activity is only built, never set up, and that is enough for processMsg to toast.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        Message msg = new Message();
        msg.arg1 = 99;
        MainActivityHandlerService.processMsg(activity, msg);
        assertNull(ShadowToast.getLatestToast());

        int[] texts = {R.string.text_dispatch_game_failed, R.string.text_query_user_info_failed,
                R.string.text_query_line_info_failed, R.string.text_update_line_failed};
        for (int code = 1; code <= 4; code++) {
            msg.arg1 = code;
            MainActivityHandlerService.processMsg(activity, msg);
            // texts is zero-based, so code 1 maps to texts[0], the dispatch failure text, and code
            // 4 maps to the update-line failure text.
            assertEquals(activity.getString(texts[code - 1]), ShadowToast.getTextOfLatestToast());
        }
    }
}
