package app.printer;

import W1.B5;

import com.sunmi.peripheral.printer.InnerPrinterManager;
import com.sunmi.peripheral.printer.SunmiPrinterService;

import java.util.Map;

import kotlin.jvm.functions.Function2;

public final class PrinterStatusFunction extends r3.g_2 implements Function2 {
	public Object scope;
	public final Map baseInfo;
	public final SunmiPrinterService service;

	public PrinterStatusFunction(Map map, SunmiPrinterService sunmiPrinterService, p3.c_2 completion) {
		super(2, completion);
		this.baseInfo = map;
		this.service = sunmiPrinterService;
	}

	@Override
	public final p3.c_2 create(Object a, p3.c_2 completion) {
		PrinterStatusFunction function = new PrinterStatusFunction(this.baseInfo, this.service, completion);
		function.scope = a;
		return function;
	}

	@Override
	public final Object invoke(Object a, Object b) {
		return ((PrinterStatusFunction) create((K3.y_2) a, (p3.c_2) b)).invokeSuspend(l3.m_2.a);
	}

	@Override
	public final Object invokeSuspend(Object a) {
		K3.y_2 coroutineScope = (K3.y_2) this.scope;
		q3.a_2 coroutineSingletons = q3.a_2.COROUTINE_SUSPENDED;
		B5.b(a);
		SunmiPrinterService sunmiPrinterService = this.service;
		// Each service call is guarded on its own, so a failing presence check still lets the
		// paper level be read, and the reverse.
		try {
			a = InnerPrinterManager.getInstance().hasPrinter(sunmiPrinterService);
		} catch (Throwable th) {
			a = B5.a(th);
		}
		// Despite the variable name this is FALSE, the fallback used when hasPrinter failed.
		Boolean boolTrue = Boolean.FALSE;
		Boolean hasPrinterFlag = (Boolean) (a instanceof l3.g_2 ? boolTrue : a);
		try {
			int paperPercentage = sunmiPrinterService.getPrinterPaper();
			a = new Integer(paperPercentage);
		} catch (Throwable th) {
			a = B5.a(th);
		}
		// A failed paper read is reported as null rather than a number.
		Integer printerPaperPercentage = (Integer) (a instanceof l3.g_2 ? null : a);
		l3.f_2[] pairArr = new l3.f_2[2];
		pairArr[0] = new l3.f_2("available", hasPrinterFlag);
		pairArr[1] = new l3.f_2("paper", printerPaperPercentage);
		Map printerStatus = m3.u_2.f(pairArr);
		return m3.u_2.h(this.baseInfo, printerStatus);
	}
}
