// Stand-in for the Kuaishou content SDK (an ad service, not rebuilt): only what the plugin calls.
package com.kwad.sdk.api;

public class SdkConfig {
  public final String appId;
  /** What the app lets the SDK read; the stand-in reads nothing from the device. */
  public final KsCustomController customController;

  private SdkConfig(Builder builder) {
    appId = builder.appId;
    customController = builder.customController;
  }

  /** The stand-in shows no notification and logs nothing, so the app name and those flags go unused. */
  public static class Builder {
    private String appId;
    private KsCustomController customController;

    public Builder appId(String appId) {
      this.appId = appId;
      return this;
    }

    public Builder appName(String appName) {
      return this;
    }

    public Builder showNotification(boolean showNotification) {
      return this;
    }

    public Builder debug(boolean debug) {
      return this;
    }

    public Builder customController(KsCustomController customController) {
      this.customController = customController;
      return this;
    }

    public SdkConfig build() {
      return new SdkConfig(this);
    }
  }
}
