/*
 * Hosts a GDT unified banner inside a FrameLayout that Flutter embeds as a platform view. The
 * constructor reads codeId from the creation params, opens a per-view channel
 * "ads.tencent/bannerView_<id>", adds the banner sized from the screen width and starts loading at
 * once. SDK listener callbacks are sent to Dart on that channel as onShow, onFail, onExpose,
 * onClose and onClick. dispose destroys the banner and empties the container.
 */
package cn.alreria.ads.tencent.ads_more_tencent_android.banner;

import android.app.Activity;
import android.graphics.Point;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.GDTLogger;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

import java.util.HashMap;
import java.util.Map;

/**
 * banner广告
 */
public class TencentBannerAdView implements PlatformView, MethodChannel.MethodCallHandler, UnifiedBannerADListener {

    /**
     * Used as a log tag name; the log call in this class does not pass it.
     */
    final static String TAG = "BannerAdView";
    private FrameLayout mContainer ;
    private MethodChannel methodChannel;
    private String codeId;

    /**
     * Width is the screen width minus 16 pixels, and height is that width divided by 6.4 and
     * rounded. On a 1080-pixel-wide screen this gives 1064 by 166, because 1064 / 6.4 = 166.25.
     */
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams(Activity activity) {
        Point screenSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        return new FrameLayout.LayoutParams(screenSize.x-16, Math.round((screenSize.x-16) / 6.40f));
    }

    private UnifiedBannerView unifiedBannerView;

    public TencentBannerAdView(Activity activity, BinaryMessenger messenger, int id, Object params) {
         // params must be a map that holds codeId; a missing key throws here, before any view
         // exists.
         codeId = ((Map<String, Object>)  params).get("codeId").toString();

        mContainer = new FrameLayout(activity);
        //创建 MethodChannel，channelName 需要唯一
        methodChannel = new MethodChannel(messenger, "ads.tencent/bannerView_" + id);

        if (unifiedBannerView != null) {
            mContainer.removeView(unifiedBannerView);
            unifiedBannerView.destroy();
        }
        // This view is passed as the listener, so load results come back through the callbacks
        // below.
        unifiedBannerView = new UnifiedBannerView( activity, codeId, this);
        unifiedBannerView.setDownConfirmPolicy(DownAPPConfirmPolicy.Default);

        // 将广告添加到容器
        mContainer.addView(unifiedBannerView,getUnifiedBannerLayoutParams(activity));

        /* 发起广告请求，收到广告数据后会展示数据   */
        unifiedBannerView.loadAD();
    }


    @Override
    public View getView() {
        return mContainer;
    }

    @Override
    public void dispose() {
        unifiedBannerView.destroy();
        unifiedBannerView = null;
        mContainer.removeAllViews();
    }

    /**
     * Nothing is handled here, and no handler is set on methodChannel, which only carries outgoing
     * events.
     */
    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {

    }


    @Override
    public void onADReceive() {
        // Sends the size, in pixels, that the banner view has at the moment the ad is received.
        final int height = unifiedBannerView.getHeight();
        final  int width = unifiedBannerView.getWidth();

        Map datamap = new HashMap<>();
        datamap.put("width", width);
        datamap.put("height",height);

        methodChannel.invokeMethod("onShow",datamap);
    }
    @Override
    public void onNoAD(AdError adError) {
        GDTLogger.e("Banner广告加载失败  " + adError.getErrorCode() +  adError.getErrorMsg());
        // The failure payload carries the SDK error code and message under the keys code and
        // message.
        Map datamap = new HashMap<>();
        datamap.put("code", adError.getErrorCode());
        datamap.put("message",adError.getErrorMsg());

        methodChannel.invokeMethod("onFail",datamap);
    }
    @Override
    public void onADExposure() {
        // Event-only callbacks still send a map, so the Dart side always receives a map argument.
        Map datamap = new HashMap<>();
        methodChannel.invokeMethod("onExpose",datamap);
    }
    @Override
    public void onADClosed() {
        Map datamap = new HashMap<>();
        methodChannel.invokeMethod("onClose",datamap);
    }
    @Override
    public void onADClicked() {
        Map datamap = new HashMap<>();
        methodChannel.invokeMethod("onClick",datamap);
    }
    @Override
    public void onADLeftApplication() {
    }

    @Override
    public void onFlutterViewAttached(@NonNull View flutterView) {

    }

    @Override
    public void onFlutterViewDetached() {

    }

}
