/*
 * Registered for splash views, it builds one TencentSplashAdView per embedding with the shared
 * messenger. The context is passed on as is, with no Activity cast as in the banner factory.
 */
package cn.alreria.ads.tencent.ads_more_tencent_android.splash;

import android.content.Context;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

/**
 * Creates a TencentSplashAdView for each "ads.tencent/splashView" platform view that Dart embeds.
 */
public class TencentSplashAdViewFactory extends PlatformViewFactory {
    private final BinaryMessenger messenger;

    public TencentSplashAdViewFactory(BinaryMessenger messenger) {
        super(StandardMessageCodec.INSTANCE);
        this.messenger = messenger;
    }

    @Override
    public PlatformView create(Context context, int id, Object args) {
        return new TencentSplashAdView(context, messenger, id, args);
    }
}
