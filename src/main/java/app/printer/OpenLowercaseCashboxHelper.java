/*
 * Suspendable task that calls, by reflection, a static parameterless method spelled openCashbox on
 * the class named by the string. invoke runs a fresh copy made by create for the given
 * continuation and returns Unit.
 */
package app.printer;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function1;

public final class OpenLowercaseCashboxHelper extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function1<Object, Object> {
	public final PrinterConnector connector;

	public OpenLowercaseCashboxHelper(PrinterConnector printerConnector, kotlin.coroutines.Continuation completion) {
		super(1, completion);
		this.connector = printerConnector;
	}

	@Override
	public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation completion) {
		return new OpenLowercaseCashboxHelper(this.connector, completion);
	}

	@Override
	public final Object invoke(Object a) {
		OpenLowercaseCashboxHelper openCashboxPrinterHelper = (OpenLowercaseCashboxHelper) create((kotlin.coroutines.Continuation) a);
		kotlin.Unit unit = kotlin.Unit.INSTANCE;
		openCashboxPrinterHelper.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object a) {
		try {
			ResultKt.throwOnFailure(a);
			// getMethod matches names case-sensitively, so this finds only a method spelled
			// openCashbox with a lower-case b, and throws NoSuchMethodException when the class
			// offers only openCashBox.
			Class.forName("com.imin.printer.PrinterHelper").getMethod("openCashbox", new Class[0]).invoke(null, new Object[0]);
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
