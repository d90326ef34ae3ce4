// Stand-in for the Tencent ad SDK (an ad service, not rebuilt): only what the plugin calls.
// The banner is a blue placeholder.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.graphics.Color;
import android.widget.FrameLayout;

import adstandin.Placeholder;

import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {
  private final String posId;
  private final UnifiedBannerADListener listener;
  private boolean destroyed;

  public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
    super(activity);
    this.posId = posId;
    this.listener = listener;
  }

  /** The placeholder starts no download, so there is nothing to confirm. */
  public void setDownConfirmPolicy(DownAPPConfirmPolicy policy) {}

  public void loadAD() {
    Placeholder.later(0, () -> {
      if (destroyed) {
        return;
      }
      if (Placeholder.isEmpty(posId)) {
        listener.onNoAD(new AdError(Placeholder.EMPTY_CODE_ID, Placeholder.EMPTY_CODE_ID_MESSAGE));
        return;
      }
      addView(Placeholder.view(getContext(), Color.rgb(30, 136, 229), v -> listener.onADClicked()));
      listener.onADReceive();
      listener.onADExposure();
    });
  }

  public void destroy() {
    destroyed = true;
    removeAllViews();
  }
}
