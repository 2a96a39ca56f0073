package app.printer;

public final class PrinterStatusContinuation extends r3.c_2 {
    public int index;
    public Object result;
    public int state;
    public T3.a_2 request;
    public int count;
    public final SunmiPrinterHelper connector;

    public PrinterStatusContinuation(SunmiPrinterHelper connector, r3.c_2 completion) {
        super(completion);
        this.connector = connector;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit flags a resume, letting queryStatus continue from the index, count and
        // request stored here instead of restarting.
        this.state |= Integer.MIN_VALUE;
        return SunmiPrinterHelper.queryStatus(this.connector, this);
    }
}
