/*
 * Declares RequestCallback, an interface with no members.
 */
package com.ss.android.account;

public interface RequestCallback {
}
