// Stand-in for the Pangle ad SDK (an ad service, not rebuilt): only what the plugin calls.
package com.bytedance.sdk.openadsdk;

import java.util.List;

/**
 * Declares only four load calls and their listeners, while the real Pangle TTAdNative has more,
 * such as banner and feed loads.
 */
public interface TTAdNative {
  void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout);

  void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener);

  void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener);

  void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener);

  interface SplashAdListener {
    void onError(int code, String message);

    void onTimeout();

    void onSplashAdLoad(TTSplashAd ad);
  }

  interface FullScreenVideoAdListener {
    void onError(int code, String message);

    void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

    void onFullScreenVideoCached();

    void onFullScreenVideoCached(TTFullScreenVideoAd ad);
  }

  interface NativeExpressAdListener {
    void onError(int code, String message);

    void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
  }

  interface RewardVideoAdListener {
    void onError(int code, String message);

    void onRewardVideoAdLoad(TTRewardVideoAd ad);

    void onRewardVideoCached();

    void onRewardVideoCached(TTRewardVideoAd ad);
  }
}
