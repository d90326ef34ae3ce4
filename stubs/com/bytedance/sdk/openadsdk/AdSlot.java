// Stand-in for the Pangle ad SDK (an ad service, not rebuilt): only what the plugin calls.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
  final String codeId;
  final int adCount;
  final float expressWidth;
  final float expressHeight;

  private AdSlot(Builder builder) {
    codeId = builder.codeId;
    adCount = builder.adCount;
    expressWidth = builder.expressWidth;
    expressHeight = builder.expressHeight;
  }

  /** The placeholder looks the same whatever the button, download, link, user or orientation. */
  public static class Builder {
    private String codeId;
    private int adCount = 1;
    private float expressWidth;
    private float expressHeight;

    public Builder setCodeId(String codeId) {
      this.codeId = codeId;
      return this;
    }

    public Builder setAdCount(int adCount) {
      this.adCount = adCount;
      return this;
    }

    public Builder setExpressViewAcceptedSize(float width, float height) {
      expressWidth = width;
      expressHeight = height;
      return this;
    }

    public Builder setSplashButtonType(int type) {
      return this;
    }

    public Builder setDownloadType(int type) {
      return this;
    }

    public Builder setSupportDeepLink(boolean support) {
      return this;
    }

    public Builder setOrientation(int orientation) {
      return this;
    }

    public Builder setUserID(String userId) {
      return this;
    }

    public Builder setMediaExtra(String extra) {
      return this;
    }

    public AdSlot build() {
      return new AdSlot(this);
    }
  }
}
