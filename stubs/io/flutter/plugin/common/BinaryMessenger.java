// Stand-in for Flutter's BinaryMessenger. Messages travel as MethodCall objects instead of encoded bytes.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    /** Registers the native handler of a channel; null removes it. */
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);

    /** Sends a call from native code toward Dart. */
    void send(String channel, MethodCall call);
}
