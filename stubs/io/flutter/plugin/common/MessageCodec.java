// Stand-in for the Flutter engine's message codec type; calls here travel decoded, so it has no
// members.
package io.flutter.plugin.common;

public interface MessageCodec<T> {
}
