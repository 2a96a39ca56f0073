/*
 * Suspendable one-argument task that calls openCashBoxWithContext on the shared PrinterConnector
 * with a fully qualified class name. create copies it onto a new continuation, and invoke runs
 * that copy immediately, dropping the body's return value and always returning Unit.
 */
package app.printer;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function1;

public final class InitPrinterHelper extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function1<Object, Object> {
	public final PrinterConnector connector;

	public InitPrinterHelper(PrinterConnector printerConnector, kotlin.coroutines.Continuation completion) {
		super(1, completion);
		this.connector = printerConnector;
	}

	@Override
	public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation completion) {
		return new InitPrinterHelper(this.connector, completion);
	}

	@Override
	public final Object invoke(Object a) {
		InitPrinterHelper instance =
				(InitPrinterHelper) create((kotlin.coroutines.Continuation) a);
		kotlin.Unit unit = kotlin.Unit.INSTANCE;
		instance.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object a) {
		// Any failure carried in the resume value is rethrown here, so the connector is not called
		// after a failed resume.
		ResultKt.throwOnFailure(a);
		this.connector.openCashBoxWithContext("com.imin.printer.PrinterHelper");
		return kotlin.Unit.INSTANCE;
	}
}
