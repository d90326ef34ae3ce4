// Stand-in for the Pangle ad SDK (an ad service, not rebuilt): only what the plugin calls.
// The rewarded video is a pink full-screen placeholder that plays for Placeholder.SHOW_MS, then
// grants its reward.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.graphics.Color;

import adstandin.Placeholder;

public class TTRewardVideoAd {
  private RewardAdInteractionListener listener;

  TTRewardVideoAd() {}

  public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
    this.listener = listener;
  }

  public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
    Placeholder.show(activity,
        Placeholder.view(activity, Color.rgb(216, 27, 96), v -> listener.onAdVideoBarClick()), true);
    listener.onAdShow();
    Placeholder.later(Placeholder.SHOW_MS, () -> {
      listener.onVideoComplete();
      listener.onRewardVerify(true, 1, "", 0, "");
    });
  }

  public interface RewardAdInteractionListener {
    void onAdShow();

    void onAdVideoBarClick();

    void onAdClose();

    void onVideoComplete();

    void onVideoError();

    void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

    void onSkippedVideo();
  }
}
