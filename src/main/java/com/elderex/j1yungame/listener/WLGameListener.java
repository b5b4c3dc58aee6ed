package com.elderex.j1yungame.listener;

/**
 * Listener the game screen holds for the game SDK's events.
 */
public interface WLGameListener {
}
