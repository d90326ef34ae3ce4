/*
 * Exercises KsPlugin through ExampleHost: the plugin's own channel, the entry platform view with
 * its per-view channel, and the feed and entry activities that calls and clicks start. Each test
 * gets a fresh host and settles before checking what started. shownIn reads the fragment in a
 * container. The last test builds a KsEntryActivity directly, without the host, to check
 * SubAdFragment on its own.
 */
package com.seltezo.ks_plugin.ks_plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.kwad.sdk.api.KsScene;
import com.seltezo.ks_plugin.ks_plugin.activity.KsEntryActivity;
import com.seltezo.ks_plugin.ks_plugin.activity.KsFeedActivity;
import com.seltezo.ks_plugin.ks_plugin.fragment.SubAdFragment;

import host.ExampleHost;

import io.flutter.embedding.engine.plugins.activity.ActivityAware;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class KsPluginTest {
  private static final String CHANNEL = "net.seltezo.ks_plugin/ks_plugin";
  private static final String ENTRY_VIEW = "net.seltezo.ks_plugin/ks_entry_view";
  private final ExampleHost host = ExampleHost.start();

  /**
   * Throws ClassCastException unless the activity is a FragmentActivity, and returns null when
   * nothing sits in containerId.
   */
  private static Fragment shownIn(Activity activity, int containerId) {
    return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(containerId);
  }

  @Test
  public void platformVersionInitAndUnknownMethods() {
    assertEquals("Android " + Build.VERSION.RELEASE, host.call(CHANNEL, "getPlatformVersion", null));
    // Copied into a HashMap so the same arguments can be resent with a changed appId.
    Map<String, Object> init = new HashMap<>(Map.of("appId", "90009", "appName", "demo",
        "enableDebug", true, "showNotification", false));
    assertEquals(true, host.call(CHANNEL, "init", init));
    init.put("appId", "");
    // An empty appId makes init reply false.
    assertEquals(false, host.call(CHANNEL, "init", init));
    assertEquals(ExampleHost.NOT_IMPLEMENTED, host.call(CHANNEL, "openContentPage", null));
  }

  @Test
  public void openFeedPageTakesTheCodeIdAsNumberOrStringAndCloses() {
    // openFeedPage replies with the empty string. The codeId arrives as a long extra whether Dart
    // sent an Integer or a String.
    assertEquals("", host.call(CHANNEL, "openFeedPage", Map.of("codeId", 90009001)));
    host.call(CHANNEL, "openFeedPage", Map.of("codeId", "90009001"));
    host.settle();

    assertEquals(2, host.started.size());
    for (Activity feed : host.started) {
      assertTrue(feed instanceof KsFeedActivity);
      assertEquals(90009001L, feed.getIntent().getLongExtra("codeId", 0));
      assertNotNull(shownIn(feed, R.id.fragment_feed).getView());
      // The close icon finishes the feed activity.
      feed.findViewById(R.id.feed_ic_close).performClick();
      assertTrue(feed.isFinishing());
    }
  }

  @Test
  public void withoutAnActivityInitSucceedsAndOpenFeedPageNeitherRepliesNorStarts() {
    ((ActivityAware) host.plugins[1]).onDetachedFromActivity();

    // Without an activity, init still replies true, while openFeedPage sends no reply at all and
    // starts nothing.
    assertEquals(true, host.call(CHANNEL, "init", Map.of("appId", "90009", "appName", "demo",
        "enableDebug", false, "showNotification", false)));
    assertEquals(ExampleHost.NO_REPLY, host.call(CHANNEL, "openFeedPage", Map.of("codeId", 1)));
    host.settle();
    assertTrue(host.started.isEmpty());
  }

  @Test
  public void entryViewShowsSizedItemsAndAClickOpensTheContentPageForItsScene() {
    // width and height set the entry's layout size, and adNum 3 gives three items.
    int id = host.view(ENTRY_VIEW, Map.of("androidCodeId", "90009002", "width", 900, "height", 400, "adNum", 3));
    String channel = ENTRY_VIEW + "_" + id;
    host.settle();
    // The entry is the first child of the platform view's container.
    ViewGroup entry = (ViewGroup) ((ViewGroup) host.views.get(id).getView()).getChildAt(0);

    assertEquals(List.of(Map.of("code", 0, "message", "")), host.arguments(channel, "show"));
    assertEquals(3, entry.getChildCount());
    assertEquals(900, entry.getLayoutParams().width);
    assertEquals(400, entry.getLayoutParams().height);
    // Clicking the item at index 2 reports viewType 1 and position 2. It also starts
    // KsEntryActivity with the scene in a bundle under key_scene.
    entry.getChildAt(2).performClick();
    host.settle();

    assertEquals(List.of(Map.of("code", 0, "message", "viewType:1,position:2")), host.arguments(channel, "click"));
    Activity content = host.started.get(0);
    assertTrue(content instanceof KsEntryActivity);
    KsScene scene = (KsScene) content.getIntent().getBundleExtra("key_scene").getSerializable("key_scene");
    assertNotNull(shownIn(content, R.id.fragment_entry).getView());
    content.findViewById(R.id.entry_ic_close).performClick();
    assertTrue(content.isFinishing());

    // A second click carries the same scene.
    entry.getChildAt(0).performClick();
    host.settle();
    // started.get(1) is the second KsEntryActivity; the first was finished by its close icon.
    assertSame(scene, host.started.get(1).getIntent().getBundleExtra("key_scene").getSerializable("key_scene"));
  }

  @Test
  public void entryViewAdNumOfZeroKeepsTheDefaultAndUpdateAndRemove() {
    // Here androidCodeId is an Integer rather than a String, and adNum 0 still yields one item.
    int id = host.view(ENTRY_VIEW, Map.of("androidCodeId", 90009002, "adNum", 0));
    String channel = ENTRY_VIEW + "_" + id;
    host.settle();
    ViewGroup container = (ViewGroup) host.views.get(id).getView();
    assertEquals(1, ((ViewGroup) container.getChildAt(0)).getChildCount());

    // update replies with the empty string. After it the container still has one child, and no
    // second show is sent.
    assertEquals("", host.call(channel, "update", null));
    host.settle();
    assertEquals(1, container.getChildCount());
    assertEquals(1, host.arguments(channel, "show").size());

    // remove replies true and empties the container.
    assertEquals(true, host.call(channel, "remove", null));
    assertEquals(0, container.getChildCount());
    // remove also stops the view's channel.
    assertEquals(ExampleHost.NOT_IMPLEMENTED, host.call(channel, "update", null));
  }

  @Test
  public void entryViewLoadErrorReachesDartAsError() {
    // androidCodeId 0 reaches Dart as an error call with code 40001.
    int id = host.view(ENTRY_VIEW, Map.of("androidCodeId", 0));
    host.settle();

    assertEquals(List.of(Map.of("code", 40001, "message", "code id is empty")),
        host.arguments(ENTRY_VIEW + "_" + id, "error"));
  }

  @Test
  public void subAdFragmentLoadsTheContentPageIntoTheHostsFragmentEntryAndIsRebuiltOnRecreation() {
    Bundle scene = new Bundle();
    // The activity's scene and the fragment's scene use different ids, 90009004 and 90009003. The
    // page in fragment_entry therefore has to change once the fragment is added.
    scene.putSerializable("key_scene", new KsScene.Builder(90009004L).build());
    ActivityController<KsEntryActivity> controller =
        Robolectric.buildActivity(KsEntryActivity.class, new Intent().putExtra("key_scene", scene)).setup();
    Fragment entryPage = shownIn(controller.get(), R.id.fragment_entry);
    SubAdFragment fragment = new SubAdFragment(new KsScene.Builder(90009003L).build());
    // The fragment is added by tag only, with no container. commitNow runs this transaction, and
    // executePendingTransactions runs any the fragment queued, so the new page is in place before
    // it is read.
    controller.get().getSupportFragmentManager().beginTransaction().add(fragment, "sub").commitNow();
    controller.get().getSupportFragmentManager().executePendingTransactions();

    Fragment page = shownIn(controller.get(), R.id.fragment_entry);
    assertNotSame(entryPage, page);
    assertNotNull(page.getView());
    // After recreate, the fragment manager restores the fragment under tag "sub" as a
    // SubAdFragment.
    controller.recreate();
    assertTrue(controller.get().getSupportFragmentManager().findFragmentByTag("sub") instanceof SubAdFragment);
  }
}
