// Stand-in for the Tencent ad SDK (an ad service, not rebuilt): only what the plugin calls.
// The rewarded video is a purple full-screen placeholder that plays for Placeholder.SHOW_MS.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;

import adstandin.Placeholder;

import com.qq.e.comm.util.AdError;

import java.util.Collections;
import java.util.UUID;

public class RewardVideoAD {
  private final String posId;
  private final RewardVideoADListener listener;

  public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
    this.posId = posId;
    this.listener = listener;
  }

  public void loadAD() {
    Placeholder.later(0, () -> {
      if (Placeholder.isEmpty(posId)) {
        listener.onError(new AdError(Placeholder.EMPTY_CODE_ID, Placeholder.EMPTY_CODE_ID_MESSAGE));
        return;
      }
      listener.onADLoad();
      listener.onVideoCached();
    });
  }

  public void showAD(Activity activity) {
    Placeholder.show(activity,
        Placeholder.view(activity, Color.rgb(142, 36, 170), v -> listener.onADClick()), true);
    listener.onADShow();
    listener.onADExpose();
    // Nothing here ever calls onADClose, unlike the Tencent SDK, which reports it when the video
    // is closed.
    Placeholder.later(Placeholder.SHOW_MS, () -> {
      listener.onReward(Collections.singletonMap("transId", UUID.randomUUID().toString()));
      listener.onVideoComplete();
    });
  }
}
