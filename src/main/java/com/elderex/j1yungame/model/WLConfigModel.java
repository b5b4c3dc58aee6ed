package com.elderex.j1yungame.model;

/**
 * Game SDK configuration of the chosen server.
 */
public class WLConfigModel {
    public static class WLConfig {
    }
}
