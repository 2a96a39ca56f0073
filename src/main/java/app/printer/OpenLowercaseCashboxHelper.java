package app.printer;

import W1.B5;

import kotlin.jvm.functions.Function1;

public final class OpenLowercaseCashboxHelper extends r3.g_2 implements Function1 {
	public final PrinterConnector connector;

	public OpenLowercaseCashboxHelper(PrinterConnector printerConnector, p3.c_2 completion) {
		super(1, completion);
		this.connector = printerConnector;
	}

	@Override
	public final p3.c_2 create(p3.c_2 completion) {
		return new OpenLowercaseCashboxHelper(this.connector, completion);
	}

	@Override
	public final Object invoke(Object a) {
		OpenLowercaseCashboxHelper openCashboxPrinterHelper = (OpenLowercaseCashboxHelper) create((p3.c_2) a);
		l3.m_2 unit = l3.m_2.a;
		openCashboxPrinterHelper.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object a) {
		try {
			q3.a_2 coroutineSingletons = q3.a_2.COROUTINE_SUSPENDED;
			B5.b(a);
			// getMethod is case-sensitive: this looks for openCashbox with a lower-case b, a
			// different method from openCashBox.
			Class.forName("com.imin.printer.PrinterHelper").getMethod("openCashbox", new Class[0]).invoke(null, new Object[0]);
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
