/*
 * Suspendable one-argument task that asks the shared PrinterConnector to open the cash box,
 * handing it a fully qualified class name. invoke builds a fresh copy through create, bound to the
 * given continuation, runs that copy's body at once and returns Unit whatever the body returns.
 */
package app.printer;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function1;

public final class ConnectPrinterHelper extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function1<Object, Object> {
	public final PrinterConnector connector;

	public ConnectPrinterHelper(PrinterConnector printerConnector, kotlin.coroutines.Continuation completion) {
		super(1, completion);
		this.connector = printerConnector;
	}

	@Override
	public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation completion) {
		return new ConnectPrinterHelper(this.connector, completion);
	}

	@Override
	public final Object invoke(Object a) {
		ConnectPrinterHelper connectPrinterHelper =
				(ConnectPrinterHelper) create((kotlin.coroutines.Continuation) a);
		kotlin.Unit unit = kotlin.Unit.INSTANCE;
		connectPrinterHelper.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object a) {
		// A failed resume value is rethrown here, before the connector is touched.
		ResultKt.throwOnFailure(a);
		this.connector.openCashBox("com.imin.printer.PrinterHelper");
		return kotlin.Unit.INSTANCE;
	}
}
