/*
 * Runs the plugin's method channel inside an ExampleHost under Robolectric and checks which ad
 * events reach the Dart side for each kind of ad. The ad SDK classes answer every load through
 * Placeholder.later on the main looper. So each test makes a call, then lets the posted work run
 * with settle or advance, and only then reads the recorded onAdMethod names or arguments for an
 * event channel such as "splashAd". The reward and interstitial managers are reached through their
 * static shared instances, which the tests also call directly.
 */
package net.seltezo.pangle_ad_flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdSdk;

import host.ExampleHost;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.seltezo.pangle_ad_flutter.databinding.ActivityNativeExpressBannerBinding;
import net.seltezo.pangle_ad_flutter.databinding.ActivityPangleSplashAdBinding;
import net.seltezo.pangle_ad_flutter.interstitial.PangleInterstitialManager;
import net.seltezo.pangle_ad_flutter.reward.PangleRewardVideoManager;
import net.seltezo.pangle_ad_flutter.splash.PangleSplashAdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PanglePluginTest {
  private static final String CHANNEL = "pangle_ad_flutter";
  /**
   * JUnit builds a new test object for each test method, so every test gets its own host.
   */
  private final ExampleHost host = ExampleHost.start();

  /**
   * The tests expect the splash activity to be the last activity the host recorded as started.
   */
  private Activity loadSplash(int timeout) {
    assertEquals(true, host.call(CHANNEL, "loadSplashAd",
        Map.of("codeId", "887382967", "width", 1080.0, "height", 1920, "timeout", timeout)));
    // The load is answered on the main looper, so nothing has happened until the host settles.
    host.settle();
    return host.started.get(host.started.size() - 1);
  }

  @Test
  public void registerInitsTheSdkAndUnknownMethodsAreNotImplemented() {
    // TTAdSdk.init reports success only when the app id is non-empty, so a non-empty "appId" is
    // what makes the next assertion pass.
    assertEquals(true, host.call(CHANNEL, "register", Map.of("appId", "5001121", "debug", true)));
    assertTrue(TTAdSdk.isInitSuccess());
    // loadBannerAd has no handler on this channel, so the host returns NOT_IMPLEMENTED.
    assertEquals(ExampleHost.NOT_IMPLEMENTED, host.call(CHANNEL, "loadBannerAd", null));
  }

  @Test
  public void splashWithNoTimeoutWaitsFiveSecondsShowsTheAdAndSkipFinishesIt() {
    // The shown loadSplashAd gives onTimeout for any timeout of 0 or less. The expected onShow
    // therefore requires the plugin to pass a positive timeout in place of 0.
    Activity splash = loadSplash(0);

    assertTrue(splash instanceof PangleSplashAdActivity);
    // The TTSplashAd view is the frame's first child, and its own first child is the Skip button.
    // Clicking the view reports onClick, and clicking the button reports onSkip.
    FrameLayout frame = splash.findViewById(R.id.SplashFrameLayout);
    ViewGroup ad = (ViewGroup) frame.getChildAt(0);
    ad.performClick();
    ad.getChildAt(0).performClick();

    // onShow comes from the view being attached to the window. Skip marks the ad as over, so the
    // five-second timer started on attach cannot add a later event.
    assertEquals(List.of("onShow", "onClick", "onSkip"), host.onAdMethods(CHANNEL, "splashAd"));
    assertTrue(splash.isFinishing());
  }

  @Test
  public void splashTimeOverClosesAndFinishes() {
    Activity splash = loadSplash(3);
    // Timeout 3 is positive, so the ad loads. Advancing 5 s fires the SHOW_MS timer, which ends
    // the ad with onAdTimeOver, and the plugin reports that as onClose.
    host.advance(Duration.ofSeconds(5));

    assertEquals(List.of("onShow", "onClose"), host.onAdMethods(CHANNEL, "splashAd"));
    assertTrue(splash.isFinishing());
  }

  @Test
  public void rewardVideoIsShownOnceWhenCachedAndAFailedVerifyIsOnFail() {
    assertEquals(true, host.call(CHANNEL, "loadRewardAd", Map.of("codeId", "945122969", "userId", "u1", "extra", "")));
    host.settle();
    // The SDK has already reported the cached video twice during settle. This third report must
    // not show the video again, and the single dialog checked below proves that.
    PangleRewardVideoManager.shared.onRewardVideoCached();
    // After SHOW_MS the video completes and then verifies with true, which gives onFinish followed
    // by onVerify.
    host.advance(Duration.ofSeconds(5));

    assertEquals(1, ShadowDialog.getShownDialogs().size());
    assertEquals(List.of("onLoad", "onVisible", "onFinish", "onVerify"), host.onAdMethods(CHANNEL, "rewardAd"));
    // A verify that fails (false, with code 40002) must arrive as onFail, the fifth event at index
    // 4.
    PangleRewardVideoManager.shared.onRewardVerify(false, 0, "", 40002, "not verified");
    assertEquals("onFail", host.onAdMethods(CHANNEL, "rewardAd").get(4));
  }

  @Test
  public void interstitialIsShownAfterRenderSuccessAndAnEmptyListSendsNothing() {
    assertEquals(true, host.call(CHANNEL, "loadInterstitialAd", Map.of("codeId", "945122970", "width", 300.0, "height", 450.0)));
    host.settle();

    // Loading gives onLoad. The render is posted to the looper, and its success gives onSuccess.
    // Showing the ad as a popup gives onShow.
    assertEquals(List.of("onLoad", "onSuccess", "onShow"), host.onAdMethods(CHANNEL, "interstitialAd"));
    assertEquals(1, ShadowDialog.getShownDialogs().size());
    PangleInterstitialManager.shared.onSelected(2, "reason", false);
    // The position, value and enforce flag of the dislike choice are joined with spaces into the
    // message of the fourth event.
    assertEquals("2 reason false", ((Map<?, ?>) host.arguments(CHANNEL, "interstitialAd").get(3)).get("message"));

    PangleInterstitialManager.shared.onNativeExpressAdLoad(Collections.emptyList());
    // An empty ad list must send nothing, so the count of all events stays at 4.
    assertEquals(4, host.events.size());
  }

  @Test
  public void fullScreenVideoLoadsShowsAndFinishes() {
    assertEquals(true, host.call(CHANNEL, "loadFullScreenVideoAd",
        Map.of("codeId", "945122971", "width", 1080.0, "height", 1920.0, "isPortrait", false)));
    host.advance(Duration.ofSeconds(5));

    // onAdShow comes before onLoad because showFullScreenVideoAd reports the show at once. The
    // expected order therefore means the plugin shows the ad before it sends onLoad.
    assertEquals(List.of("onAdShow", "onLoad", "onFinish"), host.onAdMethods(CHANNEL, "fullScreenVideo"));
  }

  @Test
  public void anEmptyCodeIdReachesDartAsOnFailWithItsMessage() {
    // One map serves all four methods, and each method ignores the keys it does not use. The
    // timeout is 3 because a timeout of 0 would send the splash load to onTimeout before the
    // empty-code-id check.
    Map<String, Object> empty = Map.of("codeId", "", "width", 1.0, "height", 1.0, "timeout", 3, "isPortrait", true);
    for (String method : new String[] {"loadSplashAd", "loadRewardAd", "loadInterstitialAd", "loadFullScreenVideoAd"}) {
      host.call(CHANNEL, method, empty);
    }
    host.settle();

    // A splash load that fails starts no activity.
    assertTrue(host.started.isEmpty());
    // The splash message is the error code and the text joined with no separator (40001 and "code
    // id is empty"). The other three kinds send "error:" followed by the text.
    assertEquals("40001code id is empty", ((Map<?, ?>) host.arguments(CHANNEL, "splashAd").get(0)).get("message"));
    for (String method : new String[] {"rewardAd", "interstitialAd", "fullScreenVideo"}) {
      Map<?, ?> failure = (Map<?, ?>) host.arguments(CHANNEL, method).get(0);
      assertEquals("onFail", failure.get("onAdMethod"));
      assertEquals("error:code id is empty", failure.get("message"));
    }
  }

  @Test
  public void bindingsInflateTheirContainersAndNameAMissingOne() {
    LayoutInflater inflater = LayoutInflater.from(host.activity);
    ActivityPangleSplashAdBinding splash = ActivityPangleSplashAdBinding.inflate(inflater);
    assertSame(splash.SplashFrameLayout, splash.getRoot().findViewById(R.id.SplashFrameLayout));
    ActivityNativeExpressBannerBinding banner = ActivityNativeExpressBannerBinding.inflate(inflater);
    assertSame(banner.expressContainer, banner.getRoot().findViewById(R.id.express_container));

    // The FrameLayout has no child with the splash id. bind must throw, and its message must end
    // with that missing id's resource name and not mention the banner's ids.
    NullPointerException missing = assertThrows(NullPointerException.class,
        () -> ActivityPangleSplashAdBinding.bind(new FrameLayout(host.activity)));
    assertTrue(missing.getMessage().endsWith("id/SplashFrameLayout"));
    assertFalse(missing.getMessage().contains("express"));
  }
}
