// Stand-in for the Flutter engine's platform view registry, where plugins register view factories.
package io.flutter.plugin.platform;

public interface PlatformViewRegistry {
  /** Returns false when viewTypeId already has a factory. */
  boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory);
}
