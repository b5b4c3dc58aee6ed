/*
 * Declares a generic interface over T with no methods to implement.
 */
package com.bytedance.sdk.account.api.call;

public interface ApiCallback<T> {
}
