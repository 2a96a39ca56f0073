/*
 * Shows a Flutter engine's UI on a secondary display as a Presentation dialog. onCreate builds a
 * FlutterView attached to the given engine and keeps the screen on, and onStop detaches that view
 * and drops the reference.
 */
package app.printer;

import android.app.Activity;
import android.app.Presentation;
import android.os.Bundle;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import io.flutter.embedding.android.FlutterView;
import io.flutter.embedding.engine.FlutterEngine;

public final class FlutterPresentation extends Presentation {
    public FlutterView flutterView;
    public final FlutterEngine flutterEngine;

    public FlutterPresentation(Activity activity, Display display, FlutterEngine flutterEngine) {
        super(activity, display);
        this.flutterEngine = flutterEngine;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        if (window != null) {
            // The window can be null, hence the check before asking the screen to stay awake while
            // shown.
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        FlutterView view = new FlutterView(getContext());
        view.attachToFlutterEngine(this.flutterEngine);
        setContentView(view);
        this.flutterView = view;
    }

    @Override
    public final void onStop() {
        FlutterView view = this.flutterView;
        if (view != null) {
            view.detachFromFlutterEngine();
        }
        // Clearing the field makes a repeated onStop skip the detach.
        this.flutterView = null;
        super.onStop();
    }
}
