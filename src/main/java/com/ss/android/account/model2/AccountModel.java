/*
 * Declares AccountModel, a class with no fields or methods.
 */
package com.ss.android.account.model2;

public class AccountModel {
}
