/*
 * Routes Dart's calls on the "pangle_ad_flutter" channel to the SDK and to four process-wide
 * managers. Engine attach creates the channel and publishes it through PangleAdManager.shared.
 * Each activity attach or reattach hands the activity, and the channel, to the splash, reward,
 * full-screen and interstitial managers. Every load replies true as soon as it is handed off, so
 * the reply never says whether an ad loaded. Load results reach Dart later as calls from the
 * managers.
 */
package net.seltezo.pangle_ad_flutter;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import net.seltezo.pangle_ad_flutter.full_screen.PangleFullScreenAdManager;
import net.seltezo.pangle_ad_flutter.interstitial.PangleInterstitialManager;
import net.seltezo.pangle_ad_flutter.reward.PangleRewardVideoManager;
import net.seltezo.pangle_ad_flutter.splash.PangleSplashManager;

/**
 * Flutter side of the Pangle ads plugin: handles calls on the "pangle_ad_flutter" channel and hands
 * each load to its manager. Ad events come back on the same channel.
 */
public class PangleAdFlutterPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {

  private MethodChannel channel;
  /**
   * Kept for TTAdSdk.init, which runs on "register" and not at attach.
   */
  private Context applicationContext;

  /**
   * Relies on channel being set already, since Flutter attaches the engine before the activity.
   */
  private void initManager(Activity activity) {
    // The splash manager gets only the activity; it sends through PangleAdManager.shared.channel
    // instead.
    PangleSplashManager.shared.init(activity);
    PangleRewardVideoManager.shared.init(activity, channel);
    PangleFullScreenAdManager.shared.init(activity, channel);
    PangleInterstitialManager.shared.init(activity, channel);
  }

  @Override
  public void onAttachedToEngine(@NonNull FlutterPluginBinding flutterPluginBinding) {
    channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "pangle_ad_flutter");
    channel.setMethodCallHandler(this);
    // Set before any activity attaches, so the splash manager has a channel to send through.
    PangleAdManager.shared.channel = channel;
    applicationContext = flutterPluginBinding.getApplicationContext();
  }

  @Override
  public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
    // Only the handler is cleared. channel and PangleAdManager.shared.channel keep their values.
    channel.setMethodCallHandler(null);
  }

  @Override
  public void onAttachedToActivity(@NonNull ActivityPluginBinding binding) {
    initManager(binding.getActivity());
  }

  @Override
  public void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding binding) {
    initManager(binding.getActivity());
  }

  @Override
  public void onDetachedFromActivityForConfigChanges() {
  }

  /**
   * Nothing is cleared on detach, so the managers keep the last activity they were given.
   */
  @Override
  public void onDetachedFromActivity() {
  }

  @Override
  public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
    // appId and codeId are required, as numbers or strings; each manager takes them as strings.
    switch (call.method) {
      case "register":
        // debug is passed without conversion, so Dart must send a boolean. A missing appId or
        // codeId throws before any reply is given.
        TTAdSdk.init(applicationContext, new TTAdConfig.Builder()
                .appId(call.argument("appId").toString())
                .debug(call.argument("debug"))
                .build());
        result.success(true);
        break;
      case "loadSplashAd":
        PangleSplashManager.shared.loadExpressSplashAd(call.argument("codeId").toString(),
                floatArgument(call, "width"), floatArgument(call, "height"), call.argument("timeout"));
        result.success(true);
        break;
      case "loadRewardAd":
        PangleRewardVideoManager.shared.loadRewardedVideoAd(call.argument("codeId").toString(),
                call.argument("userId"), call.argument("extra"));
        result.success(true);
        break;
      case "loadInterstitialAd":
        PangleInterstitialManager.shared.loadInterstitialAd(call.argument("codeId").toString(),
                floatArgument(call, "width"), floatArgument(call, "height"));
        result.success(true);
        break;
      case "loadFullScreenVideoAd":
        // Unlike splash and interstitial, the full-screen sizes and isPortrait are passed
        // unconverted.
        PangleFullScreenAdManager.shared.loadExpressFullscreenVideoAd(call.argument("codeId").toString(),
                call.argument("width"), call.argument("height"), call.argument("isPortrait"));
        result.success(true);
        break;
      default:
        result.notImplemented();
    }
  }

  /** The splash and interstitial sizes, as Dart doubles or ints, as the floats their managers take. */
  private static float floatArgument(MethodCall call, String key) {
    // Casting to Number accepts both Integer and Double, so 300 becomes 300.0f and 1.5 becomes
    // 1.5f. A missing key throws NullPointerException and a String throws ClassCastException.
    return ((Number) call.argument(key)).floatValue();
  }
}
