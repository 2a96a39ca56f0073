package app.printer;

import W1.B5;

import kotlin.jvm.functions.Function1;

/**
 * Same shape as IminPrinterInitAction, but calls openCashBoxWithContext with the printerlib class
 * name instead.
 */
public final class IminPrinterLibInitAction extends r3.g_2 implements Function1 {
    public final PrinterConnector this$0;

    public IminPrinterLibInitAction(PrinterConnector manager, p3.c_2 completion) {
        super(1, completion);
        this.this$0 = manager;
    }

    @Override
    public final p3.c_2 create(p3.c_2 completion) {
        return new IminPrinterLibInitAction(this.this$0, completion);
    }

    @Override
    public final Object invoke(Object p1) {
        // Each call gets its own instance. The invokeSuspend result is dropped because this step
        // finishes without suspending.
        IminPrinterLibInitAction instance = (IminPrinterLibInitAction) create((p3.c_2) p1);
        l3.m_2 result = l3.m_2.a;
        instance.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        q3.a_2 suspended = q3.a_2.COROUTINE_SUSPENDED;
        B5.b($result);
        PrinterConnector.openCashBoxWithContext(this.this$0, "com.imin.printerlib.IminPrinter");
        return l3.m_2.a;
    }
}
