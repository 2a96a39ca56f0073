package app.printer;

import W1.B5;

import android.content.Context;

import kotlin.jvm.functions.Function1;

public final class OpenCashBoxIminPrintUtils extends r3.g_2 implements Function1 {
	public final PrinterConnector connector;

	public OpenCashBoxIminPrintUtils(PrinterConnector printerConnector, p3.c_2 completion) {
		super(1, completion);
		this.connector = printerConnector;
	}

	@Override
	public final p3.c_2 create(p3.c_2 completion) {
		return new OpenCashBoxIminPrintUtils(this.connector, completion);
	}

	@Override
	public final Object invoke(Object a) {
		OpenCashBoxIminPrintUtils openCashBoxIminPrintUtils = (OpenCashBoxIminPrintUtils) create((p3.c_2) a);
		l3.m_2 unit = l3.m_2.a;
		openCashBoxIminPrintUtils.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object a) {
		try {
			q3.a_2 coroutineSingletons = q3.a_2.COROUTINE_SUSPENDED;
			B5.b(a);
			// This variant is static and takes the connector's context as its only argument,
			// matched by getMethod's parameter list.
			Class.forName("com.imin.printer.IminPrintUtils").getMethod("openCashBox", Context.class).invoke(null, this.connector.context);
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
