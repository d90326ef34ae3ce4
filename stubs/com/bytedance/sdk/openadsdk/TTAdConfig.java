// Stand-in for the Pangle ad SDK (an ad service, not rebuilt): only what the plugin calls.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
  private final String appId;
  private final boolean debug;

  private TTAdConfig(String appId, boolean debug) {
    this.appId = appId;
    this.debug = debug;
  }

  public String getAppId() {
    return appId;
  }

  public boolean isDebug() {
    return debug;
  }

  public static class Builder {
    private String appId;
    private boolean debug;

    public Builder appId(String appId) {
      this.appId = appId;
      return this;
    }

    public Builder debug(boolean debug) {
      this.debug = debug;
      return this;
    }

    public TTAdConfig build() {
      return new TTAdConfig(appId, debug);
    }
  }
}
