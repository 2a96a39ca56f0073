// Stand-in for a shrunk mobile_scanner class (DeviceOrientationListener): only the members this project uses.
package d3;

import A.F1_2;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;
import android.view.Surface;

import io.flutter.embedding.engine.systemchannels.PlatformChannel.DeviceOrientation;

public class g_2 {
    private final Context context;
    /** Gets each new orientation, on the main thread. */
    public final F1_2 orientationChanged;
    /** Gets the display rotation on every display change, or null. */
    public F1_2 V;
    /** The last orientation posted. */
    public DeviceOrientation U;

    public g_2(Context context, F1_2 orientationChanged) {
        this.context = context;
        this.orientationChanged = orientationChanged;
    }

    /** The default display. */
    public Display a() {
        return ((DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE)).getDisplay(Display.DEFAULT_DISPLAY);
    }

    /** The UI orientation for the display's rotation. */
    public DeviceOrientation b() {
        switch (a().getRotation()) {
            case Surface.ROTATION_90: return DeviceOrientation.LANDSCAPE_LEFT;
            case Surface.ROTATION_180: return DeviceOrientation.PORTRAIT_DOWN;
            case Surface.ROTATION_270: return DeviceOrientation.LANDSCAPE_RIGHT;
            default: return DeviceOrientation.PORTRAIT_UP;
        }
    }
}
