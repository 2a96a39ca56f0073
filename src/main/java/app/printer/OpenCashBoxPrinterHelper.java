package app.printer;

import W1.B5;

import kotlin.jvm.functions.Function1;

public final class OpenCashBoxPrinterHelper extends r3.g_2 implements Function1 {
    public final PrinterConnector connector;

    public OpenCashBoxPrinterHelper(PrinterConnector printerConnector, p3.c_2 completion) {
        super(1, completion);
        this.connector = printerConnector;
    }

    @Override
    public final p3.c_2 create(p3.c_2 completion) {
        return new OpenCashBoxPrinterHelper(this.connector, completion);
    }

    @Override
    public final Object invoke(Object a) {
        OpenCashBoxPrinterHelper openCashBoxPrinterHelper = (OpenCashBoxPrinterHelper) create((p3.c_2) a);
        l3.m_2 unit = l3.m_2.a;
        openCashBoxPrinterHelper.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object a) {
        try {
            q3.a_2 coroutineSingletons = q3.a_2.COROUTINE_SUSPENDED;
            B5.b(a);
            // Static method, hence invoke with a null receiver; the class is found by name at run
            // time, so it need not be present to build.
            Class.forName("com.imin.printer.PrinterHelper").getMethod("openCashBox", new Class[0]).invoke(null, new Object[0]);
            return l3.m_2.a;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions from reflection without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
