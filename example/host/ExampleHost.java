/*
 * Stands in for the Flutter engine and embedding around the three plugins under Robolectric, so
 * the tests and the calls-file example drive them the same way. start builds the host activity and
 * installs a recording Dart handler on each plugin channel. It then attaches every plugin to the
 * engine, and only after that to the activity. call and view push work in from the Dart side, and
 * listen collects everything sent back into events, which arguments and onAdMethods filter. settle
 * and advance drain the main looper and launch any activities the plugins asked for, so callers
 * settle before checking events or started activities.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import cn.alreria.ads.tencent.ads_more_tencent_android.AdsMoreTencentAndroidPlugin;

import com.seltezo.ks_plugin.ks_plugin.KsPlugin;

import io.flutter.embedding.engine.dart.DartMessenger;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewRegistryImpl;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.seltezo.pangle_ad_flutter.PangleAdFlutterPlugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The example: does the Flutter engine's part for the three plugins, under Robolectric, and plays
 * a calls file (-Dcalls=FILE) one line at a time:
 * <pre>
 * call CHANNEL METHOD key=value ...   sends a method call and prints the reply
 * view VIEW_TYPE key=value ...        creates that platform view in the host activity, prints its id
 * </pre>
 * Values: true/false are Booleans, whole numbers Integers, decimals Doubles, anything else Strings.
 * After each line it runs the main looper, starts each activity that the plugins started and prints
 * every event that the plugins sent back to Dart. The tests start the plugins through it too.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHost {
  /**
   * call returns this when no Result method ran during sendFromDart, as happens when a handler
   * answers later or never answers.
   */
  public static final String NO_REPLY = "(no reply)";
  public static final String NOT_IMPLEMENTED = "(notImplemented)";
  /** How long the example lets the looper run after a line: past a splash or a video. */
  static final Duration AFTER_LINE = Duration.ofSeconds(6);

  /** A call from a plugin to Dart. */
  public record Event(String channel, String method, Object arguments) {
    @Override
    public String toString() {
      return channel + " " + method + " " + arguments;
    }
  }

  /** Stands for FlutterActivity; as Android does, finishActivity finishes what it started for that code. */
  public static class HostActivity extends Activity {
    /**
     * Filled by startNext and keyed by request code. A later start with the same code replaces the
     * entry, so only the latest activity for that code gets finished.
     */
    final Map<Integer, Activity> startedForResult = new HashMap<>();

    @Override
    public void finishActivity(int requestCode) {
      // Uses remove, so a second finishActivity with the same code finds nothing and does nothing.
      Activity started = startedForResult.remove(requestCode);
      if (started != null) {
        started.finish();
      }
    }
  }

  /**
   * Serves both ends of every channel: the plugins send through it as their BinaryMessenger, while
   * call and listen use it as Dart.
   */
  public final DartMessenger messenger = new DartMessenger();
  /**
   * Plugins register their view factories here during onAttachedToEngine, and view looks each
   * factory up by its type.
   */
  public final PlatformViewRegistryImpl registry = new PlatformViewRegistryImpl();
  /**
   * Every call any plugin made to Dart, in arrival order across all channels. It is never cleared
   * during a host's life.
   */
  public final List<Event> events = new ArrayList<>();
  public final List<Activity> started = new ArrayList<>();
  /**
   * Keyed by view id. Ids are taken from views.size(), so they run 0, 1, 2 in creation order.
   */
  public final Map<Integer, PlatformView> views = new HashMap<>();
  /**
   * start attaches the plugins in this order, and the tests index into the array, for example
   * plugins[1] for KsPlugin.
   */
  public final FlutterPlugin[] plugins =
      {new AdsMoreTencentAndroidPlugin(), new KsPlugin(), new PangleAdFlutterPlugin()};
  /**
   * Set by start. view also hands it to the factories as the context.
   */
  public HostActivity activity;
  /**
   * Only run sets this, so the tests stay quiet.
   */
  private boolean print;

  /** The registrant's part: each plugin attached to the engine, then to the activity. */
  public static ExampleHost start() {
    ExampleHost host = new ExampleHost();
    // setup takes the activity through create, start and resume, so it has a content view that
    // view() can add to.
    host.activity = Robolectric.buildActivity(HostActivity.class).setup().get();
    FlutterPlugin.FlutterPluginBinding binding = new FlutterPlugin.FlutterPluginBinding(
        host.activity.getApplicationContext(), host.messenger, host.registry);
    // The Dart handlers go on before any plugin attaches, so an event sent during attachment
    // already has a recorder.
    for (String channel : new String[] {"ads.tencent", "net.seltezo.ks_plugin/ks_plugin", "pangle_ad_flutter"}) {
      host.listen(channel);
    }
    for (FlutterPlugin plugin : host.plugins) {
      plugin.onAttachedToEngine(binding);
    }
    // This second pass runs only after every engine attach, matching the embedding's order.
    // PangleAdFlutterPlugin.initManager relies on its channel existing by then.
    for (FlutterPlugin plugin : host.plugins) {
      ((ActivityAware) plugin).onAttachedToActivity(() -> host.activity);
    }
    return host;
  }

  /** Dart's handler on channel: records (and in the example prints) each call it receives. */
  public void listen(String channel) {
    // Every call is recorded first and then answered with success(null), so the plugin's
    // invokeMethod sees a normal reply.
    messenger.setDartHandler(channel, (call, result) -> {
      Event event = new Event(channel, call.method, call.arguments);
      events.add(event);
      if (print) {
        System.out.println(event);
      }
      result.success(null);
    });
  }

  /** The arguments of each call that Dart received on channel for method, in order. */
  public List<Object> arguments(String channel, String method) {
    // Scans all events in order and returns an empty list, never null, when nothing matches.
    List<Object> found = new ArrayList<>();
    for (Event event : events) {
      if (event.channel.equals(channel) && event.method.equals(method)) {
        found.add(event.arguments);
      }
    }
    return found;
  }

  /** The "onAdMethod" entry of each such call, for plugins that send every event as one method. */
  public List<Object> onAdMethods(String channel, String method) {
    List<Object> found = new ArrayList<>();
    for (Object arguments : arguments(channel, method)) {
      // Each argument is cast to a Map, so a call whose arguments aren't a map throws
      // ClassCastException. A map without onAdMethod adds null.
      found.add(((Map<?, ?>) arguments).get("onAdMethod"));
    }
    return found;
  }

  /** Sends a call from Dart and returns the reply: its value, NOT_IMPLEMENTED or NO_REPLY. */
  public Object call(String channel, String method, Object arguments) {
    // A one-element array lets the anonymous Result write the answer. It is read right after
    // sendFromDart returns, so only an answer given during the call counts.
    Object[] reply = {NO_REPLY};
    messenger.sendFromDart(channel, new MethodCall(method, arguments), new MethodChannel.Result() {
      @Override
      public void success(Object result) {
        reply[0] = result;
      }

      @Override
      public void error(String errorCode, String errorMessage, Object errorDetails) {
        // Folds an error into a string such as "(error CODE MESSAGE)"; the details are dropped.
        reply[0] = "(error " + errorCode + " " + errorMessage + ")";
      }

      @Override
      public void notImplemented() {
        reply[0] = NOT_IMPLEMENTED;
      }
    });
    return reply[0];
  }

  /** Creates a platform view of viewType, as Dart embeds one, in the host activity; returns its id. */
  public int view(String viewType, Map<String, Object> params) {
    // For example, the first bannerView gets id 0 and its events are recorded on
    // "ads.tencent/bannerView_0". The channel is listened to before create, so events sent from
    // the view's constructor are caught too.
    int id = views.size();
    listen(viewType + "_" + id);
    // Passes the activity as the context, which TencentBannerAdViewFactory casts to Activity.
    PlatformView view = registry.getFactory(viewType).create(activity, id, params);
    views.put(id, view);
    ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view.getView());
    return id;
  }

  /** Runs what is due on the main looper and starts each activity started meanwhile, until none is. */
  public void settle() {
    ShadowActivity shadow = shadowOf(activity);
    // Idles the looper, then starts at most one pending activity, and repeats until
    // getNextStartedActivityForResult returns null. The loop is needed because a started
    // activity's setup can queue more work or start another activity.
    do {
      shadowOf(Looper.getMainLooper()).idle();
    } while (startNext(shadow.getNextStartedActivityForResult()));
  }

  /** Settles, lets time pass on the main looper, then settles again. */
  public void advance(Duration time) {
    // Settles first, so time starts from a quiet looper with started activities in place. idleFor
    // then runs delayed work up to the given time, and the second settle launches whatever that
    // work started.
    settle();
    shadowOf(Looper.getMainLooper()).idleFor(time);
    settle();
  }

  /**
   * Returns false on null, which ends settle's loop. Otherwise it loads the intent's component
   * class and builds it with the same intent up to resumed. A class missing from the classpath
   * becomes an IllegalStateException.
   */
  private boolean startNext(ShadowActivity.IntentForResult next) {
    if (next == null) {
      return false;
    }
    Intent intent = next.intent;
    Class<? extends Activity> type;
    try {
      type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    } catch (ClassNotFoundException e) {
      throw new IllegalStateException(e);
    }
    if (print) {
      System.out.println("start " + type.getSimpleName());
    }
    Activity activity = Robolectric.buildActivity(type, intent).setup().get();
    started.add(activity);
    // A negative request code means a plain start, so only starts for a result are recorded for
    // finishActivity.
    if (next.requestCode >= 0) {
      this.activity.startedForResult.put(next.requestCode, activity);
    }
    return true;
  }

  /**
   * The checks run in order: true/false first, then up to nine digits as an Integer so the value
   * can't overflow int, then decimals with digits on both sides. For example, "3000" gives 3000,
   * "1234567890" stays a String, "0.5" gives 0.5 and ".5" stays a String.
   */
  static Object parse(String value) {
    if (value.equals("true") || value.equals("false")) {
      return Boolean.valueOf(value);
    } else if (value.matches("-?\\d{1,9}")) {
      return Integer.valueOf(value);
    } else if (value.matches("-?\\d+\\.\\d+")) {
      return Double.valueOf(value);
    }
    return value;
  }

  @Test
  public void run() throws Exception {
    ExampleHost host = start();
    host.print = true;
    for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
      // Each line is trimmed and split on whitespace. A blank line splits into one empty word and
      // is skipped like a "#" line.
      String[] words = line.trim().split("\\s+");
      if (words[0].isEmpty() || words[0].startsWith("#")) {
        continue;
      }
      System.out.println("> " + line.trim());
      Map<String, Object> params = new LinkedHashMap<>();
      // Parameters start after "call CHANNEL METHOD" (index 3) or "view TYPE" (index 2), and any
      // first word other than call is treated as view. A word without "=" maps its key to the
      // empty String. A repeated key keeps its first position but takes the last value.
      for (int i = words[0].equals("call") ? 3 : 2; i < words.length; i++) {
        String[] pair = words[i].split("=", 2);
        params.put(pair[0], parse(pair.length > 1 ? pair[1] : ""));
      }
      if (words[0].equals("call")) {
        // A line with no parameters sends null arguments rather than an empty map.
        Object reply = host.call(words[1], words[2], params.isEmpty() ? null : params);
        System.out.println("reply " + reply);
      } else {
        System.out.println("view " + host.view(words[1], params));
      }
      // Advancing after every line makes the events it caused print after its reply or view line.
      host.advance(AFTER_LINE);
    }
  }
}
