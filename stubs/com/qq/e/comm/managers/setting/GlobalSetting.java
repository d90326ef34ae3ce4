// Stand-in for the Tencent ad SDK (an ad service, not rebuilt): only what the plugin calls.
package com.qq.e.comm.managers.setting;

public class GlobalSetting {
  private static int channel;
  private static int personalizedState;
  private static boolean agreePrivacyStrategy = true;
  private static boolean agreeReadDeviceId = true;

  public static void setChannel(int channel) {
    GlobalSetting.channel = channel;
  }

  public static int getChannel() {
    return channel;
  }

  public static void setPersonalizedState(int state) {
    personalizedState = state;
  }

  public static int getPersonalizedState() {
    return personalizedState;
  }

  public static void setAgreePrivacyStrategy(boolean agree) {
    agreePrivacyStrategy = agree;
  }

  public static boolean isAgreePrivacyStrategy() {
    return agreePrivacyStrategy;
  }

  public static void setAgreeReadDeviceId(boolean agree) {
    agreeReadDeviceId = agree;
  }

  public static boolean isAgreeReadDeviceId() {
    return agreeReadDeviceId;
  }
}
