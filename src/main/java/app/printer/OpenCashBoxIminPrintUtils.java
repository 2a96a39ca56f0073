/*
 * Suspendable task that opens the cash box by reflection: it loads the class named by the string,
 * finds its static openCashBox(Context) method and calls it with the context held by the shared
 * PrinterConnector. invoke runs a fresh copy created for the given continuation and returns Unit.
 */
package app.printer;

import kotlin.ResultKt;

import android.content.Context;

import kotlin.jvm.functions.Function1;

public final class OpenCashBoxIminPrintUtils extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function1<Object, Object> {
	public final PrinterConnector connector;

	public OpenCashBoxIminPrintUtils(PrinterConnector printerConnector, kotlin.coroutines.Continuation completion) {
		super(1, completion);
		this.connector = printerConnector;
	}

	@Override
	public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation completion) {
		return new OpenCashBoxIminPrintUtils(this.connector, completion);
	}

	@Override
	public final Object invoke(Object a) {
		OpenCashBoxIminPrintUtils openCashBoxIminPrintUtils = (OpenCashBoxIminPrintUtils) create((kotlin.coroutines.Continuation) a);
		kotlin.Unit unit = kotlin.Unit.INSTANCE;
		openCashBoxIminPrintUtils.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object a) {
		try {
			ResultKt.throwOnFailure(a);
			// A null receiver only works for a static method; a missing class or method throws,
			// and an exception from inside openCashBox arrives wrapped in
			// InvocationTargetException.
			Class.forName("com.imin.printer.IminPrintUtils").getMethod("openCashBox", Context.class).invoke(null, this.connector.context);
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
