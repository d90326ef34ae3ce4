/*
 * Connects a Flutter method channel named "ads.tencent" to the GDT ad SDK on Android. When
 * attached to the engine, it creates the shared static channel, keeps the application context and
 * registers three platform view factories for banner, express and splash views. When attached to
 * an activity, it hands that activity and the channel to the shared reward video and interstitial
 * singletons. Incoming calls are dispatched by method name: "register" initializes the SDK, the
 * load calls pass their argument maps to the singletons, and splash ads start a separate activity.
 * initManager reads the channel, so onAttachedToEngine must run before onAttachedToActivity.
 */
package cn.alreria.ads.tencent.ads_more_tencent_android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import cn.alreria.ads.tencent.ads_more_tencent_android.banner.TencentBannerAdViewFactory;
import cn.alreria.ads.tencent.ads_more_tencent_android.expressad.TencentExpressAdViewFactory;
import cn.alreria.ads.tencent.ads_more_tencent_android.interstitial.InterstitialAd;
import cn.alreria.ads.tencent.ads_more_tencent_android.rewardvideo.RewardVideoAd;
import cn.alreria.ads.tencent.ads_more_tencent_android.splash.SplashAdActivity;
import cn.alreria.ads.tencent.ads_more_tencent_android.splash.TencentSplashAdViewFactory;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.managers.status.SDKStatus;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformViewRegistry;

import java.util.Map;

public class AdsMoreTencentAndroidPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler,ActivityAware{

  private Activity mActivity;
  /**
   * Public and static, so one channel is shared by every plugin instance; each onAttachedToEngine
   * call replaces it.
   */
  public static MethodChannel channel;
  private Context applicationContext;
  /**
   * Both ad managers are process-wide singletons, so every plugin instance drives the same two
   * objects.
   */
  private RewardVideoAd rewardVideoAd = RewardVideoAd.shared;//激励视频广告
  private InterstitialAd interstitialAd = InterstitialAd.shared;//插屏广告

  /**
   * Rebinds both singletons on every attach and reattach, so after a configuration change they
   * show ads on the new activity instead of the old one.
   */
  void initManager() {
    rewardVideoAd.init(mActivity, channel);
    interstitialAd.init(mActivity, channel);
  }

  @Override
  public void onAttachedToActivity(@NonNull ActivityPluginBinding binding) {
    mActivity = binding.getActivity();
    initManager();
  }
  @Override
  public void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding binding) {
    mActivity = binding.getActivity();
    initManager();
  }
  @Override
  public void onDetachedFromActivity() {
    // Clears only the plugin's own reference; the singletons keep the activity they were last
    // given.
    mActivity = null;
  }
  @Override
  public void onDetachedFromActivityForConfigChanges() {

  }

  @Override
  public void onAttachedToEngine(@NonNull FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
    PlatformViewRegistry platformViewRegistry = flutterPluginBinding.getPlatformViewRegistry();
    BinaryMessenger binaryMessenger = flutterPluginBinding.getBinaryMessenger();

    // Dart code must use this exact channel name to reach onMethodCall.
    channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "ads.tencent");
    channel.setMethodCallHandler(this);
    applicationContext = flutterPluginBinding.getApplicationContext();
    /// banner 广告
    platformViewRegistry.registerViewFactory("ads.tencent/bannerView",new TencentBannerAdViewFactory(binaryMessenger));
    /// 模板 广告
    platformViewRegistry.registerViewFactory("ads.tencent/expressView", new TencentExpressAdViewFactory(binaryMessenger));
    /// 开屏 广告
    platformViewRegistry.registerViewFactory("ads.tencent/splashView", new TencentSplashAdViewFactory(binaryMessenger));
  }

  @Override
  public void onDetachedFromEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding) {
    channel.setMethodCallHandler(null);
  }

  @Override
  public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
    // Both arguments must be present: toString on a missing appID throws, and so does unboxing a
    // missing debug into the boolean. The reply is the SDK version string.
    if(call.method.equals("register")) {
      String appID = call.argument("appID").toString();
      boolean debug=call.argument("debug") ;

      // These global settings are applied before GDTAdSdk.init is called.
      GlobalSetting.setChannel(999);
      GlobalSetting.setPersonalizedState(1);
      GlobalSetting.setAgreePrivacyStrategy(false);
      GlobalSetting.setAgreeReadDeviceId(false);

      GDTAdSdk.init(applicationContext, appID);
      result.success(SDKStatus.getSDKVersion());
    }else if (call.method.equals("getSDKVersion")) {
      result.success(SDKStatus.getSDKVersion());
    }else if(call.method.equals("loadRewardAd")) {
      // Replying true only confirms the request. For interstitials, the outcome arrives later as
      // an "interactAd" call on this channel.
      rewardVideoAd.loadAd((Map<String,Object>)  call.arguments);
      result.success(true);
    }else if (call.method.equals("loadInterstitialAd")){
      interstitialAd.loadInterstitialAD((Map<String,Object>)  call.arguments);
      result.success(true);
    }else if (call.method.equals("loadSplashAd")){// 开屏广告
      // fetchDelay is parsed from its string form, so 3000 and "3000" both give the int 3000. A
      // missing key or a non-numeric value throws before any activity starts.
      Map<String,Object> data =  (Map<String,Object>) call.arguments;
      Intent intent = new Intent(mActivity, SplashAdActivity.class);
      intent.putExtra("codeId", data.get("codeId").toString());
      intent.putExtra("fetchDelay", Integer.parseInt(data.get("fetchDelay").toString()));
      // Needs an attached activity, because mActivity is null after onDetachedFromActivity.
      mActivity.startActivity(intent);
      result.success(true);
    }else {
      result.notImplemented();
    }
  }
}
