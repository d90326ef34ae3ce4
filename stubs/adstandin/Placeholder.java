// Part of the ad SDK stand-ins (not of any SDK): the placeholder ad that the three stand-ins serve
// in place of a real one, and the main-looper timing that they answer with. No network.
package adstandin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public final class Placeholder {
  /** What a load for an empty code id fails with. */
  public static final int EMPTY_CODE_ID = 40001;
  public static final String EMPTY_CODE_ID_MESSAGE = "code id is empty";
  /** How long a splash stays up, and how long a video plays, before the SDK reports its end. */
  public static final long SHOW_MS = 5000;
  public static final long TICK_MS = 1000;

  private Placeholder() {}

  public static boolean isEmpty(String codeId) {
    return codeId == null || codeId.isEmpty();
  }

  /** Runs r on the main looper after delayMs, as the SDKs answer. */
  public static void later(long delayMs, Runnable r) {
    new Handler(Looper.getMainLooper()).postDelayed(r, delayMs);
  }

  /** A solid view of color; a click on it reports to click. */
  public static View view(Context context, int color, View.OnClickListener click) {
    View view = new View(context);
    view.setBackgroundColor(color);
    view.setMinimumHeight(200);
    view.setOnClickListener(click);
    return view;
  }

  /** Shows view over activity: full screen, or as a 600 x 400 px popup. */
  public static void show(Activity activity, View view, boolean fullScreen) {
    Dialog dialog = new Dialog(activity);
    dialog.setContentView(view);
    dialog.show();
    int full = ViewGroup.LayoutParams.MATCH_PARENT;
    dialog.getWindow().setLayout(fullScreen ? full : 600, fullScreen ? full : 400);
  }
}
