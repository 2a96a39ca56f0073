package app.printer;

import W1.B5;

import kotlin.jvm.functions.Function1;

/**
 * Runs one step: calls PrinterConnector.openCashBox with the iMin printer class name, then
 * finishes with Unit.
 */
public final class IminPrinterInitAction extends r3.g_2 implements Function1 {
    public final PrinterConnector this$0;

    public IminPrinterInitAction(PrinterConnector manager, p3.c_2 completion) {
        super(1, completion);
        this.this$0 = manager;
    }

    @Override
    public final p3.c_2 create(p3.c_2 completion) {
        return new IminPrinterInitAction(this.this$0, completion);
    }

    @Override
    public final Object invoke(Object p1) {
        // Each call builds a fresh instance. The invokeSuspend result is dropped because this step
        // never suspends.
        IminPrinterInitAction instance = (IminPrinterInitAction) create((p3.c_2) p1);
        l3.m_2 result = l3.m_2.a;
        instance.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        q3.a_2 suspended = q3.a_2.COROUTINE_SUSPENDED;
        B5.b($result);
        PrinterConnector.openCashBox(this.this$0, "com.imin.printer.IminPrinter");
        return l3.m_2.a;
    }
}
