// Stand-in for the Tencent ad SDK (an ad service, not rebuilt): only what the plugin calls.
// The interstitial is an orange placeholder in a dialog, popup or full screen.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.graphics.Color;

import adstandin.Placeholder;

import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
  private final Activity activity;
  private final String posId;
  private final UnifiedInterstitialADListener listener;

  public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
    this.activity = activity;
    this.posId = posId;
    this.listener = listener;
  }

  public void loadAD() {
    Placeholder.later(0, () -> {
      if (Placeholder.isEmpty(posId)) {
        listener.onNoAD(new AdError(Placeholder.EMPTY_CODE_ID, Placeholder.EMPTY_CODE_ID_MESSAGE));
      } else {
        listener.onADReceive();
      }
    });
  }

  public void loadFullScreenAD() {
    loadAD();
  }

  public void showAsPopupWindow() {
    show(activity, false);
  }

  public void showFullScreenAD(Activity activity) {
    show(activity, true);
  }

  private void show(Activity activity, boolean fullScreen) {
    Placeholder.show(activity,
        Placeholder.view(activity, Color.rgb(251, 140, 0), v -> listener.onADClicked()), fullScreen);
    listener.onADOpened();
    listener.onADExposure();
  }
}
