package app.printer;

import W1.B5;

import android.content.Context;

import kotlin.jvm.functions.Function1;

public final class OpenCashBoxIminUtils extends r3.g_2 implements Function1 {
    public final PrinterConnector connector;

    public OpenCashBoxIminUtils(PrinterConnector printerConnector, p3.c_2 completion) {
        super(1, completion);
        this.connector = printerConnector;
    }

    @Override
    public final p3.c_2 create(p3.c_2 completion) {
        return new OpenCashBoxIminUtils(this.connector, completion);
    }

    @Override
    public final Object invoke(Object obj) {
        OpenCashBoxIminUtils function = (OpenCashBoxIminUtils) create((p3.c_2) obj);
        l3.m_2 unit = l3.m_2.a;
        function.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            q3.a_2 coroutineSingletons = q3.a_2.COROUTINE_SUSPENDED;
            B5.b(obj);
            // Looked up by name at run time, so the library need not be on the build path; a
            // missing class raises ClassNotFoundException.
            Class<?> cls = Class.forName("com.imin.printerlib.IminPrinterUtils");
            PrinterConnector printerConnector = this.connector;
            Object instance = cls.getMethod("getInstance", Context.class).invoke(null, printerConnector.context);
            // Checked before the second call so a null instance fails with a clear message rather
            // than inside invoke.
            if (instance == null) throw new IllegalStateException("getInstance returned null");
            cls.getMethod("openCashBox", new Class[0]).invoke(instance, new Object[0]);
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
