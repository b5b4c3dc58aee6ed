/*
 * Declares an interface with no methods, so any class may implement it.
 */
package com.bytedance.sdk.account;

public interface AccountCall {
}
