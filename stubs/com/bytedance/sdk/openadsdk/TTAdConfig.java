// Stand-in for the Pangle ad SDK (an ad service, not rebuilt): only what the plugin calls.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
  private final String appId;

  private TTAdConfig(String appId) {
    this.appId = appId;
  }

  public String getAppId() {
    return appId;
  }

  public static class Builder {
    private String appId;

    public Builder appId(String appId) {
      this.appId = appId;
      return this;
    }

    /** The stand-in logs nothing, debug or not. */
    public Builder debug(boolean debug) {
      return this;
    }

    public TTAdConfig build() {
      return new TTAdConfig(appId);
    }
  }
}
