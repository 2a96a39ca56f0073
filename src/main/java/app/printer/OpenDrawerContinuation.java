/*
 * Continuation that keeps the suspended state of PrinterConnector.tryOpenDrawer in label and
 * result; resuming stores the resume value, sets the sign bit of label and re-enters tryOpenDrawer
 * with this same object.
 */
package app.printer;

public final class OpenDrawerContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final PrinterConnector connector;

    public OpenDrawerContinuation(PrinterConnector printerConnector, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.connector = printerConnector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.connector.tryOpenDrawer(this);
    }
}
