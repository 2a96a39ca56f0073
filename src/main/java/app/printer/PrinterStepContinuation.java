/*
 * Saved frame for BluetoothPrinter.checkConnectPermission that holds a CompletableDeferred across
 * a suspension.
 */
package app.printer;

public final class PrinterStepContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int state;
    public kotlinx.coroutines.CompletableDeferred request;
    public Object result;
    public final BluetoothPrinter connector;

    public PrinterStepContinuation(BluetoothPrinter connector, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.connector = connector;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.state |= Integer.MIN_VALUE;
        // The null arguments are placeholders; with the sign bit set, the method continues from
        // the fields saved here.
        return this.connector.checkConnectPermission(null, null, this);
    }
}
