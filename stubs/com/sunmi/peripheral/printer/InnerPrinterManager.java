// Stand-in for Sunmi's InnerPrinterManager (Sunmi's printer library is not served): binds the stand-in
// printer service, which connects later on the main looper as a real binding does.
package com.sunmi.peripheral.printer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InnerPrinterManager {
    private static final InnerPrinterManager INSTANCE = new InnerPrinterManager();

    /** The printer a binding connects to; a run reads what it printed here. */
    public SunmiPrinterService printer = new SunmiPrinterService();
    private InnerPrinterCallback boundCallback;

    public static InnerPrinterManager getInstance() {
        return INSTANCE;
    }

    public boolean bindService(Context context, InnerPrinterCallback callback) {
        boundCallback = callback;
        SunmiPrinterService service = printer;
        new Handler(Looper.getMainLooper()).post(() -> callback.onConnected(service));
        return true;
    }

    public boolean hasPrinter(SunmiPrinterService service) {
        return service != null;
    }

    /** The printer service process dies: the bound callback is told. */
    public void serviceDied() {
        if (boundCallback != null) boundCallback.onDisconnected();
    }
}
