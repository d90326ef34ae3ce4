/*
 * Drives the ads.tencent plugin through ExampleHost as Dart would, checking the replies and the
 * event calls sent back. Each test gets a fresh host from its field initializer, so the plugins
 * attach before every test and events start empty. Tests call or embed first, then settle or
 * advance the main looper. That lets the SDK's posted work, dialogs and splash activities run
 * before the test asserts on events, started activities or shown dialogs.
 */
package cn.alreria.ads.tencent.ads_more_tencent_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.alreria.ads.tencent.ads_more_tencent_android.splash.SplashAdActivity;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.managers.status.SDKStatus;

import host.ExampleHost;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TencentPluginTest {
  private static final String CHANNEL = "ads.tencent";
  private final ExampleHost host = ExampleHost.start();

  /**
   * Clicks the first child of the latest dialog's content, which these tests treat as the shown
   * ad. It throws if no dialog has been shown.
   */
  private static void clickShownAd() {
    ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0).performClick();
  }

  @Test
  public void registerSetsTheGlobalSettingsAndInitsTheSdkWithTheAppContext() {
    // The key here is "appID", unlike the "appId" of the other plugins. The reply is the SDK
    // version.
    Object reply = host.call(CHANNEL, "register", Map.of("appID", "1101152570", "debug", true));

    assertEquals(SDKStatus.getSDKVersion(), reply);
    // Besides starting the SDK, register applies these global settings.
    assertEquals(999, GlobalSetting.getChannel());
    assertEquals(1, GlobalSetting.getPersonalizedState());
    assertFalse(GlobalSetting.isAgreePrivacyStrategy());
    assertFalse(GlobalSetting.isAgreeReadDeviceId());
    assertEquals("1101152570", GDTAdSdk.getAppId());
    assertSame(host.activity.getApplicationContext(), GDTAdSdk.getContext());
  }

  @Test
  public void getSdkVersionAndUnknownMethods() {
    assertEquals(SDKStatus.getSDKVersion(), host.call(CHANNEL, "getSDKVersion", null));
    // loadFeedAd has no handler case, so the reply is the notImplemented marker.
    assertEquals(ExampleHost.NOT_IMPLEMENTED, host.call(CHANNEL, "loadFeedAd", null));
  }

  @Test
  public void rewardAdLoadsShowsAndRewards() {
    // true only means the load started. settle runs the load so the ad shows, the click lands, and
    // advance then lets the video play on.
    assertEquals(true, host.call(CHANNEL, "loadRewardAd", Map.of("codeId", "6040")));
    host.settle();
    clickShownAd();
    host.advance(Duration.ofSeconds(5));

    // The exact list also shows that no onClose is sent within these five seconds.
    assertEquals(List.of("onLoad", "onShow", "onExpose", "onClick", "onReward", "onFinish"), host.onAdMethods(CHANNEL, "rewardAd"));
  }

  @Test
  public void interstitialKeepsIsFullScreenFromTheLastLoad() {
    // isFullScreen is remembered: the second load omits it and still gets a MATCH_PARENT width.
    // Only an explicit false returns to the 600 width.
    host.call(CHANNEL, "loadInterstitialAd", Map.of("codeId", "4080", "isFullScreen", true));
    host.settle();
    assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, ShadowDialog.getLatestDialog().getWindow().getAttributes().width);

    host.call(CHANNEL, "loadInterstitialAd", Map.of("codeId", "4080"));
    host.settle();
    assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, ShadowDialog.getLatestDialog().getWindow().getAttributes().width);

    assertEquals(true, host.call(CHANNEL, "loadInterstitialAd", Map.of("codeId", "4080", "isFullScreen", false)));
    host.settle();
    assertEquals(600, ShadowDialog.getLatestDialog().getWindow().getAttributes().width);
    clickShownAd();

    // One dialog is shown per load.
    assertEquals(3, ShadowDialog.getShownDialogs().size());
    // Each load sends onReady, onShow and onExpose, so 3 loads × 3 events fill indices 0 to 8.
    // Indices 6 to 8 belong to the third load, and index 9 is its click.
    assertEquals("onClick", host.onAdMethods(CHANNEL, "interactAd").get(9));
    assertEquals(List.of("onReady", "onShow", "onExpose"), host.onAdMethods(CHANNEL, "interactAd").subList(6, 9));
  }

  @Test
  public void splashActivityTakesFetchDelayAsNumberOrStringAndFinishesAfterDismissal() {
    // fetchDelay sent as the String "3000" and as the Integer 3000 both reach the activity as the
    // int extra 3000. Each load starts its own splash activity, so two are expected.
    host.call(CHANNEL, "loadSplashAd", Map.of("codeId", "9040", "fetchDelay", "3000"));
    assertEquals(true, host.call(CHANNEL, "loadSplashAd", Map.of("codeId", "9040", "fetchDelay", 3000)));
    host.settle();

    assertEquals(2, host.started.size());
    for (Activity splash : host.started) {
      assertTrue(splash instanceof SplashAdActivity);
      assertEquals(3000, splash.getIntent().getIntExtra("fetchDelay", 0));
      // The splash frame holds exactly one child.
      assertEquals(1, ((FrameLayout) splash.findViewById(R.id.SplashFrameLayout)).getChildCount());
      assertFalse(splash.isFinishing());
    }
    host.advance(Duration.ofSeconds(5));

    List<Object> events = host.onAdMethods(CHANNEL, "splashAd");
    for (String event : new String[] {"onLoad", "onShow", "onExpose", "onClose"}) {
      assertEquals(2, Collections.frequency(events, event));
    }
    // Ten ticks across the two splashes within five seconds.
    assertEquals(10, Collections.frequency(events, "onTick"));
    // get(3) is the fourth splashAd event in arrival order, and its time is the Long 5000.
    assertEquals(5000L, ((Map<?, ?>) host.arguments(CHANNEL, "splashAd").get(3)).get("time"));
    assertTrue(host.started.get(0).isFinishing() && host.started.get(1).isFinishing());
  }

  @Test
  public void bannerAndExpressViewsShowOnTheirOwnChannelsAndDispose() {
    // Each view reports on its own channel, named from an id that counts the views created so far:
    // bannerView gets id 0 and reports on "ads.tencent/bannerView_0", expressView gets id 1 and
    // reports on "ads.tencent/expressView_1".
    for (String type : new String[] {"bannerView", "expressView"}) {
      int id = host.view(CHANNEL + "/" + type, Map.of("codeId", "4080"));
      String channel = CHANNEL + "/" + type + "_" + id;
      host.settle();
      ViewGroup container = (ViewGroup) host.views.get(id).getView();
      // The ad view in the container, and the placeholder in the ad view.
      ((ViewGroup) container.getChildAt(0)).getChildAt(0).performClick();

      Map<?, ?> shown = (Map<?, ?>) host.arguments(channel, "onShow").get(0);
      assertTrue(shown.containsKey("width") && shown.containsKey("height"));
      assertEquals(1, host.arguments(channel, "onExpose").size());
      assertEquals(1, host.arguments(channel, "onClick").size());

      host.views.get(id).dispose();
      // dispose leaves the container empty.
      assertEquals(0, container.getChildCount());
    }
  }

  @Test
  public void splashViewShowsTicksAndCloses() {
    // The splash view sends onExposure rather than onExpose, and five ticks in five seconds.
    int id = host.view(CHANNEL + "/splashView", Map.of("codeId", "9040"));
    String channel = CHANNEL + "/splashView_" + id;
    host.advance(Duration.ofSeconds(5));

    assertEquals(1, host.arguments(channel, "onShow").size());
    assertEquals(1, host.arguments(channel, "onExposure").size());
    assertEquals(5, host.arguments(channel, "onTick").size());
    assertEquals(1, host.arguments(channel, "onClose").size());
  }

  @Test
  public void anEmptyCodeIdReachesDartAsOnFailWithTheSdkCodeAndMessage() {
    // One immutable map is shared by all six loads, so each kind of ad sees the same empty codeId.
    Map<String, Object> empty = Map.of("codeId", "", "fetchDelay", 0);
    for (String method : new String[] {"loadRewardAd", "loadInterstitialAd", "loadSplashAd"}) {
      host.call(CHANNEL, method, empty);
    }
    // These three views get ids 0 to 2, in order.
    int[] ids = {host.view(CHANNEL + "/bannerView", empty), host.view(CHANNEL + "/expressView", empty),
        host.view(CHANNEL + "/splashView", empty)};
    host.settle();

    for (String method : new String[] {"rewardAd", "interactAd"}) {
      assertFailure((Map<?, ?>) host.arguments(CHANNEL, method).get(0), "code");
    }
    // The splash screen sends the code under "acode".
    assertFailure((Map<?, ?>) host.arguments(CHANNEL, "splashAd").get(0), "acode");
    // The failed splash activity still finishes.
    assertTrue(host.started.get(0).isFinishing());
    String[] types = {"bannerView", "expressView", "splashView"};
    for (int i = 0; i < 3; i++) {
      assertFailure((Map<?, ?>) host.arguments(CHANNEL + "/" + types[i] + "_" + ids[i], "onFail").get(0), "code");
    }
  }

  private static void assertFailure(Map<?, ?> failure, String codeKey) {
    // The SDK's code and message for an empty code id must reach Dart unchanged.
    assertEquals(40001, failure.get(codeKey));
    assertEquals("code id is empty", failure.get("message"));
  }
}
