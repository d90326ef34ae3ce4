// Stand-in for the Pangle ad SDK (an ad service, not rebuilt): only what the plugin calls.
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
  public static final int VERTICAL = 1;
  public static final int HORIZONTAL = 2;

  public enum RitScenes {
    CUSTOMIZE_SCENES
  }
}
