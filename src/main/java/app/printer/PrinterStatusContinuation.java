/*
 * Saved frame for SunmiPrinterHelper.queryStatus that keeps the mutex, index and count across a
 * suspension.
 */
package app.printer;

public final class PrinterStatusContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int index;
    public Object result;
    public int state;
    public kotlinx.coroutines.sync.Mutex request;
    public int count;
    public final SunmiPrinterHelper connector;

    public PrinterStatusContinuation(SunmiPrinterHelper connector, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.connector = connector;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit marks a resume, so queryStatus reads its progress from this object rather
        // than starting over.
        this.state |= Integer.MIN_VALUE;
        return this.connector.queryStatus(this);
    }
}
