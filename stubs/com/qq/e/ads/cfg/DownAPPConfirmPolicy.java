// Stand-in for the Tencent ad SDK (an ad service, not rebuilt): only what the plugin calls.
package com.qq.e.ads.cfg;

public enum DownAPPConfirmPolicy {
  Default
}
