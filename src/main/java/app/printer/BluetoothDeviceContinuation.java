package app.printer;

import android.bluetooth.BluetoothDevice;

import java.util.Iterator;

public final class BluetoothDeviceContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public BluetoothDevice device;
    public Iterator iterator;
    public int offset;
    public int count;
    public Object result;
    public int state;
    public String address;
    public byte[] data;
    public final BluetoothPrinter connector;

    public BluetoothDeviceContinuation(BluetoothPrinter connector, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.connector = connector;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.state |= Integer.MIN_VALUE;
        // With the sign bit set, connectAndWrite resumes from these fields, including the iterator
        // position, instead of from its null and zero arguments.
        return this.connector.connectAndWrite(null, null, null, 0, 0, this);
    }
}
