/*
 * Loads one GDT interstitial ad and shows it as soon as it arrives, either as a popup or full
 * screen, and reports its lifecycle to Dart. init must run first to supply the activity and the
 * channel. loadInterstitialAD then creates a new UnifiedInterstitialAD for each request, with this
 * object as its listener. Each reported event is sent as a call named "interactAd" whose
 * "onAdMethod" key names the event, and failures also carry code and message.
 */
package cn.alreria.ads.tencent.ads_more_tencent_android.interstitial;

import android.app.Activity;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.GDTLogger;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

/**
 * 插屏(全屏)广告
 */

public class InterstitialAd implements UnifiedInterstitialADListener {

    /**
     * Single shared instance. Fields such as isFullScreen persist from one load to the next.
     */
    public static InterstitialAd shared = new InterstitialAd();
    private Activity activity;
    /**
     * Replaced on each load, so the listener callbacks act on the most recent ad.
     */
    private UnifiedInterstitialAD unifiedInterstitialAD;
    private MethodChannel methodChannel;
    private String codeId;
    private boolean isFullScreen = false; // true 为全屏，false为插屏
    private  String adType   = "interactAd";

    public void init(Activity activity, MethodChannel methodChannel) {
        this.activity = activity;
        this.methodChannel = methodChannel;
    }

    public void loadInterstitialAD(Map<String, Object> data) {
        codeId = data.get("codeId").toString();
        // When the key is absent, the previous value is kept. After one full-screen load, a later
        // call without isFullScreen also loads full screen.
        if (data.get("isFullScreen") != null) {
            // A present value must be a Boolean; any other type throws ClassCastException.
            isFullScreen = (boolean)  data.get("isFullScreen");
        }
        /* 初始化UnifiedInterstitialAD */
        unifiedInterstitialAD = new UnifiedInterstitialAD(activity, codeId, this);

        if (isFullScreen) {
            /* 调用loadFullScreenAD方法加载全屏广告。 */
            unifiedInterstitialAD.loadFullScreenAD();
        }else {
            /* 调用loadAD方法加载插屏广告。 */
            unifiedInterstitialAD.loadAD();
        }
    }
    @Override
    public void onADReceive() {//广告加载完毕。
        GDTLogger.e("插屏全屏视频广告加载完毕");
        Map datamap = new HashMap<>();
        datamap.put("onAdMethod", "onReady");
        methodChannel.invokeMethod(adType, datamap);
        // Uses the same flag that chose the load method, so a full-screen load is shown full
        // screen and a normal load is shown as a popup.
        if (isFullScreen) { unifiedInterstitialAD.showFullScreenAD(activity);
        }else {unifiedInterstitialAD.showAsPopupWindow();}
    }
    @Override
    public void onVideoCached() {//广告素材下载完毕。
        GDTLogger.e("插屏全屏视频视频广告，视频素材下载完成");
    }
    @Override
    public void onNoAD(AdError adError) {//广告加载失败。
        GDTLogger.e("插屏全屏视频视频广告加载失败  " + adError.getErrorCode() +  adError.getErrorMsg());
        Map datamap = new HashMap<>();
        datamap.put("code", adError.getErrorCode());
        datamap.put("message", adError.getErrorMsg());
        datamap.put("onAdMethod", "onFail");
        methodChannel.invokeMethod(adType, datamap);

    }
    @Override
    public void onADOpened() {//广告展开。
        GDTLogger.e("插屏全屏视频广告展开时回调");
        Map datamap = new HashMap<>();
        datamap.put("onAdMethod", "onShow");
        methodChannel.invokeMethod(adType, datamap);
    }
    @Override
    public void onADExposure() { //广告展示。
        GDTLogger.e("插屏全屏视频广告曝光时回调");
        Map datamap = new HashMap<>();
        datamap.put("onAdMethod", "onExpose");
        methodChannel.invokeMethod(adType, datamap);
    }
    @Override
    public void onADClicked() {//广告被点击
        GDTLogger.e("插屏全屏视频广告点击时回调");
        Map datamap = new HashMap<>();
        datamap.put("onAdMethod", "onClick");
        methodChannel.invokeMethod(adType, datamap);
    }
    @Override
    public void onADLeftApplication() {
        GDTLogger.e("插屏全屏视频视频广告，渲染成功");
    }
    @Override
    public void onADClosed() {//广告关闭。
        GDTLogger.e("插屏全屏视频广告关闭时回调");
        Map datamap = new HashMap<>();
        datamap.put("onAdMethod", "onClose");
        methodChannel.invokeMethod(adType, datamap);
    }
    @Override
    public void onRenderSuccess() {//广告渲染成功
        GDTLogger.e("插屏全屏视频视频广告，渲染成功");
    }
    @Override
    public void onRenderFail() {
        GDTLogger.e("插屏全屏视频视频广告加载失败  ");
        Map datamap = new HashMap<>();
        // No AdError is available here, so code 0 and an empty message are sent with the same keys
        // that onNoAD uses.
        datamap.put("code", 0);
        datamap.put("message", "");
        datamap.put("onAdMethod", "onFail");
        methodChannel.invokeMethod(adType, datamap);
    }

}
