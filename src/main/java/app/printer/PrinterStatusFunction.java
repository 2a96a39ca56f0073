/*
 * Suspendable two-argument task that reports printer status as a map: it starts from the base info
 * given at construction and adds an "available" flag from InnerPrinterManager.hasPrinter and a
 * "paper" value from getPrinterPaper. Each probe is wrapped so that a throw becomes a Result
 * failure instead of ending the task, and invoke returns the map itself.
 */
package app.printer;

import kotlin.ResultKt;

import com.sunmi.peripheral.printer.InnerPrinterManager;
import com.sunmi.peripheral.printer.SunmiPrinterService;

import java.util.Map;

import kotlin.jvm.functions.Function2;

public final class PrinterStatusFunction extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
	public Object scope;
	public final Map baseInfo;
	public final SunmiPrinterService service;

	public PrinterStatusFunction(Map map, SunmiPrinterService sunmiPrinterService, kotlin.coroutines.Continuation completion) {
		super(2, completion);
		this.baseInfo = map;
		this.service = sunmiPrinterService;
	}

	@Override
	public final kotlin.coroutines.Continuation create(Object a, kotlin.coroutines.Continuation completion) {
		PrinterStatusFunction function = new PrinterStatusFunction(this.baseInfo, this.service, completion);
		function.scope = a;
		return function;
	}

	@Override
	public final Object invoke(Object a, Object b) {
		return ((PrinterStatusFunction) create((kotlinx.coroutines.CoroutineScope) a, (kotlin.coroutines.Continuation) b)).invokeSuspend(kotlin.Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object a) {
		ResultKt.throwOnFailure(a);
		SunmiPrinterService sunmiPrinterService = this.service;
		try {
			a = InnerPrinterManager.getInstance().hasPrinter(sunmiPrinterService);
		} catch (Throwable th) {
			a = ResultKt.createFailure(th);
		}
		// A failed presence check is reported as false.
		Boolean hasPrinterFlag = (Boolean) (a instanceof kotlin.Result.Failure ? Boolean.FALSE : a);
		try {
			int paperPercentage = sunmiPrinterService.getPrinterPaper();
			a = new Integer(paperPercentage);
		} catch (Throwable th) {
			a = ResultKt.createFailure(th);
		}
		// A failed paper query yields null under "paper", unlike the presence check, which falls
		// back to false.
		Integer printerPaperPercentage = (Integer) (a instanceof kotlin.Result.Failure ? null : a);
		Map printerStatus = kotlin.collections.MapsKt.mapOf(
				new kotlin.Pair("available", hasPrinterFlag), new kotlin.Pair("paper", printerPaperPercentage));
		// plus returns a new map in which the status entries replace any same keys of the base
		// info; for example, {model=A, paper=9} with hasPrinter throwing and a reading of 40 gives
		// {model=A, paper=40, available=false}.
		return kotlin.collections.MapsKt.plus(this.baseInfo, printerStatus);
	}
}
