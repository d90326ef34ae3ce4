/*
 * Registered for banner views, it builds one TencentBannerAdView per embedding with the shared
 * messenger. It passes on the view id and the args decoded by StandardMessageCodec.
 */
package cn.alreria.ads.tencent.ads_more_tencent_android.banner;

import android.app.Activity;
import android.content.Context;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

/**
 * Creates a TencentBannerAdView for each "ads.tencent/bannerView" platform view that Dart embeds.
 * The banner needs an Activity: the context that Flutter hands to create is the activity.
 */
public class TencentBannerAdViewFactory extends PlatformViewFactory {
    private final BinaryMessenger messenger;

    public TencentBannerAdViewFactory(BinaryMessenger messenger) {
        super(StandardMessageCodec.INSTANCE);
        this.messenger = messenger;
    }

    @Override
    public PlatformView create(Context context, int id, Object args) {
        // Throws ClassCastException if Flutter supplies a context that isn't an Activity.
        return new TencentBannerAdView((Activity) context, messenger, id, args);
    }
}
