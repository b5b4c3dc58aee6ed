/*
 * Stand-in for the protector runtime's EffectUtil. The real one binds the native
 * methods of each class from a hidden library; this one binds nothing, so those
 * native methods stay unbound and only the Java-bodied code runs.
 */
package com.illusion.light;

public final class EffectUtil {
    private EffectUtil() {
    }

    public static void Ew0PFxIIElIEAV9WRF1eVURVXQ0(int index) {
    }
}
