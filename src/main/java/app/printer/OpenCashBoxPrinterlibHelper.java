package app.printer;

import W1.B5;

import kotlin.jvm.functions.Function1;

public final class OpenCashBoxPrinterlibHelper extends r3.g_2 implements Function1 {
	public final PrinterConnector connector;

	public OpenCashBoxPrinterlibHelper(PrinterConnector printerConnector, p3.c_2 completion) {
		super(1, completion);
		this.connector = printerConnector;
	}

	@Override
	public final p3.c_2 create(p3.c_2 completion) {
		return new OpenCashBoxPrinterlibHelper(this.connector, completion);
	}

	@Override
	public final Object invoke(Object a) {
		OpenCashBoxPrinterlibHelper openCashBoxPrinterlibHelper = (OpenCashBoxPrinterlibHelper) create((p3.c_2) a);
		l3.m_2 unit = l3.m_2.a;
		openCashBoxPrinterlibHelper.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object a) {
		try {
			q3.a_2 coroutineSingletons = q3.a_2.COROUTINE_SUSPENDED;
			B5.b(a);
			// Same static call as the other helpers but in the printerlib package; the receiver is
			// null because the method is static.
			Class.forName("com.imin.printerlib.PrinterHelper").getMethod("openCashBox", new Class[0]).invoke(null, new Object[0]);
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
