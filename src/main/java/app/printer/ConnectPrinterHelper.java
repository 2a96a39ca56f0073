package app.printer;

import W1.B5;

import kotlin.jvm.functions.Function1;

/**
 * Single-step body with no suspension: it calls openCashBox on the connector with the
 * PrinterHelper class name and returns.
 */
public final class ConnectPrinterHelper extends r3.g_2 implements Function1 {
	public final PrinterConnector connector;

	public ConnectPrinterHelper(PrinterConnector printerConnector, p3.c_2 completion) {
		super(1, completion);
		this.connector = printerConnector;
	}

	@Override
	public final p3.c_2 create(p3.c_2 completion) {
		return new ConnectPrinterHelper(this.connector, completion);
	}

	@Override
	public final Object invoke(Object a) {
		ConnectPrinterHelper connectPrinterHelper =
				(ConnectPrinterHelper) create((p3.c_2) a);
		l3.m_2 unit = l3.m_2.a;
		// The body's return value is discarded; callers always get unit.
		connectPrinterHelper.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object a) {
		q3.a_2 coroutineSingletons =
				q3.a_2.COROUTINE_SUSPENDED;
		B5.b(a);
		PrinterConnector.openCashBox(this.connector, "com.imin.printer.PrinterHelper");
		return l3.m_2.a;
	}
}
