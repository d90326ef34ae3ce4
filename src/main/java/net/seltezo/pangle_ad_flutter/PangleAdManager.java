/*
 * Holds the plugin's channel for the whole process. It stays null until an engine attaches.
 */
package net.seltezo.pangle_ad_flutter;

import io.flutter.plugin.common.MethodChannel;

/**
 * Holds the plugin's channel, which PangleAdFlutterPlugin sets and PangleSplashManager sends
 * through.
 */
public class PangleAdManager {
    public static PangleAdManager shared = new PangleAdManager();
    public MethodChannel channel;
}
