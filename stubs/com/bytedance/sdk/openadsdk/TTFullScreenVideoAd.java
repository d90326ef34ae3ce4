// Stand-in for the Pangle ad SDK (an ad service, not rebuilt): only what the plugin calls.
// The full-screen video is a brown full-screen placeholder that plays for Placeholder.SHOW_MS.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.graphics.Color;

import adstandin.Placeholder;

public class TTFullScreenVideoAd {
  private FullScreenVideoAdInteractionListener listener;

  TTFullScreenVideoAd() {}

  public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
    this.listener = listener;
  }

  public void showFullScreenVideoAd(Activity activity) {
    Placeholder.show(activity,
        Placeholder.view(activity, Color.rgb(109, 76, 65), v -> listener.onAdVideoBarClick()), true);
    listener.onAdShow();
    Placeholder.later(Placeholder.SHOW_MS, listener::onVideoComplete);
  }

  public interface FullScreenVideoAdInteractionListener {
    void onAdShow();

    void onAdVideoBarClick();

    void onAdClose();

    void onVideoComplete();

    void onSkippedVideo();
  }
}
