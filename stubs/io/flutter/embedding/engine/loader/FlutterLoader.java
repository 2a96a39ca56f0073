// Stand-in for Flutter's FlutterLoader: only the members this project uses.
package io.flutter.embedding.engine.loader;

public final class FlutterLoader {
    /** The folder the Dart code is bundled in. */
    public String findAppBundlePath() {
        return "flutter_assets";
    }
}
