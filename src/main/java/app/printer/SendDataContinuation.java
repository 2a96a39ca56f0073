/*
 * Continuation for SunmiPrinterHelper.sendData whose fields keep a printer service, a
 * PrintFailure, an index and label across suspensions. Resuming stores the resume value, sets the
 * sign bit of label and re-enters sendData with null for both arguments and this object.
 */
package app.printer;

import com.sunmi.peripheral.printer.SunmiPrinterService;

public final class SendDataContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public SunmiPrinterService service;
    public PrintFailure failure;
    public Object result;
    public int label;
    public int index;
    public final SunmiPrinterHelper helper;

    public SendDataContinuation(SunmiPrinterHelper sunmiPrinterHelper, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.helper = sunmiPrinterHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.helper.sendData(null, null, this);
    }
}
