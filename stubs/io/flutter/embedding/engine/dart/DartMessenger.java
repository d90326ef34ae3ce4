// Stand-in for the Flutter engine's messenger and the Dart side behind it (the host that loads the
// plugins): a call that the host sends on a channel reaches the platform handler set on that name,
// and a call that a plugin sends reaches the Dart handler that the host set on that name.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class DartMessenger implements BinaryMessenger {
  private final Map<String, MethodChannel.MethodCallHandler> platformHandlers = new HashMap<>();
  private final Map<String, MethodChannel.MethodCallHandler> dartHandlers = new HashMap<>();

  @Override
  public void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler) {
    setHandler(platformHandlers, channel, handler);
  }

  /** Dart's side of setMessageHandler: what Dart does with calls that plugins send on channel. */
  public void setDartHandler(String channel, MethodChannel.MethodCallHandler handler) {
    setHandler(dartHandlers, channel, handler);
  }

  @Override
  public void send(String channel, MethodCall call, MethodChannel.Result reply) {
    deliver(dartHandlers.get(channel), call, reply);
  }

  /** Dart's side of send: a call from Dart to the platform handler on channel. */
  public void sendFromDart(String channel, MethodCall call, MethodChannel.Result reply) {
    deliver(platformHandlers.get(channel), call, reply);
  }

  private static void setHandler(Map<String, MethodChannel.MethodCallHandler> handlers,
      String channel, MethodChannel.MethodCallHandler handler) {
    if (handler == null) {
      handlers.remove(channel);
    } else {
      handlers.put(channel, handler);
    }
  }

  private static void deliver(MethodChannel.MethodCallHandler handler, MethodCall call,
      MethodChannel.Result reply) {
    if (handler != null) {
      // The handler runs inside the send or sendFromDart call, on the caller's thread, unlike
      // Flutter, where the message crosses to the other side and the reply comes back later on the
      // platform thread.
      handler.onMethodCall(call, reply != null ? reply : IGNORED);
    } else if (reply != null) {
      // No handler on the other side: Flutter answers as for a method nobody implements.
      reply.notImplemented();
    }
  }

  private static final MethodChannel.Result IGNORED = new MethodChannel.Result() {
    @Override
    public void success(Object result) {}

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {}

    @Override
    public void notImplemented() {}
  };
}
