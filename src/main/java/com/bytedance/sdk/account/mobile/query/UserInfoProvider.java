/*
 * Declares one method returning a UserInfo, leaving where it comes from to implementers.
 */
package com.bytedance.sdk.account.mobile.query;

import com.bytedance.sdk.account.user.UserInfo;

public interface UserInfoProvider {
    UserInfo getUserInfo();
}
