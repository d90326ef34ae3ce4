// Stand-in for the Pangle ad SDK (an ad service, not rebuilt): only what the plugin calls.
// The splash view is an indigo placeholder with a Skip button; once on screen it counts down for
// Placeholder.SHOW_MS, then reports its time over.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import adstandin.Placeholder;

public class TTSplashAd {
  private final FrameLayout splashView;
  private AdInteractionListener listener;
  private boolean over;

  TTSplashAd(Context context) {
    splashView = new FrameLayout(context);
    splashView.setBackgroundColor(Color.rgb(57, 73, 171));
    splashView.setOnClickListener(v -> listener.onAdClicked(v, 0));
    Button skip = new Button(context);
    skip.setText("Skip");
    skip.setOnClickListener(v -> end(true));
    splashView.addView(skip, new FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    splashView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
      @Override
      public void onViewAttachedToWindow(View v) {
        listener.onAdShow(v, 0);
        Placeholder.later(Placeholder.SHOW_MS, () -> end(false));
      }

      @Override
      public void onViewDetachedFromWindow(View v) {}
    });
  }

  private void end(boolean skipped) {
    if (over) {
      return;
    }
    over = true;
    if (skipped) {
      listener.onAdSkip();
    } else {
      listener.onAdTimeOver();
    }
  }

  public View getSplashView() {
    return splashView;
  }

  public void setSplashInteractionListener(AdInteractionListener listener) {
    this.listener = listener;
  }

  /** The placeholder downloads nothing, so the listener hears nothing. */
  public void setDownloadListener(TTAppDownloadListener listener) {}

  public interface AdInteractionListener {
    void onAdClicked(View view, int type);

    void onAdShow(View view, int type);

    void onAdSkip();

    void onAdTimeOver();
  }
}
