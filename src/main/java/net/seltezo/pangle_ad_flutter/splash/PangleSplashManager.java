/*
 * Loads a splash ad from the Pangle SDK and reports its events to Flutter. It also opens and
 * closes the activity that shows the ad. init must come first, because it builds the TTAdNative
 * that loadExpressSplashAd uses. A successful load stores the ad in the shared instance, wires the
 * interaction and download listeners, then starts PangleSplashAdActivity with request code 2323.
 * That activity reads the ad back through getTTSplashAd. Skip and time-over events finish the
 * activity with that same code. Every event goes through invokeMethod under the method name
 * "splashAd".
 */
package net.seltezo.pangle_ad_flutter.splash;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import java.util.HashMap;
import java.util.Map;

import net.seltezo.pangle_ad_flutter.PangleAdManager;

public class PangleSplashManager {


    /**
     * Single shared instance, so the activity and the loader see the same stored ad and host
     * activity.
     */
    public static PangleSplashManager shared = new PangleSplashManager();
    private TTAdNative ttAdNative;
    private TTSplashAd ttSplashAd;
    private Activity activity;

    /**
     * The given activity hosts the splash screen and later finishes it, so it must stay alive
     * until the ad closes.
     */
    public void init(Activity activity) {
        this.activity = activity;
        ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
    }


    /**
     * Packs the event name and text into a map with keys "onAdMethod" and "message" and sends it
     * to the Dart side over PangleAdManager's method channel.
     */
    private void invokeMethod(String methodName, String onAdMethod, String message) {
        Map<String, Object> map = new HashMap<>();
        map.put("onAdMethod", onAdMethod);
        map.put("message", message);
        Log.d(methodName, "开屏广告广告事件回调:" +onAdMethod + " Message:" +message);
        PangleAdManager.shared.channel.invokeMethod(methodName,map);
    }


    public void loadExpressSplashAd(String codeId, float width, float height, int timeOut) {
        AdSlot adSlot = new AdSlot.Builder()
                .setSplashButtonType(2)
                .setDownloadType(1)
                .setCodeId(codeId)
                .setExpressViewAcceptedSize(width, height) //期望模板广告view的size,单位dp
                .build();
        Log.e("ERROR", "加载开屏页广告 loadExpressSplashAd==========================================================================");
        // A zero or negative timeout falls back to 5 seconds. For example, 0 becomes 5, which is
        // then passed as 5000 milliseconds.
        if (timeOut <= 0) {
            timeOut = 5;
        }
        // The last argument is timeOut in seconds times 1000, so the SDK gets milliseconds.
        ttAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                // The code and text are joined with no separator. For example, code 20001 with "no
                // fill" gives "20001no fill".
                invokeMethod("splashAd", "onFail", code + message);
            }

            @Override
            public void onTimeout() {
                invokeMethod("splashAd", "onFail", "加载广告超时");
            }

            @Override
            public void onSplashAdLoad(TTSplashAd splashAd) {
                // Stored before the activity starts, so its onCreate can fetch the view. A later
                // load replaces this ad.
                PangleSplashManager.shared.ttSplashAd = splashAd;

                //设置开屏广告交互监听
                splashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        invokeMethod("splashAd", "onClick", "");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        invokeMethod("splashAd", "onShow", "");
                    }

                    @Override
                    public void onAdSkip() {
                        invokeMethod("splashAd", "onSkip", "跳过");
                        // finishActivity closes the activity started with request code 2323 below,
                        // so both codes must match.
                        activity.finishActivity(2323);
                    }

                    @Override
                    public void onAdTimeOver() {
                        invokeMethod("splashAd", "onClose", "关闭");
                        activity.finishActivity(2323);
                    }
                });
                //设置开屏广告下载监听
                splashAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {

                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {

                    }
                });
                Intent intent = new Intent(activity, PangleSplashAdActivity.class);
                // The request code 2323 is what the skip and time-over handlers use to close this
                // activity.
                activity.startActivityForResult(intent,2323);
            }
        }, timeOut * 1000);

    }

    /**
     * Returns null until the first load succeeds.
     */
    public TTSplashAd getTTSplashAd(){
        return ttSplashAd;
    }
}
