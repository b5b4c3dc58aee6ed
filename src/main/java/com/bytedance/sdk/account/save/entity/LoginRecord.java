/*
 * Declares a class with no fields or methods beyond the default constructor.
 */
package com.bytedance.sdk.account.save.entity;

public class LoginRecord {
}
