// Stand-in for the Kuaishou content SDK (an ad service, not rebuilt): only what the plugin calls.
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {
  private static final KsLoadManager LOAD_MANAGER = new StandInLoadManager();

  /** True for a config with an app id, false without one. */
  public static boolean init(Context context, SdkConfig config) {
    return config.appId != null && !config.appId.isEmpty();
  }

  public static KsLoadManager getLoadManager() {
    return LOAD_MANAGER;
  }
}
