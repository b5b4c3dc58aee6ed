/*
 * Stand-in for the plugin SDK's install result; the app uses it as a type only.
 */
package com.eldanex.gamesdk.entity;

public class WLPluginInstallResult {
}
