package app.printer;

import android.bluetooth.BluetoothAdapter;

public final class BluetoothSendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public BluetoothAdapter adapter;
    public int offset;
    public int count;
    public Object result;
    public int state;
    public String address;
    public byte[] data;
    public final BluetoothPrinter connector;

    public BluetoothSendContinuation(BluetoothPrinter connector, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.connector = connector;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.state |= Integer.MIN_VALUE;
        // The null and zero arguments are placeholders. With the sign bit set, printBytes
        // continues from the address, data, offset and count saved here.
        return this.connector.printBytes(null, null, 0, 0, this);
    }
}
