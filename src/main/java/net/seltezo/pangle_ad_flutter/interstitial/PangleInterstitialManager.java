/*
 * Loads one interstitial express ad, renders it and shows it on the stored Activity, forwarding
 * SDK events to Flutter as "interstitialAd" calls. init must run first to store the Activity and
 * channel. loadInterstitialAd requests the ad, and onNativeExpressAdLoad keeps the first result,
 * registers this object for dislike and interaction callbacks, and starts rendering.
 * onRenderSuccess shows that ad. onAdDismiss reports the close and then drops both the ad and the
 * Activity, so another load needs a fresh init to supply an Activity.
 */
package net.seltezo.pangle_ad_flutter.interstitial;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PangleInterstitialManager implements TTAdNative.NativeExpressAdListener, TTAdDislike.DislikeInteractionCallback, TTNativeExpressAd.AdInteractionListener {

    /**
     * This single shared instance holds the state for one ad at a time, because ttNativeExpressAd
     * is overwritten on each load.
     */
    public static PangleInterstitialManager shared = new PangleInterstitialManager();
    //参照Activity
    private Activity activity;
    //穿山甲广告数据
    private TTAdNative adNativeAd;
    //flutter回调
    public MethodChannel channel;
    private TTNativeExpressAd ttNativeExpressAd;

    public void init(Activity activity, MethodChannel channel) {
        this.activity = activity;
        this.channel = channel;
        adNativeAd = TTAdSdk.getAdManager().createAdNative(activity);
    }

    /**
     * 插屏广告加载
     */
    public void loadInterstitialAd(String codeId,float width,float height) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width,height)
                .build();
        Log.e("ERROR", "加载插屏广告 loadInteractionExpressAd==========================================================================");
        // A new TTAdNative is built from the stored activity on every load, so activity must be
        // non-null here. That is not the case after onAdDismiss until init runs again.
        TTAdSdk.getAdManager().createAdNative(activity).loadInteractionExpressAd(adSlot,this);

    }


    //SDK回调方法
    private void invokeMethod(String ad, String message) {
        // The map carries the event name under onAdMethod and its detail under message, and is
        // sent on the channel set by init.
        Map<String, Object> map = new HashMap<>();
        map.put("onAdMethod", ad);
        map.put("message", message);
        Log.d("interstitialAd", "激励广告事件回调:" + ad + " Message:" + message);
        channel.invokeMethod("interstitialAd", map);
    }

    //屏蔽原因弹窗展示
    @Override
    public void onShow() {
        invokeMethod("onVisible", "");
    }

    @Override
    public void onSelected(int position, String value, boolean enforce) {
        // The message joins the three arguments with spaces, so position 2, value "x" and enforce
        // true give "2 x true".
        invokeMethod("onSelect", position + " " + value + " " + enforce);
        Log.d("插屏广告", "onSelected");
    }

    @Override
    public void onCancel() {
        invokeMethod("onCancel", "");
        Log.d("插屏广告", "onCancel");
    }

    //广告加载失败
    @Override
    public void onError(int code, String message) {
        invokeMethod("onFail", "error:" + message);
    }

    //广告加载成功
    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // A null or empty list sends nothing to Flutter, not even onFail.
        if(ads != null && !ads.isEmpty()){
            TTNativeExpressAd expressAd = ads.get(0);
            expressAd.setDislikeCallback(activity, this);
            expressAd.setExpressInteractionListener(this);
            //调用render方法开始渲染广告
            expressAd.render();
            //缓存对象，在渲染成功时调用showInteractionExpressAd
            ttNativeExpressAd = expressAd;
            invokeMethod("onLoad", "");
        }
    }

    //广告关闭
    @Override
    public void onAdDismiss() {
        invokeMethod("onClose", "");
        try {
            ttNativeExpressAd = null;
            // Clearing the Activity means the next load or show needs init to supply one again.
            activity = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //广告点击
    @Override
    public void onAdClicked(View view, int type) {
        invokeMethod("onClick", "");
    }

    //广告曝光
    @Override
    public void onAdShow(View view, int type) {
        invokeMethod("onShow", "");
    }

    //广告渲染失败
    @Override
    public void onRenderFail(View view, String msg, int code) {
        // Load failures and render failures both reach Flutter as onFail. They are told apart by
        // the "error:" or "onRenderFail:" prefix on the message.
        invokeMethod("onFail", "onRenderFail:" + msg);
    }

    //广告渲染成功
    @Override
    public void onRenderSuccess(View view, float width, float height) {
        // Flutter hears onSuccess before the ad is shown. The show uses the ad stored in
        // onNativeExpressAdLoad.
        invokeMethod("onSuccess", "");
        //返回view的宽高 单位 dp
        //在渲染成功回调时展示广告
        ttNativeExpressAd.showInteractionExpressAd(activity);
    }
}
