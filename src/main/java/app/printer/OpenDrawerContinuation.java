package app.printer;

public final class OpenDrawerContinuation extends r3.c_2 {
    public Object result;
    public int label;
    public final PrinterConnector connector;

    public OpenDrawerContinuation(PrinterConnector printerConnector, r3.c_2 completion) {
        super(completion);
        this.connector = printerConnector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit only, so the step number in the low bits of label stays intact.
        this.label |= Integer.MIN_VALUE;
        return PrinterConnector.tryOpenDrawer(this.connector, this);
    }
}
