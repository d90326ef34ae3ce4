// Stand-in for the Tencent ad SDK (an ad service, not rebuilt): only what the plugin calls.
package com.qq.e.ads.nativ;

import android.content.Context;

import adstandin.Placeholder;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves exactly count placeholder views on the main looper and fails only for an empty posId,
 * while the real Tencent SDK fetches ads over the network.
 */
public class NativeExpressAD {
  private final Context context;
  private final ADSize adSize;
  private final String posId;
  private final NativeExpressADListener listener;

  public NativeExpressAD(Context context, ADSize adSize, String posId, NativeExpressADListener listener) {
    this.context = context;
    this.adSize = adSize;
    this.posId = posId;
    this.listener = listener;
  }

  public void loadAD(int count) {
    Placeholder.later(0, () -> {
      if (Placeholder.isEmpty(posId)) {
        listener.onNoAD(new AdError(Placeholder.EMPTY_CODE_ID, Placeholder.EMPTY_CODE_ID_MESSAGE));
        return;
      }
      List<NativeExpressADView> ads = new ArrayList<>();
      for (int i = 0; i < count; i++) {
        ads.add(new NativeExpressADView(context, adSize, listener));
      }
      listener.onADLoaded(ads);
    });
  }

  public interface NativeExpressADListener {
    void onNoAD(AdError adError);

    void onADLoaded(List<NativeExpressADView> ads);

    void onRenderFail(NativeExpressADView adView);

    void onRenderSuccess(NativeExpressADView adView);

    void onADExposure(NativeExpressADView adView);

    void onADClicked(NativeExpressADView adView);

    void onADClosed(NativeExpressADView adView);

    void onADLeftApplication(NativeExpressADView adView);
  }
}
