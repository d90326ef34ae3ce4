/*
 * Loads a reward video for Dart and plays it as soon as it has loaded. Each stage goes out as a
 * "rewardAd" call whose map names the stage under onAdMethod. init stores the activity and channel
 * and must run before loadAd. Each loadAd replaces the held RewardVideoAD, and this one listener
 * receives every load's callbacks.
 */
package cn.alreria.ads.tencent.ads_more_tencent_android.rewardvideo;

import android.app.Activity;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.GDTLogger;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

/**
 * 激励视频广告. Like InterstitialAd: one shared instance serves every load, shows the ad once it
 * has loaded, and sends every event as the one method "rewardAd", the "onAdMethod" entry naming it.
 */
public class RewardVideoAd implements RewardVideoADListener {

    /**
     * There is one instance per process, so a later init replaces the activity and channel used
     * for all later events.
     */
    public static RewardVideoAd shared = new RewardVideoAd();
    private Activity activity;
    private RewardVideoAD rewardVideoAD;
    private MethodChannel methodChannel;
    private String adType = "rewardAd";

    public void init(Activity activity, MethodChannel methodChannel) {
        this.activity = activity;
        this.methodChannel = methodChannel;
    }

    /**
     * init must have run first so activity and methodChannel are set; codeId is required.
     */
    public void loadAd(Map<String, Object> data) {
        String codeId = data.get("codeId").toString();
        rewardVideoAD = new RewardVideoAD(activity, codeId, this);
        rewardVideoAD.loadAD();
    }

    private void send(String onAdMethod) {
        Map datamap = new HashMap<>();
        datamap.put("onAdMethod", onAdMethod);
        methodChannel.invokeMethod(adType, datamap);
    }

    @Override
    public void onADLoad() {//广告加载完毕
        send("onLoad");
        // The ad is shown right after onLoad is reported, on the activity given to init; Dart
        // makes no separate show call.
        rewardVideoAD.showAD(activity);
    }

    @Override
    public void onVideoCached() {//视频素材下载完毕
        // This stage is only logged; Dart isn't told about it.
        GDTLogger.e("激励视频广告，视频素材下载完成");
    }

    @Override
    public void onADShow() {
        send("onShow");
    }

    @Override
    public void onADExpose() {
        send("onExpose");
    }

    @Override
    public void onReward(Map<String, Object> map) {
        // The SDK's reward map is dropped; Dart gets only the stage name.
        send("onReward");
    }

    @Override
    public void onADClick() {
        send("onClick");
    }

    @Override
    public void onVideoComplete() {
        send("onFinish");
    }

    @Override
    public void onADClose() {
        send("onClose");
    }

    @Override
    public void onError(AdError adError) {
        GDTLogger.e("激励视频广告加载失败  " + adError.getErrorCode() + adError.getErrorMsg());
        // Unlike send, this map also carries code and message. For an empty codeId the tests
        // expect {code: 40001, message: "code id is empty", onAdMethod: "onFail"}.
        Map datamap = new HashMap<>();
        datamap.put("code", adError.getErrorCode());
        datamap.put("message", adError.getErrorMsg());
        datamap.put("onAdMethod", "onFail");
        methodChannel.invokeMethod(adType, datamap);
    }
}
