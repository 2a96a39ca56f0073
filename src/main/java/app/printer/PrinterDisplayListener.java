/*
 * Display listener whose behaviour depends on type. Type 0 releases a CustomerDisplayController's
 * presentation when its display is removed. Type 1 reacts to display changes of a d3.g_2 owner by
 * reporting rotation and posting orientation updates. Any other type clears the d and f fields of
 * an H_2 owner under a lock on its c on every add, change and removal. The owner is cast to the
 * class that matches type, so the two constructor arguments must be paired accordingly.
 */
package app.printer;

import A.F1_2;

import android.app.Presentation;
import android.hardware.display.DisplayManager;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;

import io.flutter.embedding.engine.systemchannels.PlatformChannel;

import w.H_2;

public final class PrinterDisplayListener implements DisplayManager.DisplayListener {
    public final int type;
    public final Object owner;

    public PrinterDisplayListener(int type, Object owner) {
        this.type = type;
        this.owner = owner;
    }

    private void onAdded(int displayId) {
    }

    private void onChanged(int displayId) {
    }

    private void onRemoved(int displayId) {
    }

    private void onStateReset(int displayId) {
    }

    @Override
    public final void onDisplayAdded(int displayId) {
        // Types 0 and 1 ignore added displays.
        switch (this.type) {
            case 0:
            case 1:
                return;
            default:
                {
                    H_2 layout = (H_2) this.owner;
                    // Both fields are reset inside one block on c, so code that synchronizes on
                    // the same object sees them cleared together.
                    synchronized (layout.c) {
                        layout.d = null;
                        layout.f = null;
                    }
                    return;
                }
        }
    }

    @Override
    public final void onDisplayChanged(int displayId) {
        switch (this.type) {
            case 0:
                break;
            case 1:
                {
                    d3.g_2 bridge = (d3.g_2) this.owner;
                    F1_2 callback = bridge.V;
                    if (callback != null) {
                        // When set, the callback receives the rotation from a() on every change
                        // event, before the orientation comparison.
                        callback.invoke(bridge.a().getRotation());
                    }
                    PlatformChannel.DeviceOrientation newDeviceOrientation = bridge.b();
                    // Only a changed orientation is stored and posted to the main looper, so
                    // repeated events with the same orientation post nothing.
                    if (newDeviceOrientation != bridge.U) {
                        bridge.U = newDeviceOrientation;
                        new Handler(Looper.getMainLooper()).post(new d3.d_2(2, bridge, newDeviceOrientation));
                    }
                    break;
                }
            default:
                {
                    H_2 layout = (H_2) this.owner;
                    synchronized (layout.c) {
                        layout.d = null;
                        layout.f = null;
                    }
                    return;
                }
        }
    }

    @Override
    public final void onDisplayRemoved(int displayId) {
        switch (this.type) {
            case 0:
                {
                    CustomerDisplayController controller = (CustomerDisplayController) this.owner;
                    Presentation presentation = controller.presentation;
                    Integer value;
                    Display display;
                    // A missing presentation or display yields null, which the next check treats
                    // as matching any removed display.
                    if (presentation != null && (display = presentation.getDisplay()) != null) {
                        value = display.getDisplayId();
                    } else {
                        value = null;
                    }
                    // Example: with the presentation on display 3, removing display 5 gives 3 ≠ 5
                    // and nothing happens; removing display 3 releases it, provided a presentation
                    // or engine is still held.
                    if ((value == null || value.intValue() == displayId)
                        && (controller.presentation != null
                            || controller.flutterEngine != null)) {
                        controller.dismissAndRelease();
                    }
                    return;
                }
            case 1:
                return;
            default:
                {
                    H_2 layout = (H_2) this.owner;
                    synchronized (layout.c) {
                        layout.d = null;
                        layout.f = null;
                    }
                    return;
                }
        }
    }
}
