/*
 * Declares a generic interface over T with no methods to implement.
 */
package com.bytedance.sdk.account;

public interface ResultCallback<T> {
}
