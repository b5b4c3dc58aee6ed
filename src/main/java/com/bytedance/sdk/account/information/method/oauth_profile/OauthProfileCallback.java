/*
 * Declares an interface with no methods, so any class may implement it.
 */
package com.bytedance.sdk.account.information.method.oauth_profile;

public interface OauthProfileCallback {
}
