/*
 * Holds the listener type that is told a switch's new on/off state.
 */
package com.elderex.j1yungame.utils;

public class CustomSwitchUtil {
    public interface CustomerSwitchListener {
        void onSwitch(boolean isOn);
    }
}
