// Stand-in for the Tencent ad SDK (an ad service, not rebuilt): only what the plugin calls.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {
  private static Context context;
  private static String appId;

  public static void init(Context context, String appId) {
    GDTAdSdk.context = context;
    GDTAdSdk.appId = appId;
  }

  public static Context getContext() {
    return context;
  }

  public static String getAppId() {
    return appId;
  }
}
