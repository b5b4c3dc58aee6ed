/*
 * Turns a failure code carried in a Message into a short Toast on the main activity, with one
 * string resource for each of the four codes.
 */
package com.elderex.j1yungame.service;

import android.os.Message;
import android.widget.Toast;

import com.elderex.j1yungame.R;
import com.elderex.j1yungame.activity.MainActivity;

public class MainActivityHandlerService {

    /**
     * Codes 1 to 4 are matched against msg.arg1, not msg.what, so a sender must put the code in
     * arg1.
     */
    public static final int MSG_DISPATCH_FAILED = 1;

    public static final int MSG_QUERY_ACCOUNT_INFO_FAILED = 2;

    public static final int MSG_QUERY_LINE_INFO_FAILED = 3;

    public static final int MSG_UPDATE_LINE_FAILED = 4;

    /**
     * The activity serves as the Toast's Context, and show is called right away on whatever thread
     * runs processMsg.
     */
    public static void processMsg(MainActivity mainActivityRef, Message msg) {
        // Any other arg1, including the default 0 of a fresh Message, matches no case and shows
        // nothing.
        switch (msg.arg1) {
            case MSG_DISPATCH_FAILED:
                Toast.makeText(mainActivityRef, R.string.text_dispatch_game_failed,
                        Toast.LENGTH_SHORT).show();
                break;

            case MSG_QUERY_ACCOUNT_INFO_FAILED:
                Toast.makeText(mainActivityRef, R.string.text_query_user_info_failed,
                        Toast.LENGTH_SHORT).show();
                break;

            case MSG_QUERY_LINE_INFO_FAILED:
                Toast.makeText(mainActivityRef, R.string.text_query_line_info_failed,
                        Toast.LENGTH_SHORT).show();
                break;

            case MSG_UPDATE_LINE_FAILED:
                Toast.makeText(mainActivityRef, R.string.text_update_line_failed,
                        Toast.LENGTH_SHORT).show();
                break;
        }
    }

}
