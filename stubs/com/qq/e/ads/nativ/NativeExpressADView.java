// Stand-in for the Tencent ad SDK (an ad service, not rebuilt): only what the plugin calls.
// An express ad renders as a teal placeholder of the requested size (auto height: 200 px).
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import adstandin.Placeholder;

public class NativeExpressADView extends FrameLayout {
  private final ADSize adSize;
  private final NativeExpressAD.NativeExpressADListener listener;
  private boolean destroyed;

  NativeExpressADView(Context context, ADSize adSize, NativeExpressAD.NativeExpressADListener listener) {
    super(context);
    this.adSize = adSize;
    this.listener = listener;
  }

  public void render() {
    Placeholder.later(0, () -> {
      if (destroyed) {
        return;
      }
      int width = adSize.width == ADSize.FULL_WIDTH ? LayoutParams.MATCH_PARENT : adSize.width;
      int height = adSize.height == ADSize.AUTO_HEIGHT ? 200 : adSize.height;
      addView(Placeholder.view(getContext(), Color.rgb(0, 137, 123), v -> listener.onADClicked(this)),
          new LayoutParams(width, height));
      listener.onRenderSuccess(this);
      listener.onADExposure(this);
    });
  }

  public void destroy() {
    destroyed = true;
    removeAllViews();
  }
}
