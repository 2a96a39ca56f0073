/*
 * Suspend lambda with no arguments that calls openCashBox on the captured connector with a fixed
 * fully qualified class name string. Calling invoke creates a fresh instance bound to the given
 * continuation and runs its body immediately, returning Unit.
 */
package app.printer;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function1;

public final class IminPrinterInitAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function1<Object, Object> {
    public final PrinterConnector connector;

    public IminPrinterInitAction(PrinterConnector printerConnector, kotlin.coroutines.Continuation completion) {
        super(1, completion);
        this.connector = printerConnector;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation completion) {
        return new IminPrinterInitAction(this.connector, completion);
    }

    @Override
    public final Object invoke(Object p1) {
        IminPrinterInitAction instance = (IminPrinterInitAction) create((kotlin.coroutines.Continuation) p1);
        kotlin.Unit result = kotlin.Unit.INSTANCE;
        // The body never suspends, since it returns Unit directly, so all its work is done before
        // invoke returns.
        instance.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        this.connector.openCashBox("com.imin.printer.IminPrinter");
        return kotlin.Unit.INSTANCE;
    }
}
