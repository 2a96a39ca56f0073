package app.printer

import android.bluetooth.BluetoothAdapter

/**
 * Returns writeBytes' result unchanged; exceptions propagate to the caller.
 */
internal suspend fun PrintBytesSuspend(
    printer: BluetoothPrinter,
    adapter: BluetoothAdapter,
    address: String,
    data: ByteArray,
    offset: Int,
    length: Int,
): Any {
    return printer.connectAndWrite(adapter, address, data, offset, length)
}
