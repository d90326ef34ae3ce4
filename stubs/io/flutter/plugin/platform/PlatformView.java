// Stand-in for the Flutter engine's platform view: an Android view embedded in the Flutter UI.
package io.flutter.plugin.platform;

import android.view.View;

public interface PlatformView {
  View getView();

  void dispose();

  default void onFlutterViewAttached(View flutterView) {}

  default void onFlutterViewDetached() {}

  default void onInputConnectionLocked() {}

  default void onInputConnectionUnlocked() {}
}
