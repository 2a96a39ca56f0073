/*
 * Continuation for SunmiPrinterHelper.printBytes whose fields carry a printer profile, a byte
 * array and int counters across suspensions; resuming stores the value, sets the sign bit of label
 * and calls printBytes with null and this object.
 */
package app.printer;

import profile.PrinterProfile;

public final class PrintBytesContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
	public PrinterProfile profile;
	public byte[] data;
	public Object result;
	public int label, index;
	public int count;
	public final SunmiPrinterHelper helper;

	public PrintBytesContinuation(SunmiPrinterHelper sunmiPrinterHelper, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
		super(completion);
		this.helper = sunmiPrinterHelper;
	}

	@Override
	public final Object invokeSuspend(Object a) {
		this.result = a;
		this.label |= Integer.MIN_VALUE;
		return this.helper.printBytes(null, this);
	}
}
