package app.printer;

public final class PrinterStepContinuation extends r3.c_2 {
    public int state;
    public K3.p request;
    public Object result;
    public final BluetoothPrinter connector;

    public PrinterStepContinuation(BluetoothPrinter connector, r3.c_2 completion) {
        super(completion);
        this.connector = connector;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit flags a resume, so checkConnectPermission continues from state and request
        // instead of starting over.
        this.state |= Integer.MIN_VALUE;
        return this.connector.checkConnectPermission(this);
    }
}
