/*
 * Embeds a splash ad as a Flutter platform view and starts fetching it as soon as the view is
 * constructed. The constructor opens a per-view method channel, builds a full-size FrameLayout as
 * the view's content and loads the ad into it using the codeId from the creation params. Acting as
 * the SDK listener, the class turns ad events into channel calls named after the event, carrying
 * code and message values. dispose clears the frame and detaches the channel handler.
 */
package cn.alreria.ads.tencent.ads_more_tencent_android.splash;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.GDTLogger;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

import java.util.HashMap;
import java.util.Map;

/*
  开屏
 */
public class TencentSplashAdView  implements PlatformView, MethodChannel.MethodCallHandler, SplashADListener {
    private MethodChannel methodChannel;
    private FrameLayout container;
    private SplashAD splashAD;


    public TencentSplashAdView(Context context, BinaryMessenger binaryMessenger, int id, Object params) {
        // The view id in the channel name gives each embedded splash its own channel, so events
        // from two views never mix.
        methodChannel = new MethodChannel(binaryMessenger, "ads.tencent/splashView_" + id);
        methodChannel.setMethodCallHandler(this);
        container = new FrameLayout(context);
        container.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        Map<String, Object> paramsMap = (Map<String, Object>) params;

        // params must be a Map holding codeId; a missing key makes toString throw
        // NullPointerException.
        String codeId = paramsMap.get("codeId").toString();
        if (splashAD != null) {
            container.removeAllViews();
        }
        // The fetch delay is fixed at 5000 here and is not taken from params.
        splashAD = new SplashAD(context, codeId, this, 5000);
        splashAD.fetchAndShowIn(container);

    }

    @Override
    public View getView() {
        return container;
    }


    @Override
    public void dispose() {
        container.removeAllViews();
        methodChannel.setMethodCallHandler(null);
    }

    @Override
    public void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {

    }


    private void invokeAction(String action) {
        // Events without an error report code 0 and an empty message, so Dart always receives both
        // keys.
        invokeAction(action, 0, "");
    }

    private void invokeAction(String action, int code, String msg) {
        Map<String, Object> messageValue = new HashMap<>();
        messageValue.put("code", code);
        messageValue.put("message", msg);


        methodChannel.invokeMethod(action, messageValue);

    }

    @Override
    public void onADDismissed() {
        invokeAction("onClose");
    }


    @Override
    public void onNoAD(AdError adError) {
        GDTLogger.e("开屏加载错误：" + adError.getErrorMsg());
        // This is the only event that passes the SDK's own code and text in place of the 0 and
        // empty defaults.
        invokeAction("onFail", adError.getErrorCode(), adError.getErrorMsg());

    }

    @Override
    public void onADPresent() {
        invokeAction("onShow");
    }

    @Override
    public void onADClicked() {
        invokeAction("onClick");
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        GDTLogger.e("开屏加载========：" + millisUntilFinished);
        Map<String, Object> messageValue = new HashMap<>();
        messageValue.put("code", 0);
        // Tick builds its own map, carrying the remaining milliseconds under time and no message
        // key.
        messageValue.put("time", millisUntilFinished);
        methodChannel.invokeMethod("onTick", messageValue);
    }

    @Override
    public void onADExposure() {
        invokeAction("onExposure");
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
        // Load success is only logged and nothing is sent to Dart, so Dart learns of a loaded ad
        // only through later events such as onShow.
        GDTLogger.e("开屏加载成功。。。。");
    }
}
