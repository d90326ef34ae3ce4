/*
 * Loads a rewarded video through the ad SDK and shows it once the video is cached, forwarding
 * events to Flutter as "rewardAd" calls. init supplies the Activity, channel and TTAdNative that
 * loadRewardedVideoAd relies on. onRewardVideoAdLoad keeps the ad and reports onLoad. Whichever
 * cached callback finds that stored ad first shows it and clears the field, so a second cached
 * callback for the same ad only logs. Playback, skip, close and reward verification are each
 * reported as separate events.
 */
package net.seltezo.pangle_ad_flutter.reward;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class PangleRewardVideoManager implements TTAdNative.RewardVideoAdListener, TTRewardVideoAd.RewardAdInteractionListener {

    /**
     * All callbacks share this instance's ttRewardVideoAd field, which links the load callback to
     * the cached callbacks.
     */
    public static PangleRewardVideoManager shared = new PangleRewardVideoManager();
    //参照Activity
    private Activity activity;
    //穿山甲广告数据
    private TTAdNative adNativeAd;
    //添加一个类成员变量接收加载的视频广告对象
    private TTRewardVideoAd ttRewardVideoAd;
    //flutter回调
    public MethodChannel channel;

    public void init(Activity activity, MethodChannel channel) {
        this.activity = activity;
        this.channel = channel;
        adNativeAd = TTAdSdk.getAdManager().createAdNative(activity);
    }

    //SDK回调方法
    private void invokeMethod(String ad, String message) {
        // The map holds the event name and message, and is sent on the channel from init under the
        // name "rewardAd".
        Map<String, Object> map = new HashMap<>();
        map.put("onAdMethod", ad);
        map.put("message", message);
        Log.d("RewardAd", "激励广告事件回调:" + ad + " Message:" + message);
        channel.invokeMethod("rewardAd", map);
    }


    /**
     * 加载穿山甲激励广告
     */
    public void loadRewardedVideoAd(String adId, String userId, String extra) {
        Log.e("ERROR", "加载激励广告 loadRewardVideoAd==========================================================================");
        // The expected size is fixed at 500 by 500 and the orientation at vertical, whatever the
        // caller wants. Only the ad id, user id and extra data come from the caller.
        AdSlot adSlot = new AdSlot.Builder()
                // 广告位ID
                .setCodeId(adId)
                // 模板广告期望尺寸
                .setExpressViewAcceptedSize(500, 500)
                // 用户id
                .setUserID(userId)
                // 透传给广告方的额外信息
                .setMediaExtra(extra)
                //设置期望视频播放的方向
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        // 调用load方法请求激励广告
        adNativeAd.loadRewardVideoAd(adSlot, this);
    }

    //请求广告失败
    @Override
    public void onError(int code, String message) {
        invokeMethod("onFail", "error:" + message);
    }

    //激励广告加载成功
    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        // The ad is stored here but not shown. Showing waits for a cached callback, which needs
        // this field to be non-null.
        ttRewardVideoAd = ad;
        ttRewardVideoAd.setRewardAdInteractionListener(this);
        invokeMethod("onLoad", "");
    }

    //视频加载完毕
    @Override
    public void onRewardVideoCached() {
        // The field is null if no ad has loaded or one of the cached callbacks has already shown
        // it. In that case the code only logs, and Flutter is not told.
        if (ttRewardVideoAd != null) {
            //以自定义场景展示广告，展示后清空缓存对象
            ttRewardVideoAd.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "tide_30");
            ttRewardVideoAd = null;
        } else {
            Log.e("RewardAD", "请先加载视频！");
        }
    }

    //视频video加载完毕
    @Override
    public void onRewardVideoCached(TTRewardVideoAd ad) {
        // The field is cleared before showing, so if the other cached overload runs later it finds
        // null and does not show the ad a second time.
        if (ttRewardVideoAd != null && ad != null) {
            ttRewardVideoAd = null;
            ad.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "tide_30");
        } else {
            Log.e("RewardAD", "请先加载视频！");
        }
    }

    // 视频播放页面点击下载条(仅网页\下载类广告)
    @Override
    public void onAdVideoBarClick() {
        invokeMethod("onVideoBarClick", "");
    }

    // 关闭广告
    @Override
    public void onAdClose() {
        invokeMethod("onClose", "");
    }

    //视频播放完毕
    @Override
    public void onVideoComplete() {
        invokeMethod("onFinish", "");
    }

    //视频播放失败
    @Override
    public void onVideoError() {
        // Playback errors share the onFail event with load and verify failures, and are told apart
        // only by the message text.
        invokeMethod("onFail", "onVideoError视频广告播放错误");
    }

    //激励视频奖励回调
    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
        Log.d("RewardAd", "激励视频：onRewardVerify----->" + "rewardVerify" + rewardVerify + " rewardAmount:" + rewardAmount + "rewardName:" + rewardName + "code:" + errorCode + "msg:" + errorMsg);
        // The amount and name are only logged. Flutter gets onVerify with an empty message when
        // the reward is verified, and onFail with the error code and text when it is not.
        if (rewardVerify) {
            invokeMethod("onVerify", "");
        } else {
            // The code and text are joined with no separator, so code 1 with message "x" sends
            // "onRewardVerify:1x".
            invokeMethod("onFail", "onRewardVerify:" + errorCode + errorMsg);
        }
    }

    //视频跳过
    @Override
    public void onSkippedVideo() {
        invokeMethod("onSkip", "");
    }

    //视频显示
    @Override
    public void onAdShow() {
        // Showing is reported to Flutter as onVisible, not onAdShow.
        invokeMethod("onVisible", "");
    }

}
