/*
 * Shows a full-screen splash ad in its own activity and forwards each ad lifecycle event to Dart.
 * onCreate inflates the layout, reads the placement id and fetch delay from the launching intent,
 * then builds a SplashAD whose anonymous listener relays load, show, exposure, click, tick, close
 * and failure over the plugin's shared static channel. Every event is sent as a call named by
 * adType, with a map whose onAdMethod entry names the event. Only close and failure end the
 * activity; the other events leave it open.
 */
package cn.alreria.ads.tencent.ads_more_tencent_android.splash;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import cn.alreria.ads.tencent.ads_more_tencent_android.AdsMoreTencentAndroidPlugin;
import cn.alreria.ads.tencent.ads_more_tencent_android.R;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.GDTLogger;

import java.util.HashMap;
import java.util.Map;

public class SplashAdActivity extends FragmentActivity{
    private SplashAD splashAD;
    // 拉取超时时间
    private int fetchDelay = 5;
    /**
     * Method name for every channel call from this activity, so Dart tells splash events apart by
     * the onAdMethod entry rather than by the call name.
     */
    private String adType = "splashAd";
    /**
     * Placement id, filled from the intent extra of the same name before the ad is built.
     */
    private String codeId;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash_ad);
        // 获取广告参数
        getADParams();
        //广告布局
        FrameLayout container = this.findViewById(R.id.SplashFrameLayout);

            /**
             * 拉取广告代码
             * 设置广告监听器
             * 拉取广告，展示广告
             */
            splashAD = new SplashAD(this, codeId, new SplashADListener() {
                @Override
                public void onADDismissed() {
                    //回调广告被关闭
                    GDTLogger.e("=======onADDismissed");
                    Map<String, Object> hashMap = new HashMap<>();
                    hashMap.put("onAdMethod", "onClose");
                    // Uses the static channel on AdsMoreTencentAndroidPlugin, so that field must
                    // already hold a channel when any ad event fires, or this call throws
                    // NullPointerException.
                    AdsMoreTencentAndroidPlugin.channel.invokeMethod(adType, hashMap);
                    // Dismissal finishes this activity after onClose has been sent, and a failed
                    // load after onFail.
                    finish();
                }
                @Override
                public void onNoAD(AdError adError) {
                    GDTLogger.e(  "开屏广告加载失败  " + adError.getErrorCode() + adError.getErrorMsg());
                    Map<String, Object> hashMap = new HashMap<>();
                    hashMap.put("onAdMethod", "onFail");
                    // Error code and text travel with the failure so Dart can report why loading
                    // failed; the code goes under the key acode.
                    hashMap.put("acode", adError.getErrorCode());
                    hashMap.put("message", adError.getErrorMsg());
                    AdsMoreTencentAndroidPlugin.channel.invokeMethod(adType, hashMap);
                    finish();
                }
                @Override
                public void onADPresent() {
                    // 回调广告展示
                    GDTLogger.e("广告显示");
                    Map<String, Object> hashMap = new HashMap<>();
                    hashMap.put("onAdMethod", "onShow");
                    AdsMoreTencentAndroidPlugin.channel.invokeMethod(adType, hashMap);
                }
                @Override
                public void onADClicked() {
                    //回调广告被点击
                    GDTLogger.e("广告点击");
                    Map<String, Object> hashMap = new HashMap<>();
                    hashMap.put("onAdMethod", "onClick");
                    AdsMoreTencentAndroidPlugin.channel.invokeMethod(adType, hashMap);
                }
                @Override
                public void onADTick(long millisUntilFinished) {
                    GDTLogger.e("广告Tick" + millisUntilFinished);
                    Map<String, Object> hashMap = new HashMap<>();
                    // Remaining time in milliseconds, sent on every tick so Dart can track the
                    // countdown.
                    hashMap.put("time", millisUntilFinished);
                    hashMap.put("onAdMethod", "onTick");
                    AdsMoreTencentAndroidPlugin.channel.invokeMethod(adType, hashMap);
                }
                @Override
                public void onADExposure() {
                    //回调广告曝光
                 GDTLogger.e("广告关闭");
                 Map<String, Object> hashMap = new HashMap<>();
                 hashMap.put("onAdMethod", "onExpose");
                 AdsMoreTencentAndroidPlugin.channel.invokeMethod(adType, hashMap);
                }
                @Override
                public void onADLoaded(long expireTimestamp) {
                    //回调广告加载
                 GDTLogger.e("广告加载");
                 // expireTimestamp is not forwarded; Dart only learns that loading finished.
                 Map<String, Object> hashMap = new HashMap<>();
                 hashMap.put("onAdMethod", "onLoad");
                 AdsMoreTencentAndroidPlugin.channel.invokeMethod(adType, hashMap);
                }
            }, fetchDelay);
            // Starts loading and renders into the layout's frame; codeId and fetchDelay must
            // already be read, which is why getADParams runs before the SplashAD is constructed.
            splashAD.fetchAndShowIn(container);
    }
    /**
     * 获取广告参数
     */
    public void getADParams(){
        Intent intent = getIntent();
        codeId = intent.getStringExtra("codeId");
        // Overwrites the field default of 5: with no fetchDelay extra in the intent the value
        // becomes 0, and that 0 is what SplashAD receives.
        fetchDelay = intent.getIntExtra("fetchDelay", 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
