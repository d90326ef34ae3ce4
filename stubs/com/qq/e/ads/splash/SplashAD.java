// Stand-in for the Tencent ad SDK (an ad service, not rebuilt): only what the plugin calls.
// The splash is a green placeholder that counts down for Placeholder.SHOW_MS, then is dismissed.
package com.qq.e.ads.splash;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.ViewGroup;

import adstandin.Placeholder;

import com.qq.e.comm.util.AdError;

public class SplashAD {
  private final Context context;
  private final String posId;
  private final SplashADListener listener;

  /** The placeholder is at hand at once, so no fetch waits for fetchDelay. */
  public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
    this.context = context;
    this.posId = posId;
    this.listener = listener;
  }

  public void fetchAndShowIn(ViewGroup container) {
    Placeholder.later(0, () -> {
      if (Placeholder.isEmpty(posId)) {
        listener.onNoAD(new AdError(Placeholder.EMPTY_CODE_ID, Placeholder.EMPTY_CODE_ID_MESSAGE));
        return;
      }
      // The ad may be shown for half an hour after it is loaded.
      listener.onADLoaded(SystemClock.elapsedRealtime() + 1800_000);
      container.addView(Placeholder.view(context, Color.rgb(67, 160, 71), v -> listener.onADClicked()));
      listener.onADPresent();
      listener.onADExposure();
      for (long shown = 0; shown < Placeholder.SHOW_MS; shown += Placeholder.TICK_MS) {
        long left = Placeholder.SHOW_MS - shown;
        Placeholder.later(shown, () -> listener.onADTick(left));
      }
      Placeholder.later(Placeholder.SHOW_MS, listener::onADDismissed);
    });
  }
}
