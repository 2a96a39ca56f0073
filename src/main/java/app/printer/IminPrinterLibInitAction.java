/*
 * Suspend lambda with no arguments that calls openCashBoxWithContext on the captured connector
 * with a fixed fully qualified class name string. Calling invoke creates a fresh instance bound to
 * the given continuation and runs its body at once, returning Unit.
 */
package app.printer;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function1;

public final class IminPrinterLibInitAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function1<Object, Object> {
    public final PrinterConnector connector;

    public IminPrinterLibInitAction(PrinterConnector printerConnector, kotlin.coroutines.Continuation completion) {
        super(1, completion);
        this.connector = printerConnector;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation completion) {
        return new IminPrinterLibInitAction(this.connector, completion);
    }

    @Override
    public final Object invoke(Object p1) {
        IminPrinterLibInitAction instance = (IminPrinterLibInitAction) create((kotlin.coroutines.Continuation) p1);
        kotlin.Unit result = kotlin.Unit.INSTANCE;
        // The body returns Unit without suspending, so the call to openCashBoxWithContext has
        // finished by the time invoke returns.
        instance.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        this.connector.openCashBoxWithContext("com.imin.printerlib.IminPrinter");
        return kotlin.Unit.INSTANCE;
    }
}
