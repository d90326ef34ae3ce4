// Stand-in for the Flutter engine's messenger between Dart and the platform. It carries decoded
// method calls instead of encoded bytes.
package io.flutter.plugin.common;

public interface BinaryMessenger {
  /** Sets (or, with null, clears) the platform handler for calls that Dart sends on channel. */
  void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);

  /** Sends a call from the platform to Dart on channel; reply may be null. */
  void send(String channel, MethodCall call, MethodChannel.Result reply);
}
