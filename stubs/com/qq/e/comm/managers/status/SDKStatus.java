// Stand-in for the Tencent ad SDK (an ad service, not rebuilt): only what the plugin calls.
package com.qq.e.comm.managers.status;

public class SDKStatus {
  public static String getSDKVersion() {
    // A fixed string, unlike the Tencent SDK, which reports its real version.
    return "0.0.0-stand-in";
  }
}
