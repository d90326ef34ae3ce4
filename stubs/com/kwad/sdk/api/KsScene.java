// Stand-in for the Kuaishou content SDK (an ad service, not rebuilt): only what the plugin calls.
package com.kwad.sdk.api;

import java.io.Serializable;

public class KsScene implements Serializable {
  final long posId;
  int width;
  int height;
  int adNum = 1;

  private KsScene(long posId) {
    this.posId = posId;
  }

  public void setWidth(int width) {
    this.width = width;
  }

  public void setHeight(int height) {
    this.height = height;
  }

  public void setAdNum(int adNum) {
    this.adNum = adNum;
  }

  public static class Builder {
    private final long posId;

    public Builder(long posId) {
      this.posId = posId;
    }

    public KsScene build() {
      return new KsScene(posId);
    }
  }
}
