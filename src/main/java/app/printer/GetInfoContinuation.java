package app.printer;

public final class GetInfoContinuation extends r3.c_2 {
	public int label;
	public Object saved;
	public Object result;
	public final SunmiPrinterHelper helper;

	public GetInfoContinuation(SunmiPrinterHelper sunmiPrinterHelper, r3.c_2 completion) {
		super(completion);
		this.helper = sunmiPrinterHelper;
	}

	@Override
	public final Object invokeSuspend(Object a) {
		this.result = a;
		// Only the sign bit changes, so the step held in the low bits of label is kept.
		this.label |= Integer.MIN_VALUE;
		return SunmiPrinterHelper.getInfo(this.helper, this);
	}
}
