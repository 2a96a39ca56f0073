// Stand-in for Flutter's FlutterView: a plain view that records the engine it shows.
package io.flutter.embedding.android;

import android.content.Context;
import android.view.View;

import io.flutter.embedding.engine.FlutterEngine;

public final class FlutterView extends View {
    public FlutterEngine attachedEngine;

    public FlutterView(Context context) {
        super(context);
    }

    /**
     * Only records the engine; nothing is rendered.
     */
    public void attachToFlutterEngine(FlutterEngine engine) {
        attachedEngine = engine;
    }

    public void detachFromFlutterEngine() {
        attachedEngine = null;
    }
}
