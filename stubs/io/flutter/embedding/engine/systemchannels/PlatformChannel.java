// Stand-in for Flutter's PlatformChannel: only the orientation values this project uses.
package io.flutter.embedding.engine.systemchannels;

public final class PlatformChannel {
    public enum DeviceOrientation {
        PORTRAIT_UP,
        PORTRAIT_DOWN,
        LANDSCAPE_LEFT,
        LANDSCAPE_RIGHT
    }
}
