/*
 * Declares a single method that takes a UserCallback and returns nothing, so any user result must
 * come back through that callback.
 */
package com.bytedance.sdk.account.api;

import com.bytedance.sdk.account.user.UserCallback;

public interface UserCallbackApi {

    void fetchUser(UserCallback userCallback);
}
