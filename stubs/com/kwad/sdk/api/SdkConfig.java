// Stand-in for the Kuaishou content SDK (an ad service, not rebuilt): only what the plugin calls.
package com.kwad.sdk.api;

public class SdkConfig {
  public final String appId;
  public final String appName;
  public final boolean showNotification;
  public final boolean debug;
  public final KsCustomController customController;

  private SdkConfig(Builder builder) {
    appId = builder.appId;
    appName = builder.appName;
    showNotification = builder.showNotification;
    debug = builder.debug;
    customController = builder.customController;
  }

  public static class Builder {
    private String appId;
    private String appName;
    private boolean showNotification;
    private boolean debug;
    private KsCustomController customController;

    public Builder appId(String appId) {
      this.appId = appId;
      return this;
    }

    public Builder appName(String appName) {
      this.appName = appName;
      return this;
    }

    public Builder showNotification(boolean showNotification) {
      this.showNotification = showNotification;
      return this;
    }

    public Builder debug(boolean debug) {
      this.debug = debug;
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
