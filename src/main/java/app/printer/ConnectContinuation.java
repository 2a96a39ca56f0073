package app.printer;

import java.util.List;

public final class ConnectContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String address;
    public Object result;
    public int state;
    public List devices;
    public PrinterConnector manager;

    public ConnectContinuation(kotlin.coroutines.Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit marks this frame as resumed, so openCashBox works from the saved fields
        // rather than its null arguments.
        this.state |= Integer.MIN_VALUE;
        return new CashDrawerOpener(false, this.manager).openCashBox(this);
    }
}
