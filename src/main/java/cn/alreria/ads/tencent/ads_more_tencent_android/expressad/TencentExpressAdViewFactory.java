/*
 * Registered for express views, it builds one TencentExpressAdView per embedding with the shared
 * messenger. The view id names that view's channel, so id 2 reports on
 * "ads.tencent/expressView_2".
 */
package cn.alreria.ads.tencent.ads_more_tencent_android.expressad;

import android.content.Context;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

/**
 * Creates a TencentExpressAdView for each "ads.tencent/expressView" platform view that Dart embeds.
 */
public class TencentExpressAdViewFactory extends PlatformViewFactory {
    private final BinaryMessenger messenger;

    public TencentExpressAdViewFactory(BinaryMessenger messenger) {
        super(StandardMessageCodec.INSTANCE);
        this.messenger = messenger;
    }

    @Override
    public PlatformView create(Context context, int id, Object args) {
        return new TencentExpressAdView(context, messenger, id, args);
    }
}
