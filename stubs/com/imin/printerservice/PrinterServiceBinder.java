// Stand-in for the iMin printer service, reached only by binding: its binder opens the cash drawer and
// counts the pulses. A run registers it for com.imin.printerservice/.PrinterService.
package com.imin.printerservice;

import android.os.Binder;

public final class PrinterServiceBinder extends Binder {
    public volatile int drawerPulses;

    public void openDrawer() {
        drawerPulses++;
    }
}
