/*
 * Loads a full-screen video ad through the ad SDK and reports its events to Flutter. The shared
 * instance must get init with an Activity and MethodChannel before loadExpressFullscreenVideoAd,
 * because the load uses the TTAdNative built there. The instance serves as the load listener and,
 * once an ad arrives, as its interaction listener. A loaded ad is shown at once on the stored
 * Activity, and each event reaches Flutter as a "fullScreenVideo" call.
 */
package net.seltezo.pangle_ad_flutter.full_screen;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class PangleFullScreenAdManager implements TTAdNative.FullScreenVideoAdListener, TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    /**
     * One instance is shared across calls, so a later init replaces the activity, channel and
     * adNativeAd, and all later events follow the new channel.
     */
    public static PangleFullScreenAdManager shared = new PangleFullScreenAdManager();
    //参照Activity
    private Activity activity;
    //穿山甲广告数据
    private TTAdNative adNativeAd;
    //添加一个类成员变量接收加载的视频广告对象
    private TTFullScreenVideoAd fullScreenVideoAd;
    //flutter回调
    public MethodChannel channel;

    public void init(Activity activity, MethodChannel channel) {
        this.activity = activity;
        this.channel = channel;
        adNativeAd = TTAdSdk.getAdManager().createAdNative(activity);
    }

    public void loadExpressFullscreenVideoAd(String codeId, Double width, Double height, boolean isPortrait) {
        AdSlot adSlot;
        // Only the non-portrait branch passes width and height, so they must be non-null there.
        // The non-portrait branch requests HORIZONTAL orientation, the other VERTICAL.
        if (!isPortrait) {
            adSlot =  new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setExpressViewAcceptedSize(width.floatValue(), height.floatValue())
                    .setSupportDeepLink(true)
                    .setOrientation(TTAdConstant.HORIZONTAL)
                    .build();
        }else{
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setOrientation(TTAdConstant.VERTICAL)
                    .build();
        }
        //请求广告，加载成功后在回调中展示
        adNativeAd.loadFullScreenVideoAd(adSlot, this);
    }
    //SDK回调方法
    private void invokeMethod(String ad, String message) {
        // Each event becomes a two-entry map. For example, onError with message "timeout" sends
        // onAdMethod "onFail" and message "error:timeout". channel must already be set by init.
        Map<String, Object> map = new HashMap<>();
        map.put("onAdMethod", ad);
        map.put("message", message);
        Log.d("RewardAd", "激励广告事件回调:" + ad + " Message:" + message);
        channel.invokeMethod("fullScreenVideo", map);
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        // The listener is registered before the ad is shown so that show, close and completion
        // events come back to this object. The ad is shown before Flutter hears onLoad.
        ad.setFullScreenVideoAdInteractionListener(this);
        fullScreenVideoAd = ad;
        fullScreenVideoAd.showFullScreenVideoAd(activity);
        invokeMethod("onLoad", "");
    }

    /**
     * Neither cached callback does anything, because showing is triggered by the load callback.
     */
    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

    }

    @Override
    public void onFullScreenVideoCached() {

    }

    @Override
    public void onAdShow() {
        invokeMethod("onAdShow", "");
    }

    @Override
    public void onAdVideoBarClick() {

    }

    @Override
    public void onAdClose() {
        invokeMethod("onClose", "");
    }

    @Override
    public void onVideoComplete() {
        invokeMethod("onFinish", "");
    }

    @Override
    public void onSkippedVideo() {
        invokeMethod("onSkip", "");
    }

    @Override
    public void onError(int code, String message) {
        // The numeric code is dropped, so only the message text reaches Flutter.
        invokeMethod("onFail", "error:" + message);
    }

}
