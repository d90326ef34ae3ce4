/*
 * Loads one express ad when it is constructed and reports the ad's life to Dart on a channel of
 * its own. The constructor starts a load for one ad. onADLoaded puts the first returned ad into
 * the container and renders it. The callbacks then send onShow with the rendered size, onExpose,
 * onClick and onClose. Both load and render failures send onFail. dispose destroys the held ad and
 * empties the container.
 */
package cn.alreria.ads.tencent.ads_more_tencent_android.expressad;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.GDTLogger;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 模板广告: one express ad in a FrameLayout, with events in the banner view's shape on
 * "ads.tencent/expressView_" + id.
 */
public class TencentExpressAdView implements PlatformView, NativeExpressAD.NativeExpressADListener {

    /**
     * getView returns this at once, so Flutter can embed it before any ad arrives. It holds at
     * most one ad view.
     */
    private FrameLayout mContainer;
    private MethodChannel methodChannel;
    /**
     * Null until onADLoaded runs, and again after dispose.
     */
    private NativeExpressADView nativeExpressADView;

    public TencentExpressAdView(Context context, BinaryMessenger messenger, int id, Object params) {
        // params must be a map holding codeId.
        String codeId = ((Map<String, Object>) params).get("codeId").toString();

        mContainer = new FrameLayout(context);
        methodChannel = new MethodChannel(messenger, "ads.tencent/expressView_" + id);

        // FULL_WIDTH with AUTO_HEIGHT lets the ad fill the container's width and size its own
        // height. loadAD(1) asks for a single ad, which is why onADLoaded uses only ads.get(0).
        NativeExpressAD nativeExpressAD = new NativeExpressAD(context,
                new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), codeId, this);
        nativeExpressAD.loadAD(1);
    }

    @Override
    public View getView() {
        return mContainer;
    }

    @Override
    public void dispose() {
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
            nativeExpressADView = null;
        }
        mContainer.removeAllViews();
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> ads) {
        // A null or empty list sends nothing to Dart.
        if (ads == null || ads.isEmpty()) {
            return;
        }
        nativeExpressADView = ads.get(0);
        // Clears the container first, so it only ever shows the latest ad.
        mContainer.removeAllViews();
        mContainer.addView(nativeExpressADView);
        nativeExpressADView.render();
    }

    @Override
    public void onRenderSuccess(NativeExpressADView adView) {
        // Sends the ad view's size at render time, for example {width: 1080, height: 300}.
        Map datamap = new HashMap<>();
        datamap.put("width", adView.getWidth());
        datamap.put("height", adView.getHeight());
        methodChannel.invokeMethod("onShow", datamap);
    }

    @Override
    public void onNoAD(AdError adError) {
        GDTLogger.e("模板广告加载失败  " + adError.getErrorCode() + adError.getErrorMsg());
        sendFail(adError.getErrorCode(), adError.getErrorMsg());
    }

    @Override
    public void onRenderFail(NativeExpressADView adView) {
        // As InterstitialAd does, a render failure is onFail with code 0 and an empty message.
        sendFail(0, "");
    }

    /**
     * Load and render failures share this method, so Dart sees a single onFail carrying code and
     * message.
     */
    private void sendFail(int code, String message) {
        Map datamap = new HashMap<>();
        datamap.put("code", code);
        datamap.put("message", message);
        methodChannel.invokeMethod("onFail", datamap);
    }

    @Override
    public void onADExposure(NativeExpressADView adView) {
        methodChannel.invokeMethod("onExpose", new HashMap<>());
    }

    @Override
    public void onADClicked(NativeExpressADView adView) {
        methodChannel.invokeMethod("onClick", new HashMap<>());
    }

    @Override
    public void onADClosed(NativeExpressADView adView) {
        // Removes the ad from the layout before telling Dart. nativeExpressADView is still held,
        // so dispose can destroy it later.
        mContainer.removeAllViews();
        methodChannel.invokeMethod("onClose", new HashMap<>());
    }

    @Override
    public void onADLeftApplication(NativeExpressADView adView) {
    }
}
