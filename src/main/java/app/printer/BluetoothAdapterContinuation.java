package app.printer;

import android.bluetooth.BluetoothAdapter;

public final class BluetoothAdapterContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int state;
    public BluetoothAdapter adapter;
    public Object result;
    public final BluetoothPrinter connector;

    public BluetoothAdapterContinuation(BluetoothPrinter connector, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.connector = connector;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.state |= Integer.MIN_VALUE;
        // Setting the sign bit signals a resume, so listDevices picks up its state and adapter from
        // this object.
        return this.connector.listDevices(this);
    }
}
