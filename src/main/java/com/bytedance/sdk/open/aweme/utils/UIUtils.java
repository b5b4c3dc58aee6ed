/*
 * Converts dp to px by multiplying by the screen density; for example, 8 dp at density 3 gives 24
 * px.
 */
package com.bytedance.sdk.open.aweme.utils;

import android.content.Context;

public class UIUtils {

    public static float dip2Px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
