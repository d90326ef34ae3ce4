// Stand-in for the Pangle ad SDK (an ad service, not rebuilt): only what the plugin calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
  private static final TTAdManager AD_MANAGER = new TTAdManager();
  private static boolean initSuccess;

  /** Succeeds for a config with an app id. */
  public static void init(Context context, TTAdConfig config) {
    initSuccess = config.getAppId() != null && !config.getAppId().isEmpty();
  }

  public static boolean isInitSuccess() {
    return initSuccess;
  }

  public static TTAdManager getAdManager() {
    return AD_MANAGER;
  }
}
