/*
 * Undoes one printer connection step (a bound service, a registered receiver or a pending
 * deferred) as a Function1<Throwable, Unit>, the shape that kotlinx handlers such as
 * invokeOnCancellation take. The cause passed to invoke is never read, so each branch cleans up
 * the same way whether the work succeeded, failed or was cancelled. UsbPermissionReceiver also
 * unregisters itself when its broadcast arrives, so type 1 may find the receiver already gone.
 */
package app.printer;

import kotlin.jvm.functions.Function1;

public final class CancellationCleanup implements Function1<Throwable, kotlin.Unit> {
    /**
     * Fixed at construction, so an instance always performs the same cleanup however often it is
     * invoked.
     */
    public final int type;
    /**
     * first and second are cast according to type inside invoke, so their classes must match the
     * type given.
     */
    public final Object first;
    public final Object second;

    public CancellationCleanup(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final kotlin.Unit invoke(Throwable th) {
        // type selects the cleanup: 0 unbinds a service, 1 unregisters a receiver, and anything
        // else clears a pending reference.
        switch (this.type) {
            case 0: {
                PrinterConnector printerConnector = (PrinterConnector) this.first;
                PrinterServiceConnection printerServiceConnection = (PrinterServiceConnection) this.second;
                // Unbinding or unregistering twice throws IllegalArgumentException; any throwable
                // here is dropped.
                try {
                    printerConnector.context.unbindService(printerServiceConnection);
                } catch (Throwable ignored) {
                }
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                PrinterConnector printerConnector = (PrinterConnector) this.first;
                receivers.UsbPermissionReceiver receiver = (receivers.UsbPermissionReceiver) this.second;
                try {
                    printerConnector.context.unregisterReceiver(receiver);
                } catch (Throwable ignored) {
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                kotlinx.coroutines.CompletableDeferred pending = (kotlinx.coroutines.CompletableDeferred) this.first;
                w.U_2 holder = (w.U_2) this.second;
                // Cleared only while holder still points at first, so a value stored by a later
                // call is left in place.
                if (pending.equals(holder.h_2)) {
                    holder.h_2 = null;
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
