package app.printer

import android.bluetooth.BluetoothAdapter

/**
 * Returns connectAndWrite's result unchanged; exceptions propagate to the caller.
 */
internal suspend fun printBytesSuspend(
    printer: BluetoothPrinter,
    adapter: BluetoothAdapter,
    address: String,
    data: ByteArray,
    chunkSize: Int,
    timeoutMs: Int,
): Any {
    return printer.connectAndWrite(adapter, address, data, chunkSize, timeoutMs)
}
