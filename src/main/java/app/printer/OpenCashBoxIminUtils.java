/*
 * Suspendable task that opens the cash box through a reflectively loaded singleton: it calls the
 * static getInstance(Context) with the connector's context, then the no-argument instance method
 * openCashBox on the object returned. invoke runs a fresh copy made by create and returns Unit.
 */
package app.printer;

import kotlin.ResultKt;

import android.content.Context;

import kotlin.jvm.functions.Function1;

public final class OpenCashBoxIminUtils extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function1<Object, Object> {
    public final PrinterConnector connector;

    public OpenCashBoxIminUtils(PrinterConnector printerConnector, kotlin.coroutines.Continuation completion) {
        super(1, completion);
        this.connector = printerConnector;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation completion) {
        return new OpenCashBoxIminUtils(this.connector, completion);
    }

    @Override
    public final Object invoke(Object obj) {
        OpenCashBoxIminUtils function = (OpenCashBoxIminUtils) create((kotlin.coroutines.Continuation) obj);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        function.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            ResultKt.throwOnFailure(obj);
            Class<?> cls = Class.forName("com.imin.printerlib.IminPrinterUtils");
            PrinterConnector printerConnector = this.connector;
            // getInstance is static, so it is invoked with a null receiver; its result becomes the
            // receiver of the second call.
            Object instance = cls.getMethod("getInstance", Context.class).invoke(null, printerConnector.context);
            if (instance == null) throw new IllegalStateException("getInstance returned null");
            cls.getMethod("openCashBox", new Class[0]).invoke(instance, new Object[0]);
            return kotlin.Unit.INSTANCE;
        } catch (Throwable th) {
            // Every throwable, including the checked reflection exceptions and the
            // IllegalStateException above, leaves unchanged through sneakyThrow; the outer throw
            // only lets the method end without a return.
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions from reflection without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
