/*
 * Suspendable task that opens the cash box by calling a static, parameterless openCashBox method
 * found by reflection on the class named by the string. create passes the PrinterConnector on to a
 * fresh copy for the given continuation, and invoke runs that copy and returns Unit.
 */
package app.printer;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function1;

public final class OpenCashBoxPrinterHelper extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function1<Object, Object> {
    public final PrinterConnector connector;

    public OpenCashBoxPrinterHelper(PrinterConnector printerConnector, kotlin.coroutines.Continuation completion) {
        super(1, completion);
        this.connector = printerConnector;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation completion) {
        return new OpenCashBoxPrinterHelper(this.connector, completion);
    }

    @Override
    public final Object invoke(Object a) {
        OpenCashBoxPrinterHelper openCashBoxPrinterHelper = (OpenCashBoxPrinterHelper) create((kotlin.coroutines.Continuation) a);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        openCashBoxPrinterHelper.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object a) {
        try {
            ResultKt.throwOnFailure(a);
            // The empty Class array selects the overload with no parameters and the empty argument
            // array matches it; the null receiver requires that method to be static.
            Class.forName("com.imin.printer.PrinterHelper").getMethod("openCashBox", new Class[0]).invoke(null, new Object[0]);
            return kotlin.Unit.INSTANCE;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions from reflection without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
