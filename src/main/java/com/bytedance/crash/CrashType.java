/*
 * Crash kinds; CrashAssembler writes the name, for example "GAME", as crash_type.
 */
package com.bytedance.crash;

public enum CrashType {
    GAME
}
