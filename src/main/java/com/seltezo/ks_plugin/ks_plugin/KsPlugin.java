/*
 * Connects Dart to the ad SDK over one method channel and registers a factory for entry platform
 * views. "init" starts the SDK with the engine's application context and settings taken from a
 * Dart map, and returns whether the start succeeded. "openFeedPage" needs an attached Activity and
 * launches KsFeedActivity with a long "codeId" extra. The ActivityAware callbacks keep the
 * activity field and the factory's Activity in step, setting both on attach and clearing both on
 * detach.
 */
package com.seltezo.ks_plugin.ks_plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Build;

import androidx.annotation.NonNull;

import com.seltezo.ks_plugin.ks_plugin.activity.KsFeedActivity;
import com.seltezo.ks_plugin.ks_plugin.factory.KsEntryFactory;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsCustomController;
import com.kwad.sdk.api.SdkConfig;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel.Result;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Flutter plugin entry point. It answers calls on the "net.seltezo.ks_plugin/ks_plugin" channel,
 * registers the entry platform view, and tracks the current Activity so calls can launch screens.
 */
public class KsPlugin implements FlutterPlugin, MethodCallHandler, ActivityAware{
  /**
   * Created in onAttachedToEngine; its handler is cleared again in onDetachedFromEngine.
   */
  private MethodChannel channel;
  /**
   * Flutter attaches the engine before any Activity, so this is set before the activity callbacks
   * below forward to it.
   */
  private KsEntryFactory ksEntryFactory;
  /**
   * Null until an Activity attaches and again after each detach; openFeedPage checks it before
   * building an Intent.
   */
  private Activity activity=null;
  private Context applicationContext;

  @Override
  public void onAttachedToEngine(@NonNull FlutterPluginBinding flutterPluginBinding) {
    channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "net.seltezo.ks_plugin/ks_plugin");
    channel.setMethodCallHandler(this);
    applicationContext = flutterPluginBinding.getApplicationContext();
    // The messenger is handed to the factory; KsEntryView opens its own per-view channel from a
    // messenger.
    ksEntryFactory = new KsEntryFactory( flutterPluginBinding.getBinaryMessenger());
    flutterPluginBinding.getPlatformViewRegistry().registerViewFactory("net.seltezo.ks_plugin/ks_entry_view",ksEntryFactory);
  }

  @Override
  public void onMethodCall( MethodCall call,  Result result) {
    if (call.method.equals("getPlatformVersion")) {
      result.success("Android " + android.os.Build.VERSION.RELEASE);
    }
    else if(call.method.equals("init")){
      Map params = (Map)call.arguments;
      // The SDK is started with the application context from the engine binding, so "init"
      // works whether or not an Activity is attached.
      boolean isSuccess = init(applicationContext,params);
      result.success(isSuccess);
    }
    else if(call.method.equals("openFeedPage")){
      if(activity != null){
        Map params = (Map)call.arguments;
        // Going through toString accepts an Integer or a Long from Dart; for example 90009 becomes
        // "90009" and then 90009L. A missing key throws NullPointerException, and non-numeric text
        // throws NumberFormatException.
        long codeId = Long.parseLong(params.get("codeId").toString());
        Intent intent = new Intent(activity, KsFeedActivity.class);
        intent.putExtra("codeId", codeId);
        // The reply is sent before the Activity starts, so Dart gets "" as soon as the Intent is
        // built.
        result.success("");
        activity.startActivity(intent);
      }
    }
    else if(call.method.equals("openFeedPage")){
      if(activity != null){
        Map params = (Map)call.arguments;
        long codeId = Long.parseLong(params.get("codeId").toString());
        Intent intent = new Intent(activity, KsFeedActivity.class);
        intent.putExtra("codeId", codeId);
        result.success("");
        activity.startActivity(intent);
      }
    }
    else {
      result.notImplemented();
    }
  }

  /**
   * Reads four keys from the Dart map and returns the boolean from KsAdSDK.init. Missing "appId"
   * or "appName" throws at toString. "enableDebug" and "showNotification" must be Booleans, and a
   * missing one throws on unboxing.
   */
  private boolean init(Context context,Map params){
    // Answers the SDK's permission questions: every can* method returns true, the identifier
    // getters return empty strings, getLocation returns null and the package list is empty.
    KsCustomController controller = new KsCustomController() {
      @Override
      public boolean canReadLocation() {
        return true;
      }
      @Override
      public boolean canUsePhoneState() {
        return true;
      }
      @Override
      public String getImei() {
        return "";
      }
      @Override
      public String getOaid() {
        return "";
      }
      @Override
      public boolean canReadInstalledPackages() {
        return true;
      }
      @Override
      public boolean canUseNetworkState() {
        return true;
      }
      @Override
      public String getMacAddress() {
        return "";
      }
      @Override
      public boolean canUseStoragePermission() {
        return true;
      }
      @Override
      public String getAndroidId() {
        return "";
      }
      @Override
      public String[] getImeis() {
        // Two entries are returned, both empty.
        return new String[]{"",""};
      }
      @Override
      public Location getLocation() {
        return null;
      }
      @Override
      public List<String> getInstalledPackages() {
        return new ArrayList<String>();
      }
    };

    String appId= params.get("appId").toString();
    String appName = params.get("appName").toString();
    boolean isDebug = (boolean)params.get("enableDebug");
    boolean isShowNotification = (boolean)params.get("showNotification");
    return KsAdSDK.init(
            context,
            new SdkConfig.Builder()
                    .appId(appId)
                    .appName(appName)
                    .showNotification(isShowNotification) // 是否展示下载通知
                    .debug(isDebug) // 是否开启sdk debug日志
                    .customController(controller)
                    .build()
    );
  }

  @Override
  public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
    // Only the channel is released here; the activity field and the factory are handled by the
    // activity callbacks.
    channel.setMethodCallHandler(null);
  }

  @Override
  public void onAttachedToActivity(@NonNull ActivityPluginBinding binding) {
    // The same Activity goes to the factory so both use the current screen.
    activity = binding.getActivity();
    ksEntryFactory.attachActivity(activity);
  }

  @Override
  public void onDetachedFromActivityForConfigChanges() {
    // Cleared during a configuration change; onReattachedToActivityForConfigChanges sets it again.
    ksEntryFactory.detachActivity();
    activity = null;
  }

  @Override
  public void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding binding) {
    activity = binding.getActivity();
    ksEntryFactory.attachActivity(activity);
  }

  @Override
  public void onDetachedFromActivity() {
    // After this, openFeedPage sends no reply until an Activity attaches again.
    ksEntryFactory.detachActivity();
    activity = null;
  }
}
