/*
 * Suspendable task that opens the cash box through a static, parameterless openCashBox method
 * found by reflection on the class named by the string in the body. invoke creates a copy bound to
 * the given continuation, runs its body straight away and returns Unit.
 */
package app.printer;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function1;

public final class OpenCashBoxPrinterlibHelper extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function1<Object, Object> {
	public final PrinterConnector connector;

	public OpenCashBoxPrinterlibHelper(PrinterConnector printerConnector, kotlin.coroutines.Continuation completion) {
		super(1, completion);
		this.connector = printerConnector;
	}

	@Override
	public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation completion) {
		return new OpenCashBoxPrinterlibHelper(this.connector, completion);
	}

	@Override
	public final Object invoke(Object a) {
		OpenCashBoxPrinterlibHelper openCashBoxPrinterlibHelper = (OpenCashBoxPrinterlibHelper) create((kotlin.coroutines.Continuation) a);
		kotlin.Unit unit = kotlin.Unit.INSTANCE;
		openCashBoxPrinterlibHelper.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object a) {
		try {
			ResultKt.throwOnFailure(a);
			// If the class is absent, Class.forName throws ClassNotFoundException, which
			// sneakyThrow passes on as it is, without wrapping.
			Class.forName("com.imin.printerlib.PrinterHelper").getMethod("openCashBox", new Class[0]).invoke(null, new Object[0]);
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
