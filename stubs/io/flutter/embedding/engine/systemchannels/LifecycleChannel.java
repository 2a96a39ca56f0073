// Stand-in for Flutter's LifecycleChannel: records the lifecycle state sent to Dart.
package io.flutter.embedding.engine.systemchannels;

public final class LifecycleChannel {
    public String state;

    /**
     * Records the state; nothing is sent to Dart.
     */
    public void appIsResumed() {
        state = "AppLifecycleState.resumed";
    }
}
