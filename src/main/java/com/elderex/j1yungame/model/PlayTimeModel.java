package com.elderex.j1yungame.model;

/**
 * Play time shown on the game screen.
 */
public class PlayTimeModel {
}
