// Stand-in for the Tencent ad SDK (an ad service, not rebuilt): only what the plugin calls.
package com.qq.e.comm.util;

import android.util.Log;

public class GDTLogger {
  public static void e(String message) {
    Log.e("GDTLogger", message);
  }
}
