// Stand-in for the Pangle ad SDK (an ad service, not rebuilt): only what the plugin calls.
// An express interstitial is an amber placeholder of the accepted size (in dp), shown as a popup.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import adstandin.Placeholder;

public class TTNativeExpressAd {
  private final View view;
  private final float width;
  private final float height;
  private AdInteractionListener listener;

  TTNativeExpressAd(Context context, float width, float height) {
    this.width = width;
    this.height = height;
    view = Placeholder.view(context, Color.rgb(255, 179, 0), v -> listener.onAdClicked(v, 0));
  }

  /** The placeholder offers no dislike dialog of its own; a person's choice goes to callback. */
  public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {}

  public void setExpressInteractionListener(AdInteractionListener listener) {
    this.listener = listener;
  }

  public void render() {
    Placeholder.later(0, () -> listener.onRenderSuccess(view, width, height));
  }

  public void showInteractionExpressAd(Activity activity) {
    Placeholder.show(activity, view, false);
    listener.onAdShow(view, 0);
  }

  public interface AdInteractionListener {
    void onAdDismiss();

    void onAdClicked(View view, int type);

    void onAdShow(View view, int type);

    void onRenderFail(View view, String msg, int code);

    void onRenderSuccess(View view, float width, float height);
  }
}
