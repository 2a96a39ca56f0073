package app.printer;

import W1.B5;

import kotlin.jvm.functions.Function1;

/**
 * Runs a single step with no suspension: the body calls openCashBoxWithContext with the
 * PrinterHelper class name and returns.
 */
public final class InitPrinterHelper extends r3.g_2 implements Function1 {
	public final PrinterConnector connector;

	public InitPrinterHelper(PrinterConnector printerConnector, p3.c_2 completion) {
		super(1, completion);
		this.connector = printerConnector;
	}

	@Override
	public final p3.c_2 create(p3.c_2 completion) {
		return new InitPrinterHelper(this.connector, completion);
	}

	@Override
	public final Object invoke(Object a) {
		// A fresh instance is made per call; the body's result is dropped and unit is returned.
		InitPrinterHelper invokeSuspend =
				(InitPrinterHelper) create((p3.c_2) a);
		l3.m_2 unit = l3.m_2.a;
		invokeSuspend.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object a) {
		q3.a_2 coroutineSingletons = q3.a_2.COROUTINE_SUSPENDED;
		B5.b(a);
		PrinterConnector.openCashBoxWithContext(this.connector, "com.imin.printer.PrinterHelper");
		return l3.m_2.a;
	}
}
