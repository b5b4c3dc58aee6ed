package com.elderex.j1yungame.service;

import android.app.Activity;
import android.view.Gravity;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Shows the server's messages at the top of the screen, one toast each, in list order.
 */
public class TopToastService {

    public static void onGetMessageList(Activity activity, JSONArray msgList) {
        for (Object item : msgList) {
            String text = item instanceof JSONObject ? ((JSONObject) item).getString("msg") : String.valueOf(item);
            if (text == null || text.isEmpty()) {
                continue;
            }
            Toast toast = Toast.makeText(activity, text, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
            toast.show();
        }
    }
}
