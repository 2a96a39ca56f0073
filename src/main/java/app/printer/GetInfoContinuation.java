/*
 * Continuation that carries the suspended state of SunmiPrinterHelper.getInfo in label, saved and
 * result; resuming stores the resume value, sets the sign bit of label and calls getInfo again
 * with this same object.
 */
package app.printer;

public final class GetInfoContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
	public int label;
	public Object saved;
	public Object result;
	public final SunmiPrinterHelper helper;

	public GetInfoContinuation(SunmiPrinterHelper sunmiPrinterHelper, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
		super(completion);
		this.helper = sunmiPrinterHelper;
	}

	@Override
	public final Object invokeSuspend(Object a) {
		this.result = a;
		this.label |= Integer.MIN_VALUE;
		return this.helper.getInfo(this);
	}
}
