package com.elderex.j1yungame.service;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.SystemClock;

/**
 * UI click sound. disableClickEffect mutes it for a while, so clicks made by code stay silent.
 */
public class AudioEffectService {
    private static long disabledUntil = 0;

    public static void onButtonClick(Activity activity) {
        if (SystemClock.uptimeMillis() < disabledUntil) {
            return;
        }
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK);
        }
    }

    public static void disableClickEffect(Activity activity, int millis) {
        disabledUntil = SystemClock.uptimeMillis() + millis;
    }
}
