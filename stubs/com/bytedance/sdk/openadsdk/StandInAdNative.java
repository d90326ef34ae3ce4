// Stand-in for the Pangle ad SDK (an ad service, not rebuilt): only what the plugin calls.
// The loader: answers each load on the main looper with one placeholder ad (adCount for express
// ads), or with an error for an empty code id.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import adstandin.Placeholder;

import java.util.ArrayList;
import java.util.List;

class StandInAdNative implements TTAdNative {
  private final Context context;

  StandInAdNative(Context context) {
    this.context = context;
  }

  @Override
  public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
    Placeholder.later(0, () -> {
      if (timeout <= 0) {
        // Any answer comes later than now, so a load that may not wait times out.
        listener.onTimeout();
      } else if (Placeholder.isEmpty(adSlot.codeId)) {
        listener.onError(Placeholder.EMPTY_CODE_ID, Placeholder.EMPTY_CODE_ID_MESSAGE);
      } else {
        listener.onSplashAdLoad(new TTSplashAd(context));
      }
    });
  }

  @Override
  public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
    Placeholder.later(0, () -> {
      if (Placeholder.isEmpty(adSlot.codeId)) {
        listener.onError(Placeholder.EMPTY_CODE_ID, Placeholder.EMPTY_CODE_ID_MESSAGE);
        return;
      }
      TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
      listener.onFullScreenVideoAdLoad(ad);
      listener.onFullScreenVideoCached();
      listener.onFullScreenVideoCached(ad);
    });
  }

  @Override
  public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
    Placeholder.later(0, () -> {
      if (Placeholder.isEmpty(adSlot.codeId)) {
        listener.onError(Placeholder.EMPTY_CODE_ID, Placeholder.EMPTY_CODE_ID_MESSAGE);
        return;
      }
      List<TTNativeExpressAd> ads = new ArrayList<>();
      for (int i = 0; i < adSlot.adCount; i++) {
        ads.add(new TTNativeExpressAd(context, adSlot.expressWidth, adSlot.expressHeight));
      }
      listener.onNativeExpressAdLoad(ads);
    });
  }

  @Override
  public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
    Placeholder.later(0, () -> {
      if (Placeholder.isEmpty(adSlot.codeId)) {
        listener.onError(Placeholder.EMPTY_CODE_ID, Placeholder.EMPTY_CODE_ID_MESSAGE);
        return;
      }
      TTRewardVideoAd ad = new TTRewardVideoAd();
      listener.onRewardVideoAdLoad(ad);
      listener.onRewardVideoCached();
      listener.onRewardVideoCached(ad);
    });
  }
}
